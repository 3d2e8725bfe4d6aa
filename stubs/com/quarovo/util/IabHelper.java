/*
 * Stand-in for Google Play billing's IabHelper (the billing service is not rebuilt here).
 * Setup and the inventory query succeed with nothing owned. A purchase answers unpaid;
 * only a test's own call to setPaying(true) lets it pay.
 */
package com.quarovo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

public class IabHelper {
	private static final String TAG = "IabHelper";
	private static boolean sPaying = false;

	private boolean mDebugLog = false;
	private int mRequestCode = -1;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public static void setPaying(boolean paying) {
		sPaying = paying;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Succeeds at once, with no billing service bound.
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener, List<String> skus) {
		logDebug("queryInventory " + skus);
		listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), new Inventory());
	}

	public void flagEndAsync() {
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String payload) {
		mRequestCode = requestCode;
		// Answers at once without opening a purchase screen; the real helper answers only from
		// handleActivityResult.
		if (!sPaying) {
			listener.onIabPurchaseFinished(new IabResult(false, "Unpaid: " + sku), null);
			return;
		}
		listener.onIabPurchaseFinished(new IabResult(true, "Success"), new Purchase(sku, payload));
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		logDebug("consumed " + purchase);
		listener.onConsumeFinished(purchase, new IabResult(true, "Successful consume of " + purchase));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		logDebug("handleActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
		return requestCode == mRequestCode;
	}

	private void logDebug(String msg) {
		if (mDebugLog) {
			Log.d(TAG, msg);
		}
	}
}
