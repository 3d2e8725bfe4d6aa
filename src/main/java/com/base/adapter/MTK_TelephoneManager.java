/*
 * Implements ITelephoneManager for dual-SIM handsets by passing the SIM id fixed at construction
 * to each TelephonyManagerEx query, so one instance reports on one card. getUseingSimCount and
 * isDataConnect look at both cards through MTK_Util instead. getServiceState and
 * getDeviceSoftwareVersion take no card id.
 */
package com.base.adapter;

import android.content.Context;
import android.os.Bundle;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;

import com.base.log.BaseLog;
import com.mediatek.telephony.TelephonyManagerEx;

import java.util.List;

class MTK_TelephoneManager implements ITelephoneManager{
	private TelephonyManagerEx iTelephon;
	int simId;
	private Context iContext;

	public MTK_TelephoneManager(Context aContext, int simCardId) {
  		this.iContext = aContext;
		// One TelephonyManagerEx is created per instance. The Context is also kept, because
		// isDataConnect needs it.
		iTelephon = new TelephonyManagerEx(aContext);
		simId = simCardId;
	}
	
	public int getCallState() {
		return iTelephon.getCallState(simId);
	}

	public CellLocation getCellLocation() {
		return iTelephon.getCellLocation(simId);
	}

	public int getDataActivity() {
		return iTelephon.getDataActivity(simId);
	}

	public int getDataState() {
		return iTelephon.getDataState(simId);
	}

	public String getDeviceId() {
		return iTelephon.getDeviceId(simId);
	}

	/**
	 * Returns null rather than a per-card value.
	 */
	public String getDeviceSoftwareVersion() {
		return null;
	}

	public String getLine1Number() {
		return iTelephon.getLine1Number(simId);
	}

	public List<NeighboringCellInfo> getNeighboringCellInfo() {
		return iTelephon.getNeighboringCellInfo(simId);
	}

	public String getNetworkCountryIso() {
		return iTelephon.getNetworkCountryIso(simId);
	}

	public String getNetworkOperator() {
		return iTelephon.getNetworkOperator(simId);
	}

	public String getNetworkOperatorName() {
		return iTelephon.getNetworkOperatorName(simId);
	}

	public int getNetworkType() {
		return iTelephon.getNetworkType(simId);
	}

	public int getPhoneType() {
		return iTelephon.getPhoneType(simId);
	}

	public String getSimCountryIso() {
		return iTelephon.getSimCountryIso(simId);
	}

	public String getSimOperator() {
		return iTelephon.getSimOperator(simId);
	}

	public String getSimOperatorName() {
		return iTelephon.getSimOperatorName(simId);
	}

	public String getSimSerialNumber() {
		return iTelephon.getSimSerialNumber(simId);
	}

	public int getSimState() {
		return iTelephon.getSimState(simId);
	}

	public String getSubscriberId() {
		return iTelephon.getSubscriberId(simId);
	}

	public String getVoiceMailAlphaTag() {
		return iTelephon.getVoiceMailAlphaTag(simId);
	}
	
	public String getVoiceMailNumber() {
		return iTelephon.getVoiceMailNumber(simId);
	}

	public boolean hasIccCard() {
		return iTelephon.hasIccCard(simId);
	}

	public boolean isNetworkRoaming() {
		return iTelephon.isNetworkRoaming(simId);
	}

	/**
	 * The card id goes last, after the listener and the event mask.
	 */
	public void listen(PhoneStateListener listener, int events) {
		iTelephon.listen(listener, events, simId);
	}
	
	/**
	 * Unlike the other queries, this one passes no card id.
	 */
	public Bundle getServiceState() {
	    return iTelephon.getServiceState();
	}

	/**
	 * Counts ready cards by masking MTK_Util's state bits. For example, a state with both
	 * SIM_CARD_A_READY and SIM_CARD_B_READY set gives 2, and one set gives 1. The state is read
	 * once per check, so a change between the two reads can affect the count.
	 */
	@Override
	public int getUseingSimCount() {
		int count = 0;
		if ((MTK_Util.getSimCardState(iTelephon) & MTK_Util.SIM_CARD_A_READY) == MTK_Util.SIM_CARD_A_READY) {
			BaseLog.print("1张卡在正常使用");
			count++;
		}
		if ((MTK_Util.getSimCardState(iTelephon) & MTK_Util.SIM_CARD_B_READY) == MTK_Util.SIM_CARD_B_READY) {
			BaseLog.print("2张卡在正常使用");
			count++;
		}
		BaseLog.print("几张卡的数量"+count);
		return count;
	}

	/**
	 * True when MTK_Util reports any using SIM id other than -1, regardless of which card this
	 * instance targets.
	 */
	@Override
	public boolean isDataConnect() {
		return MTK_Util.getUsingSimID(iContext) != -1; 
	}

}
