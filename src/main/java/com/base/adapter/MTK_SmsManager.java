/*
 * Implements ISmsManager by calling the static gemini SmsManager methods with the SIM id fixed at
 * construction, so every send goes out on that card. Splitting a message needs no card id.
 */
package com.base.adapter;

import android.app.PendingIntent;
import android.content.Context;

import com.base.log.BaseLog;
import com.mediatek.telephony.gemini.SmsManager;

import java.util.ArrayList;

class MTK_SmsManager implements ISmsManager {
	private Context iContext;
	private SmsManager smsManager;
	private int simCardId;
	
	/**
	 * smsMag may be null, as MTK_CDMA_SmsManager passes it, because the methods below call
	 * SmsManager statically.
	 */
	public MTK_SmsManager(Context iContext , SmsManager smsMag , int simID){
		this.iContext = iContext;
		this.smsManager = smsMag;
		this.simCardId = simID;
		BaseLog.print("simId: "+simCardId);
		
	}
	
	
	public ArrayList<String> divideMessage(String text) {
		return SmsManager.divideMessage(text);
	}	
	
	public void sendDataMessage(String destinationAddress,
			String scAddress, short destinationPort, byte[] data,
			PendingIntent sentIntent, PendingIntent deliveryIntent) {
		// The SIM id sits between the payload and the intents in the gemini signature.
		SmsManager.sendDataMessage(destinationAddress, scAddress, destinationPort,
				data, simCardId, sentIntent, deliveryIntent);
	}

	public void sendMultipartTextMessage(String destinationAddress,
			String scAddress, ArrayList<String> parts,
			ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents) {
		// Parts should come from divideMessage so that each fits one SMS. When intent lists are
		// given, they line up with parts by index.
		SmsManager.sendMultipartTextMessage(destinationAddress, scAddress, parts, simCardId, sentIntents, deliveryIntents);
	}

	public void sendTextMessage(String destinationAddress,
			String scAddress, String text, PendingIntent sentIntent,
			PendingIntent deliveryIntent) {
		BaseLog.print("mtk manager sendText");
		BaseLog.print("destinationAddress : "+destinationAddress+"  scAddress:　"+scAddress +" simCardId:  "+simCardId );
		// A null scAddress leaves the choice of service centre to the default, as with the
		// platform SmsManager.
		SmsManager.sendTextMessage(destinationAddress, scAddress, text, simCardId,
				sentIntent, deliveryIntent);
	}

	
	
	

}
