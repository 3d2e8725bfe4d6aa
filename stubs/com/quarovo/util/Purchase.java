/*
 * Stand-in for Google Play billing's Purchase: the bought sku and the developer payload it carries.
 */
package com.quarovo.util;

public class Purchase {
	private final String mSku;
	private final String mDeveloperPayload;

	/**
	 * Not parsed from signed JSON.
	 */
	public Purchase(String sku, String developerPayload) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	@Override
	public String toString() {
		return "Purchase(" + mSku + ", " + mDeveloperPayload + ")";
	}
}
