/*
 * Base for machine adapters, pairing a numeric machine code with a self-detection check.
 */
package com.base.adapter;

public abstract class IMachineAdapter {
	
	public abstract int getMachine();
	
	public abstract Boolean isThisMachine();

}
