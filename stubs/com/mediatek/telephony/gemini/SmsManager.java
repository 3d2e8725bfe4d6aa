/*
 * Stand-in for MediaTek's dual-SIM gemini SmsManager (phone firmware, not rebuilt here):
 * each call logs the SIM it was meant for and hands on to Android's SmsManager.
 */
package com.mediatek.telephony.gemini;

import android.app.PendingIntent;
import android.telephony.SubscriptionManager;
import android.util.Log;

import java.util.ArrayList;

public class SmsManager {
	private static final String TAG = "GeminiSmsManager";

	private static android.telephony.SmsManager sms() {
		// Ignores simId and always sends on the default SMS subscription, where gemini sends on
		// the SIM given.
		return android.telephony.SmsManager.getSmsManagerForSubscriptionId(SubscriptionManager.getDefaultSmsSubscriptionId());
	}

	public static ArrayList<String> divideMessage(String text) {
		return sms().divideMessage(text);
	}

	public static void sendDataMessage(String destinationAddress, String scAddress, short destinationPort,
			byte[] data, int simId, PendingIntent sentIntent, PendingIntent deliveryIntent) {
		Log.i(TAG, "sendDataMessage sim " + simId + " to " + destinationAddress);
		sms().sendDataMessage(destinationAddress, scAddress, destinationPort, data, sentIntent, deliveryIntent);
	}

	public static void sendMultipartTextMessage(String destinationAddress, String scAddress,
			ArrayList<String> parts, int simId, ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents) {
		Log.i(TAG, "sendMultipartTextMessage sim " + simId + " to " + destinationAddress);
		sms().sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
	}

	public static void sendTextMessage(String destinationAddress, String scAddress, String text, int simId,
			PendingIntent sentIntent, PendingIntent deliveryIntent) {
		Log.i(TAG, "sendTextMessage sim " + simId + " to " + destinationAddress);
		sms().sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent);
	}
}
