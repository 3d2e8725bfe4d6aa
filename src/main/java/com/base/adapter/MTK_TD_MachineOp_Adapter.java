/*
 * Operator adapter with code 4, detected when a reflected system-property read returns yes in any
 * letter case.
 */
package com.base.adapter;

import com.base.log.BaseLog;

import java.lang.reflect.Method;

class MTK_TD_MachineOp_Adapter extends IMachineOpAdapter {
	private static final String TD_PRO = "ro.gn.td.chinamobile.custom";
	public static final int MACHINE_OP = 4;

	/**
	 * 判断是否为TD移动机型
	 */
	@Override
	public Boolean isThisMachine() {

		Boolean flag = false;
		// The property is read through the hidden SystemProperties.get. Any failure or null value
		// is caught and leaves the result false.
		try {
			Class<?> SystemPropreties = Class.forName("android.os.SystemProperties");
			Method SystemPropreties_get = SystemPropreties.getDeclaredMethod("get", String.class);
			String td_pro = (String)SystemPropreties_get.invoke(SystemPropreties,TD_PRO);
			BaseLog.print(" td_pro="+td_pro);
			if (td_pro.equalsIgnoreCase("yes")) {
				BaseLog.print("this is TD移动 machine OP");
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}


	@Override
	public int getMachine() {
		return MACHINE_OP;
	}

}
