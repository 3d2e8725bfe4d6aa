/*
 * Stand-in for Google Play billing's Inventory: the stand-in billing owns nothing.
 */
package com.quarovo.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	/**
	 * Never filled, so always empty.
	 */
	private final List<Purchase> mPurchases = new ArrayList<Purchase>();

	public List<Purchase> getAllPurchases() {
		return mPurchases;
	}
}
