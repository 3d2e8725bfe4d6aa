/*
 * Machine adapter with code 0 whose isThisMachine returns null rather than true or false.
 */
package com.base.adapter;

class Common_Machine_Adapter extends IMachineAdapter {
	public static final int MACHINE = 0 ;

	@Override
	public int getMachine() {
		return MACHINE;
	}

	@Override
	public Boolean isThisMachine() {
		return null;
	}

}
