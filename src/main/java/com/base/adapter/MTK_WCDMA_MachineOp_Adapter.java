/*
 * Detects the operator variant by reading the ro.gn.optrspecsegdef system property through the
 * hidden SystemProperties class. It compares the property with one fixed value, ignoring case, and
 * a match reports MACHINE_OP 3.
 */
package com.base.adapter;

import com.base.log.BaseLog;

import java.lang.reflect.Method;

/**
 * 联通运营商WCMA手机编号：3
 */
class MTK_WCDMA_MachineOp_Adapter extends IMachineOpAdapter {
	public static  final int MACHINE_OP = 0x3;
	//判断当前机型的逻辑代码
	@Override
	public Boolean isThisMachine() {
		try {
			Class SystemPropreties = Class.forName("android.os.SystemProperties");
			Method SystemPropreties_get = SystemPropreties.getDeclaredMethod("get",String.class);
			String optrSpecSegDef = (String)SystemPropreties_get.invoke(SystemPropreties,"ro.gn.optrspecsegdef");
			
			//联通的运营商
			if( "OP02_SPEC0200_SEGA".equalsIgnoreCase(optrSpecSegDef) ) {
				BaseLog.print("this union 联通 machine OP");
				return true;
			}
		} catch (Exception e) {
			// Reflection failures are swallowed, so the method then returns false.
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int getMachine() {
		return MACHINE_OP;
	}
}
