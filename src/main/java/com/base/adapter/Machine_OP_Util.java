/*
 * Uses the same probe-in-order scheme as MachineUtil, but over operator adapters. The first match
 * supplies the operator code, otherwise Common_MachineOp_Adapter.MACHINE_OP is returned.
 */
package com.base.adapter;

public class Machine_OP_Util {
	static Class[] machinOPCls = {MTK_CDMA2000_MachineOp_Adapter.class,MTK_WCDMA_MachineOp_Adapter.class,MTK_TD_MachineOp_Adapter.class};
	public static final int getMachineOP() {
		for( Class c : machinOPCls ) {
			try {
				IMachineOpAdapter adapter = (IMachineOpAdapter)c.newInstance();
				if( adapter.isThisMachine() ) return adapter.getMachine();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		}
		return Common_MachineOp_Adapter.MACHINE_OP;
	}
}
