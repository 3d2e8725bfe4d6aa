/*
 * Detects the handset type by instantiating each adapter in turn and returning the code of the
 * first whose isThisMachine is true.
 */
package com.base.adapter;

class MachineUtil {
	/**
	 * Order sets priority, so the CDMA adapter is checked before the generic one. If none match,
	 * Common_Machine_Adapter.MACHINE is returned.
	 */
	static Class[] machinCls = {MTK_CDMA_Machine_Adapter.class,MTK_Machine_Adapter.class};
	
	private static final String CDMA_PRO = "ro.gn.cdma.telecom.custom";
	private static final String MTK_PRO = "ro.mediatek.gemini_support";
	private MachineUtil(){}
	//判断当前机型
	public static final int getMachine() {
		for( Class c : machinCls ) {
			try {
				IMachineAdapter adapter = (IMachineAdapter)c.newInstance();
				if( adapter.isThisMachine() ) return adapter.getMachine();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		}
		return Common_Machine_Adapter.MACHINE;
	}
}
