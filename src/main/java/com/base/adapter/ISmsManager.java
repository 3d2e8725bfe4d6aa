/*
 * Abstracts SMS splitting and sending, so callers can send on a chosen SIM without knowing the
 * platform class behind it.
 */
package com.base.adapter;

import android.app.PendingIntent;

import java.util.ArrayList;

public interface ISmsManager {
	public ArrayList<String> divideMessage(String text);

	/**
	 * The data variant delivers raw bytes to a destination port instead of sending text.
	 */
	public void sendDataMessage(String destinationAddress,
			String scAddress, short destinationPort, byte[] data,
			PendingIntent sentIntent, PendingIntent deliveryIntent) ;
	
	public void sendMultipartTextMessage(String destinationAddress,
			String scAddress, ArrayList<String> parts,
			ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents);
	
	public void sendTextMessage(String destinationAddress,
			String scAddress, String text, PendingIntent sentIntent,
			PendingIntent deliveryIntent) ;
	
}
