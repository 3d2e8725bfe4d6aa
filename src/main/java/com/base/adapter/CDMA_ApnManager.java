/*
 * Maps the stored SIM id to a preferred-APN content URI for CDMA handsets, choosing by the
 * multi-card flag from CDMA_Util.
 */
package com.base.adapter;

import com.base.log.BaseLog;

class CDMA_ApnManager implements IApnManager {
	private static final String ACard_URL = "content://telephony/carriers_cdma/preferapn";
	private static final String BCard_URL = "content://telephony/carriers_gemini/preferapn";
	private int iSIMid = -1;
	
	public CDMA_ApnManager(int iSIMid){
		this.iSIMid = iSIMid;
	}
	
	public String getApnURI() {
		String uri = null;
		// With several cards, id 0 gives the first URI and id 1 the second; any other id returns
		// null. A single-card handset gets the first URI whatever the id, and SIM_CARD_NONE
		// returns null.
		if (CDMA_Util.getSimCardCount() == CDMA_Util.SIM_MORE_CARD ) {
			if (iSIMid == CDMA_Util.SIM_CARD_A) {
				BaseLog.print("this SIMCARD_A "+ACard_URL);
				uri = ACard_URL;
			}else if (iSIMid == CDMA_Util.SIM_CARD_B) {
				BaseLog.print("this SIMCARD_B "+BCard_URL);
				uri = BCard_URL;
			}
		}else if (CDMA_Util.getSimCardCount() == CDMA_Util.SIM_ONE_CARD ) {
			uri = ACard_URL;
		}
		return uri ;
	}

}
