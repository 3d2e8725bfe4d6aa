/*
 * Lazily created singleton that joins the game activity, the channel modules and the in-app
 * billing helper. init must run first: it stores the activity, starts ChannelExport and registers
 * a MidaLioAdapter, then sets up IabHelper and queries inventory for the four coin SKUs. A
 * purchase flows Fight3D.pay, marketLogic, mHandler, pay, launchPurchaseFlow,
 * mPurchaseFinishedListener, consumeAsync, mConsumeFinishedListener, payCallback, then
 * Fight3D.PayCallBack. The pid field links the start of a purchase to its listeners, so starting a
 * second purchase before the first finishes overwrites it.
 */
package cn.quarovo.market;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.quarovo.koofighter3DGG.Fight3D;

import com.quarovo.util.IabHelper;
import com.quarovo.util.IabResult;
import com.quarovo.util.Inventory;
import com.quarovo.util.Purchase;

import java.util.ArrayList;

import kooframework.core.KooSysInfo;

import talravia.export.ChannelExport;

import midalio.export.MidaLioAdapter;

public class MarketLogic {

	// (arbitrary) request code for the purchase flow
	public static final int RC_REQUEST = 10001;
	/**
	 * Filled only when billing setup succeeds.
	 */
	private static ArrayList<String> list;
	// SKUs for the coin packs
	private static final String SKU_GAS_0 = "cn.quarovo.koofighter3dgg.coin1500";
	private static final String SKU_GAS_1 = "cn.quarovo.koofighter3dgg.coin3500";
	private static final String SKU_GAS_2 = "cn.quarovo.koofighter3dgg2.coin18800";
	private static final String SKU_GAS_3 = "cn.quarovo.koofighter3dgg2.coin8800";


	/**
	 * Static so Fight3D.onActivityResult can pass results to it.
	 */
	public static IabHelper mHelper;

	/**
	 * Sent with every purchase flow and matched in verifyDeveloperPayload.
	 */
	private final String payload = "cn.quarovo.fighter3D";

	private static MarketLogic marketLogic;

	private Fight3D activity;

	/**
	 * Created on first call with no locking.
	 */
	public static MarketLogic getInstance() {
		if (marketLogic == null)
			marketLogic = new MarketLogic();
		return marketLogic;
	}
	/**
	 * Product id without any '#' suffix, set by pay.
	 */
	public String cbPID = "";
	private final static int MSG_PAYCHID = 8888;
	/**
	 * Static handler bound to the looper of the thread that first loads this class, and it always
	 * reaches the singleton.
	 */
	public final static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case MSG_PAYCHID:
					String point = (String) msg.obj;
					getInstance().pay(point);
					break;
				default:
					break;
			}
		}
	};

	private final String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjZOjJR1P1uibhOAq9WiyWr5e9p0wxbgs5xb4ez7vhNDHrcR1P2XsPRJJH2AGV7w6frOmibBNlOn2ueBz7g2eTo4W5lCX4j0pJ5hGcnJ7kAyW4+ugl5pX7xh8Te1+LYmFOCzy7anB+WHf9HbFgYpBLN8uMJ0MQE4QJ/k94o9cxS7n/lTTreZ6n1cvucQzVqMvSBld9Lew+7NXOod1XEMYUl4j+aoygSTkm9B9J8cp0Gx+v/9iJ0WxM/3MfcvX8WQ3lGZWMpHCcwPVbCVYKnQsvOd9f1XSQ/D5YicZG1+fdtmsqtbZ7tOSGwxwDnv9trUGdpVwn11SCd8YPU5PWcROiQIDAQAB";
	
	public void init(Fight3D activity) {
		this.activity = activity;
		// The channel is started before the adapter is registered with it.
		ChannelExport.SharedChannelExport().Start(this.activity, null);
		MidaLioAdapter midaLioAdapter = new MidaLioAdapter();
		// Uses the same TD_APP_ID and TD_CHANNEL_ID meta-data keys that MUtil reads.
		midaLioAdapter.Start(this.activity, KooSysInfo.GetMetaDataString(activity, "TD_APP_ID"),KooSysInfo.GetMetaDataString(activity, "TD_CHANNEL_ID"));
		ChannelExport.SharedChannelExport().RegisterModule(midaLioAdapter.GetModuleName(), midaLioAdapter);

		mHelper = new IabHelper(activity, base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);

		// Setup finishes asynchronously, and the inventory query runs only when setup reports
		// success.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {

				if (result.isSuccess()) {
					list = new ArrayList<String>();
					list.add(SKU_GAS_0);
					list.add(SKU_GAS_1);
					list.add(SKU_GAS_2);
					list.add(SKU_GAS_3);
					mHelper.queryInventoryAsync(mGotInventoryListener, list);
				}
			}
		});
	}
	
	/**
	 * Case-insensitive match against the payload sent at purchase time; a null payload gives
	 * false.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		if ("cn.quarovo.fighter3D".equalsIgnoreCase(payload)) {
			return true;
		}
		return false;
	}

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			// A failed query is only logged and reaches no callback.
			if (result.isFailure()) {
				Log.d("QueryInventoryFinishedListener", "result.message="
						+ result.getMessage());
			} else {
				if (inventory == null) {
				} else {
					for (Purchase purchase : inventory.getAllPurchases()) {
						if (inventory == null) {
							mHelper.consumeAsync(purchase,
									mConsumeFinishedListener);// consume用于没被消耗的库存
						}
						return;
					}
				}
			}
		}
	};
	String pid = null;
	/**
	 * pid is stored even for an empty id. An empty or null id is reported to Unity as a failure
	 * with id "".
	 */
	public void pay(String pointid) {
		pid = pointid;
		if (pointid == null || pointid.equals("")) {
			payCallback("", 0, "");
		} else {
			// For "coin1500#x", index is 8, so cbPID is "coin1500". For "#x", index is 0, so cbPID
			// keeps the whole string.
			int index = pointid.indexOf("#");
			if (index > 0) {
				cbPID = pointid.substring(0, index);
			} else {
				cbPID = pointid;
			}
			Log.i("leo11111111111111", "pointid=" + pointid);
			// Clears the helper's in-progress flag, so a purchase left unfinished does not block
			// this launch.
			mHelper.flagEndAsync();

			// The full pointid, including any '#' suffix, is passed as the SKU.
			mHelper.launchPurchaseFlow(activity, pointid, RC_REQUEST,
					mPurchaseFinishedListener, payload);
		}
	}
	
	/**
	 * Needs activity from init.
	 */
	public void EvaluateOpen() {
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.quarovo.koosanguogp");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(it);
	}

	public void marketLogic(String pointid) {
		Log.d("Leo", "pointid1=" + pointid);
		// Null and the ids "100", "99" and "200" are dropped with no callback. Other ids are
		// posted to mHandler and reach pay.
		if (pointid == null || pointid.equals("100") || pointid.equals("99") || pointid.equals("200")) {

		} else {


			Message msg = mHandler.obtainMessage();
			msg.what = MSG_PAYCHID;
			msg.obj = pointid;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Only 0 (failure) and 1 (success) reach the activity; any other value does nothing.
	 */
	public static void payCallback(String pointid,int payResult, String msg){
		switch (payResult) {
		case 0:
			Log.i("leo11111", "支付失败");
			getInstance().activity.PayCallBack(pointid,false,msg);
			break;

		case 1:
			Log.i("leo11111", "支付成功");
			getInstance().activity.PayCallBack(pointid,true,msg);
			break;
		}
	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {


		// A failure is reported with pid at once. A success with a matching payload is not
		// reported yet, because the report waits for consumption to finish.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			Log.e("leo", "result=" + result.getMessage());
			if (result.isFailure()) {
				Log.e("leo", "444444");
				payCallback(pid, 0, "支付失败！");
			} else if (verifyDeveloperPayload(purchase)) {
				Log.d("OnIabPurchaseFinishedListener", "购买成功.");

				Log.d("OnIabPurchaseFinishedListener", "购买的产品是金币， 执行消耗操作。");
				// 如果购买的是普通一次性消耗的物品，可以调用consumeAsync进行消耗，消耗成功后可以通过IabHelper.QueryInventoryFinishedListener
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}
	};


	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {

		// Called when consumption is complete
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d("OnConsumeFinishedListener", "消耗操作完成. " + "产品为: "
					+ purchase.toString() + ", 结果: " + result.getMessage());

			// 验证是否把一次性消耗的物品标记为已消耗，未消耗的不再允许购买
			if (result.isSuccess()) {
				Log.d("leo", "消耗操作完成.成功， 产品为: " + purchase.toString() + ", 结果: "
						+ result.getMessage());

				payCallback(pid, 1, "支付成功!");

			} else {
				Log.d("leo", "消耗操作完成.失败， 产品为: " + purchase.toString() + ", 结果: "
						+ result.getMessage());
				payCallback(pid, 0, "支付失败！");
			}
		}
	};
	
	/**
	 * Pause, resume and destroy are forwarded to the channel with the stored activity.
	 */
	public  void onPause() {
		ChannelExport.SharedChannelExport().onPause(activity);
	}
	
	public  void onResume() {
		ChannelExport.SharedChannelExport().onResume(activity);
	}

	public void onDestroy(){
		ChannelExport.SharedChannelExport().onDestroy();
	}
	
	/**
	 * Synchronous call that returns the channel's reply unchanged.
	 */
	public String Operator(String module,String function,String args,String callback){
		return ChannelExport.SharedChannelExport().RequestChannel(module, function, args, callback) ;
	}
}
