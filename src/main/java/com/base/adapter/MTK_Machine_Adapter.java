package com.base.adapter;

import com.base.log.BaseLog;

import java.lang.reflect.Method;

class MTK_Machine_Adapter extends IMachineAdapter {
	private static final String MTK_PRO = "ro.mediatek.gemini_support";
	public static final int MACHINE = 1;

	@Override
	public Boolean isThisMachine() {
		Boolean flag = false;
		try {
			// SystemProperties is not in the public SDK, so it is reached by reflection; any
			// failure leaves the result false.
			Class<?> SystemPropreties = Class.forName("android.os.SystemProperties");
			Method SystemPropreties_get = SystemPropreties.getDeclaredMethod("get", String.class);
			String mtk_pro = (String)SystemPropreties_get.invoke(SystemPropreties, MTK_PRO);
			BaseLog.print(" mtk_pro="+mtk_pro);
			// Only "true", in any case, marks an MTK machine.
			if (mtk_pro.equalsIgnoreCase("true")) {
				BaseLog.print("this is MTK  machine ");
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
