/*
 * Machine adapter with code 2, the value ApnManagerFactor checks before building a
 * CDMA_ApnManager. Detection reads the same property as the CDMA operator adapter.
 */
package com.base.adapter;

import com.base.log.BaseLog;

import java.lang.reflect.Method;

class MTK_CDMA_Machine_Adapter extends IMachineAdapter {
	private static final String CDMA_PRO = "ro.gn.cdma.telecom.custom";
	public static final int MACHINE = 2;

	@Override
	public Boolean isThisMachine() {
		Boolean flag = false;
		// The static SystemProperties.get ignores the Class object passed as its receiver. Any
		// exception leaves the result false.
		try {
			Class<?> SystemPropreties = Class.forName("android.os.SystemProperties");
			Method SystemPropreties_get = SystemPropreties.getDeclaredMethod("get", String.class);
			String cdma_pro = (String)SystemPropreties_get.invoke(SystemPropreties, CDMA_PRO);
			BaseLog.print(" cdma_pro="+cdma_pro);
			if (cdma_pro.equalsIgnoreCase("yes")) {
				BaseLog.print("this is CDMA  machine ");
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	public int getMachine() {
		return MACHINE;
	}

}
