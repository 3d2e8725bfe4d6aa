/*
 * Implements ITelephoneManager for single-SIM handsets by forwarding each query to the platform
 * TelephonyManager obtained from the Context at construction. The last three methods answer with
 * fixed values instead of querying: no service-state bundle, one SIM in use, and data reported as
 * connected. Callers swapping in the multi-SIM adapter should expect those three answers to
 * differ.
 */
package com.base.adapter;

import android.content.Context;
import android.os.Bundle;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.List;

class Common_TelephoneManager implements ITelephoneManager {
	private TelephonyManager  telManager;
	private Context iContext = null;
	
	public Common_TelephoneManager(Context aContext){
		this.iContext = aContext;
		// Fetched once and shared by every forwarding method below, so the Context passed in must
		// provide the telephony service.
		telManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	@Override
	public int getCallState() {
		return telManager.getCallState();
	}

	@Override
	public CellLocation getCellLocation() {
		return telManager.getCellLocation();
	}

	@Override
	public int getDataActivity() {
		return telManager.getDataActivity();
	}

	@Override
	public int getDataState() {
		return telManager.getDataState();
	}

	/**
	 * Identity values such as the device id, line number, SIM serial and subscriber id come
	 * straight from the platform and are subject to its phone-state permission.
	 */
	@Override
	public String getDeviceId() {
		return telManager.getDeviceId();
	}

	@Override
	public String getDeviceSoftwareVersion() {
		return telManager.getDeviceSoftwareVersion();
	}

	@Override
	public String getLine1Number() {
		return telManager.getLine1Number();
	}

	@Override
	public List<NeighboringCellInfo> getNeighboringCellInfo() {
		return telManager.getNeighboringCellInfo();
	}

	@Override
	public String getNetworkCountryIso() {
		return telManager.getNetworkCountryIso();
	}

	@Override
	public String getNetworkOperator() {
		return telManager.getNetworkOperator();
	}

	@Override
	public String getNetworkOperatorName() {
		return telManager.getNetworkOperatorName();
	}

	@Override
	public int getNetworkType() {
		return telManager.getNetworkType();
	}

	@Override
	public int getPhoneType() {
		return telManager.getPhoneType();
	}

	@Override
	public String getSimCountryIso() {
		return telManager.getSimCountryIso();
	}

	@Override
	public String getSimOperator() {
		return telManager.getSimOperator();
	}

	@Override
	public String getSimOperatorName() {
		return telManager.getSimOperatorName();
	}

	@Override
	public String getSimSerialNumber() {
		return telManager.getSimSerialNumber();
	}

	@Override
	public int getSimState() {
		return telManager.getSimState();
	}

	@Override
	public String getSubscriberId() {
		return telManager.getSubscriberId();
	}

	@Override
	public String getVoiceMailAlphaTag() {
		return telManager.getVoiceMailAlphaTag();
	}

	@Override
	public String getVoiceMailNumber() {
		return telManager.getVoiceMailNumber();
	}

	@Override
	public boolean hasIccCard() {
		return telManager.hasIccCard();
	}

	@Override
	public boolean isNetworkRoaming() {
		return telManager.isNetworkRoaming();
	}

	/**
	 * Registration is passed straight through. To stop updates, call again with the same listener
	 * and PhoneStateListener.LISTEN_NONE.
	 */
	@Override
	public void listen(PhoneStateListener listener, int events) {
		telManager.listen(listener, events);
	}

	/**
	 * Returns null here, whereas the multi-SIM adapter returns whatever TelephonyManagerEx
	 * reports.
	 */
	@Override
	public Bundle getServiceState() {
		return null;
	}

	/**
	 * Fixed at 1 without checking SIM state, unlike the multi-SIM adapter, which counts ready
	 * cards.
	 */
	@Override
	public int getUseingSimCount() {
		return 1;
	}

	/**
	 * Returns true without consulting getDataState or any other telephony query.
	 */
	@Override
	public boolean isDataConnect() {
		return true;
	}

}
