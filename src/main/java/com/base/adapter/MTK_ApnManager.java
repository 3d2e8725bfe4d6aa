/*
 * Chooses between two preferred-APN content URIs by the SIM id given at construction, comparing it
 * with MTK_Util's card constants.
 */
package com.base.adapter;

import com.base.log.BaseLog;

class MTK_ApnManager implements IApnManager {
	private static final String ACard_URL = "content://telephony/carriers/preferapn";
	private static final String BCard_URL = "content://telephony/carriers_gemini/preferapn";
	private int iSIMid = -1;
	
    public MTK_ApnManager(int iSIMid){
    	this.iSIMid = iSIMid;
    }


	/**
	 * An id that matches neither card constant returns null, so callers must handle a null URI.
	 */
	public String getApnURI() {
		String uri = null;
		if (iSIMid == MTK_Util.SIM_CARD_A) {
			BaseLog.print("this SIMCARD_A "+ACard_URL);
			uri = ACard_URL;
		}else if (iSIMid == MTK_Util.SIM_CARD_B) {
			BaseLog.print("this SIMCARD_B "+BCard_URL);
			uri = BCard_URL;
		}
		return uri ;
	}
}
