/*
 * Stand-in for MediaTek's dual-SIM TelephonyManagerEx (phone firmware, not rebuilt here):
 * each per-SIM query hands on to Android's TelephonyManager of the phone.
 */
package com.mediatek.telephony;

import android.content.Context;
import android.os.Bundle;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.List;

public class TelephonyManagerEx {
	private final TelephonyManager mTelephonyManager;

	public TelephonyManagerEx(Context context) {
		mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public int getCallState(int simId) {
		return mTelephonyManager.getCallState();
	}

	public CellLocation getCellLocation(int simId) {
		return mTelephonyManager.getCellLocation();
	}

	public int getDataActivity(int simId) {
		return mTelephonyManager.getDataActivity();
	}

	public int getDataState(int simId) {
		return mTelephonyManager.getDataState();
	}

	public String getDeviceId(int simId) {
		return mTelephonyManager.getDeviceId();
	}

	public String getLine1Number(int simId) {
		return mTelephonyManager.getLine1Number();
	}

	public List<NeighboringCellInfo> getNeighboringCellInfo(int simId) {
		return mTelephonyManager.getNeighboringCellInfo();
	}

	public String getNetworkCountryIso(int simId) {
		return mTelephonyManager.getNetworkCountryIso();
	}

	public String getNetworkOperator(int simId) {
		return mTelephonyManager.getNetworkOperator();
	}

	public String getNetworkOperatorName(int simId) {
		return mTelephonyManager.getNetworkOperatorName();
	}

	public int getNetworkType(int simId) {
		return mTelephonyManager.getNetworkType();
	}

	public int getPhoneType(int simId) {
		return mTelephonyManager.getPhoneType();
	}

	public String getSimCountryIso(int simId) {
		return mTelephonyManager.getSimCountryIso();
	}

	public String getSimOperator(int simId) {
		return mTelephonyManager.getSimOperator();
	}

	public String getSimOperatorName(int simId) {
		return mTelephonyManager.getSimOperatorName();
	}

	public String getSimSerialNumber(int simId) {
		return mTelephonyManager.getSimSerialNumber();
	}

	public int getSimState(int simId) {
		return mTelephonyManager.getSimState();
	}

	public String getSubscriberId(int simId) {
		return mTelephonyManager.getSubscriberId();
	}

	public String getVoiceMailAlphaTag(int simId) {
		return mTelephonyManager.getVoiceMailAlphaTag();
	}

	public String getVoiceMailNumber(int simId) {
		return mTelephonyManager.getVoiceMailNumber();
	}

	public boolean hasIccCard(int simId) {
		return mTelephonyManager.hasIccCard();
	}

	public boolean isNetworkRoaming(int simId) {
		return mTelephonyManager.isNetworkRoaming();
	}

	public void listen(PhoneStateListener listener, int events, int simId) {
		mTelephonyManager.listen(listener, events);
	}

	public Bundle getServiceState() {
		return null;
	}
}
