/*
 * A single shared module that sends pay requests to carrier-specific IPay wrappers. Start stores
 * the Context and registers "pay". AddSDK then starts each wrapper with that Context, so Start
 * must come first. A script call to "pay" saves the pointid and posts it to a handler, which
 * switches to the Activity's UI thread, reads the carrier name and pays through the MOBILE,
 * TELECOM or UNICOM wrapper that matches. Pay(PAY_SDK, pointID) instead names the SDK directly.
 */
package talravia.core.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import kooframework.core.KooSysInfo;

import talravia.export.Method;
import talravia.export.Module;

public class PayManger extends Module {
	/*
	 * Shared instance
	 */
	private static final int MAINUI_MSG = 100000;
	
	static private PayManger msPayManger = null;

	static public PayManger SharedPayManger() {
		if (msPayManger == null) {
			synchronized (PayManger.class) {
				if (msPayManger == null) {
					msPayManger = new PayManger();
				}
			}
		}

		return msPayManger;
	}

	/*
	 * Members
	 */
	private String mPointid = "";
	/**
	 * Holds one wrapper per SDK type, and adding the same type again replaces the earlier wrapper.
	 */
	protected Map<IPay.PAY_SDK, IPay> mPayMap = new HashMap<IPay.PAY_SDK, IPay>();
	private Context mContext = null;

	/*
	 * Constructor Method
	 */
	private PayManger() {

	}

	/*
	 * Public Method
	 */
	public Boolean Start(Context context) {
		if (context == null) {
			throw new NullPointerException();
		}

		mContext = context;

		Register("pay", new Pay());
		return true;
	}

	public Boolean AddSDK(IPay.PAY_SDK paySDK, IPay payInstance,
			PayInfoArgs[] payPoint, IPayCallBack payCallBack) {
		// sdk type error
		if (paySDK == IPay.PAY_SDK.NONE) {
			Log.e("", "pay sdk init error" + paySDK);
			return false;
		}

		if (payInstance == null) {
			throw new NullPointerException();
		}

		if (payPoint == null) {
			throw new NullPointerException();
		}

		if (payCallBack == null) {
			throw new NullPointerException();
		}

		// mContext is null until Start runs, and the wrapper's Init receives whatever value is
		// here.
		payInstance.Start(mContext, payPoint);
		payInstance.SetPayCallBackFunction(payCallBack);

		mPayMap.put(paySDK, payInstance);

		return true;
	}

	public Boolean Pay(IPay.PAY_SDK PaySDK, String pointID) {
		IPay pay = mPayMap.get(PaySDK);

		// An SDK that was never added throws. Otherwise the wrapper's own result is ignored and
		// true is returned.
		if (pay == null) {
			throw new NullPointerException();
		}

		if(pay != null) {
			pay.Pay(pointID);
		}
		
		return true;
	}

	public String GetPointID() {
		return mPointid;
	}

	@Override
	public String Execute(String function, String args, String callBack) {
		String r = "";

		do {
			if ((function == null) || (function.equals(""))) {
				break;
			}

			Method method = Find(function.toLowerCase());
			if (method == null) {
				break;
			}

			r = method.Execute(args, callBack);
		} while (false);

		return r;
	}
	
	/**
	 * A Handler built without a Looper argument binds to the Looper of the thread that constructs
	 * PayManger, and that thread must have one.
	 */
	private Handler mSyncMainUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			String pointid = (String) msg.obj;
			switch (msg.what) {
				case MAINUI_MSG:
					((Activity)mContext).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// pick the pay SDK that matches the SIM's carrier
								String isp = KooSysInfo.getISP(mContext);
								
								if(isp != null && !isp.equals("")) {
									IPay pay = null;
									
									// For example, "ChinaUnicom" selects the UNICOM wrapper. Any
									// other name, or a type with no wrapper added, pays nothing
									// and logs nothing.
									if (isp.equals("ChinaMobile")) {
										pay = mPayMap.get(IPay.PAY_SDK.MOBILE);
									} else if (isp.equals("ChinaTelecom")) {
										pay = mPayMap.get(IPay.PAY_SDK.TELECOM);
									} else if (isp.equals("ChinaUnicom")) {
										pay = mPayMap.get(IPay.PAY_SDK.UNICOM);
									}
									
									if(pay != null) {
										 pay.Pay(pointid);
									}
								} else {
									Log.e("", "isp is null");
								}
							}
						});
					break;
			}
		}
	};
	
	private void RunOnUI(String pointid) {
		Message msg = mSyncMainUIHandler.obtainMessage();
		msg.what = MAINUI_MSG;
		msg.obj = pointid;
		
		mSyncMainUIHandler.sendMessage(msg);
	}

	/*
	 * Implement Functions
	 */
	private class Pay implements Method {
		@Override
		public String Execute(String args, String callBack) {
			// An empty pointid is logged and dropped, and mPointid keeps its previous value.
			if (args.equals("")) {
				Log.e("", "pointid is null");
			} else {
				// Saved so that GetPointID returns the last point that was requested.
				mPointid = args;
				RunOnUI(mPointid);
			}
			
			return "";
		}
	}

	@Override
	public String GetModuleName() {
		return "pay";
	}
}
