/*
 * Same shape as IMachineAdapter, extended by operator adapters such as those with codes 0, 2 and
 * 4.
 */
package com.base.adapter;

public abstract class IMachineOpAdapter {
	
	public abstract int getMachine();
	
	public abstract Boolean isThisMachine();


}
