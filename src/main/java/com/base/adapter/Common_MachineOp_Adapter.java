/*
 * Operator adapter with code 0. It matches when the com.mediatek FeatureOption class exists and
 * its GN_OVERSEA_PRODUCT flag is false.
 */
package com.base.adapter;

import com.base.log.BaseLog;

import java.lang.reflect.Field;

class Common_MachineOp_Adapter extends IMachineOpAdapter {
	public static final int MACHINE_OP = 0 ;

	/**
	 * 判断是否为内销机型
	 */
	@Override
	public Boolean isThisMachine() {
		Boolean flag = false;
		Class<?> FeatureOptionCls = null;
		try {
			// The flag is a static field, so getBoolean ignores the Class object passed to it. A
			// missing class or field leaves the result false.
			FeatureOptionCls = Class
					.forName("com.mediatek.featureoption.FeatureOption");
			Field GN_OVERSEA_PRODUCT = FeatureOptionCls
					.getDeclaredField("GN_OVERSEA_PRODUCT");
			if (!GN_OVERSEA_PRODUCT.getBoolean(FeatureOptionCls)) {
				BaseLog.print(" this 内销机型  (普通机型)");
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
