/*
 * Holds SIM id and card-count constants, and reads a system property through reflection to tell
 * whether a CDMA handset supports more than one card.
 */
package com.base.adapter;

import com.base.log.BaseLog;

import java.lang.reflect.Method;

public class CDMA_Util {
	public static final int NULL_SIM_CARD = -1;
	public static final int SIM_CARD_A    = 0 ;
	public static final int SIM_CARD_B    = 1;
	
	/**
	 * These card-count codes are returned by getSimCardCount and are separate from the SIM id
	 * constants above, even where the values coincide.
	 */
	protected static final int SIM_CARD_NONE =  0;
	protected static final int SIM_MORE_CARD =  1;
	protected static final int SIM_ONE_CARD  = 2;
	
	
	public static final  int getSimCardCount(){
		int simCount = SIM_CARD_NONE;
		// Any failure is caught and leaves SIM_CARD_NONE, including a missing class or a null
		// property value.
		try {
		    Class<?> SystemPropreties = Class.forName("android.os.SystemProperties");
			Method SystemPropreties_get = SystemPropreties.getDeclaredMethod("get", String.class);
			String pro = (String) SystemPropreties_get.invoke(SystemPropreties,
					"ro.gn.cdma.gnphone.support");
			BaseLog.print("电信定制机是否多卡：　"+pro);
			if (pro.equalsIgnoreCase("yes")) {
				simCount = SIM_MORE_CARD;
			} else {
				simCount = SIM_ONE_CARD;
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}

		
		return simCount;
	}
	
		
}
