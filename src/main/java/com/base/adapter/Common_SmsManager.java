package com.base.adapter;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import java.util.ArrayList;

/**
 * Default ISmsManager: each call is passed unchanged to the SmsManager of the default SMS
 * subscription.
 */
class Common_SmsManager implements ISmsManager {
	private SmsManager smsManager;

	public Common_SmsManager(Context iContext) {
		// The subscription is looked up once, here, so a later change of the default SMS SIM does
		// not reach this instance.
		this.smsManager = SmsManager.getSmsManagerForSubscriptionId(SubscriptionManager.getDefaultSmsSubscriptionId());
	}

	public ArrayList<String> divideMessage(String text) {
		// 200 plain digits come back as 2 parts.
		return smsManager.divideMessage(text);
	}

	public void sendDataMessage(String destinationAddress,
			String scAddress, short destinationPort, byte[] data,
			PendingIntent sentIntent, PendingIntent deliveryIntent) {
		smsManager.sendDataMessage(destinationAddress, scAddress, destinationPort,
				data, sentIntent, deliveryIntent);
	}

	public void sendMultipartTextMessage(String destinationAddress,
			String scAddress, ArrayList<String> parts,
			ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents) {
		smsManager.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
	}

	public void sendTextMessage(String destinationAddress,
			String scAddress, String text, PendingIntent sentIntent,
			PendingIntent deliveryIntent) {
		smsManager.sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent);
	}
}
