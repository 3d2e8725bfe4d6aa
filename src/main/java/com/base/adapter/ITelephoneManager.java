package com.base.adapter;

import android.os.Bundle;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;

import java.util.List;

/**
 * 适配各机型(普通机, MTK双卡机)的电话信息接口
 */
public interface ITelephoneManager {
	/**
	 * PhoneAdaptersTest expects the plain and the MTK implementation to give the same SIM operator
	 * and subscriber ID for one SIM.
	 */
	public int getCallState();

	public CellLocation getCellLocation();

	public int getDataActivity();

	public int getDataState();

	public String getDeviceId();

	public String getDeviceSoftwareVersion();

	public String getLine1Number();

	public List<NeighboringCellInfo> getNeighboringCellInfo();

	public String getNetworkCountryIso();

	public String getNetworkOperator();

	public String getNetworkOperatorName();

	public int getNetworkType();

	public int getPhoneType();

	public String getSimCountryIso();

	public String getSimOperator();

	public String getSimOperatorName();

	public String getSimSerialNumber();

	public int getSimState();

	/**
	 * The IMSI; KooSysInfo.getISP reads its first five digits and copes with null or shorter
	 * values.
	 */
	public String getSubscriberId();

	public String getVoiceMailAlphaTag();

	public String getVoiceMailNumber();

	public boolean hasIccCard();

	public boolean isNetworkRoaming();

	public void listen(PhoneStateListener listener, int events);

	public Bundle getServiceState();

	public int getUseingSimCount();

	public boolean isDataConnect();
}
