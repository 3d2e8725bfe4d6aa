/*
 * Picks the APN lookup strategy for the handset as a process-wide singleton. getInstance stores
 * the latest Context, and create compares MachineUtil.getMachine() with each adapter's machine
 * code to build an MTK, CDMA or common IApnManager. Call getInstance before create, because
 * resolving SIM id -1 reads that stored Context.
 */
package com.base.adapter;

import android.content.Context;

/**
 * 此FACTOY主要是针对：
 * （为了适配各个SIM卡配置时，获取对应的SIM卡APN与对应UI的关系）
 *
 */
public class ApnManagerFactor {
	private static Context iContext = null;
	
	private static ApnManagerFactor iApnManagerFactor = null;
	static IApnManager iApnManager = null;
	
	public static final synchronized ApnManagerFactor getInstance(Context aContext){
		iContext = aContext;
		if (iApnManagerFactor == null) {
			iApnManagerFactor = new ApnManagerFactor();
		}
		
		return iApnManagerFactor;
	}
	
	private ApnManagerFactor(){
	}
	
	/**
	 * A SIM id of -1 means the id is resolved through MTK_Util. The common branch ignores the id
	 * altogether.
	 */
	public final IApnManager create(int aSimID){
		if (MachineUtil.getMachine() == MTK_Machine_Adapter.MACHINE) {
			int simId = -1;
			if (aSimID == -1) {
			 simId = MTK_Util.getUsingSimID(iContext);
			}else{
				simId = aSimID;
			}
			iApnManager = new MTK_ApnManager(simId);
		}else if (MachineUtil.getMachine() == MTK_CDMA_Machine_Adapter.MACHINE) {
			int simId =  -1 ;
			if (aSimID == -1) {
				simId = MTK_Util.getUsingSimID(iContext);
			}else{
				simId = aSimID;
			}
			iApnManager = new CDMA_ApnManager(simId);
		}else { //No MTK machine
			iApnManager = new Common_ApnManager();
		}
		
		return iApnManager;
	}
	
	
	public final IApnManager create(){
		return create(-1);
	}
	
	
}
