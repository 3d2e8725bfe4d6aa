/*
 * Selects an ISmsManager per SIM on CDMA handsets: card 0 uses Common_SmsManager, and card 1 uses
 * MTK_SmsManager with no gemini instance.
 */
package com.base.adapter;

import android.content.Context;

import com.base.log.BaseLog;
import com.mediatek.telephony.gemini.SmsManager;

import java.util.ArrayList;

class MTK_CDMA_SmsManager{
	private Context iContext;
	private int simCardId = -1;
	
	public MTK_CDMA_SmsManager( Context iContext , SmsManager smsMag , int simID){
		this.iContext = iContext;
		this.simCardId = simID;
		BaseLog.print("mtk cdma  simId: "+simCardId);
		SmsSendManager(simCardId);
	}
	
	
	/**
	 * Any id other than 0 or 1, such as -1, yields null.
	 */
	public ISmsManager SmsSendManager(int simCardId) {
		BaseLog.print(" mtk cdma manager : ");
		ISmsManager iSmsManager = null;
		if (simCardId == CDMA_Util.SIM_CARD_A) { //使用CDMA自带的SMSManager
		iSmsManager = new Common_SmsManager(iContext);
		}else if (simCardId == CDMA_Util.SIM_CARD_B) { //使用MTK适配的SMSManager
			iSmsManager = new MTK_SmsManager(iContext, null , simCardId);
		}
		
		return iSmsManager;
	}
	
	/**
	 * Returns null instead of splitting the text.
	 */
	public ArrayList<String> divideMessage(String text) {
		return null;
	}	

}
