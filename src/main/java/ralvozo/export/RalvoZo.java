package ralvozo.export;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import ralvozo.common.Constant;
import ralvozo.core.bean.BaseBean;
import ralvozo.core.bean.EventsBean;
import ralvozo.core.bean.LoginBean;
import ralvozo.core.bean.PayBean;
import ralvozo.core.db.DBManger;
import ralvozo.core.task.Task;
import ralvozo.core.task.UpLoadManger;

import kooframework.core.KooSysInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start must run before any on* call, because those calls use the upload manager and mBaseBean
 * that it creates.
 */
public class RalvoZo {
	private static final String TAG = RalvoZo.class.getSimpleName();

	private Context mContext = null;
	private BaseBean mBaseBean = null;
	private UpLoadManger mUpLoadManger = null;
	private int mNetType = 0;
	
	private static RalvoZo msRalvoZo = null;
	private BroadcastReceiverImpl mReceiverImpl = null;

	private RalvoZo() {
	}

	/**
	 * Created lazily without locking, so the first call should come from a single thread.
	 */
	public static RalvoZo SharedRalvoZo() {
		if (msRalvoZo == null) {
			msRalvoZo = new RalvoZo();
		}
		
		return msRalvoZo;
	}

	public void Start(Context context, String GameId, String GameVer,
			String ChannelId, String IMEI, String IMSI) {
		// The manager exists before the receiver is registered, since onReceive uses it. The
		// database is initialised before onInit starts the thread that reads stored rows.
		mContext = context;
		mUpLoadManger = new UpLoadManger(mContext);
		mNetType = KooSysInfo.getNetType(mContext);
		mUpLoadManger.setNetType(mNetType);
		DBManger.sharedDBManger().init(mContext);
		mReceiverImpl = new BroadcastReceiverImpl();
		mContext.registerReceiver(mReceiverImpl, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		
		onInit(GameId, GameVer, ChannelId, IMEI, IMSI);
	}
	
	public void onExit() {
		// Unregistering first keeps the receiver from touching the manager while it stops.
		// StopUpLoad blocks until the upload thread ends.
		mContext.unregisterReceiver(mReceiverImpl);
		DBManger.sharedDBManger().close();
		mUpLoadManger.StopUpLoad();
	}

	@SuppressLint("SimpleDateFormat")
	private String getSysTime() {
		// A new formatter is made per call because SimpleDateFormat is not thread-safe. It gives
		// zero-padded local 24-hour time, 19 characters long.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sDateFormat.format(new Date());
	}
	
	private boolean onInit(String GameId, String GameVer, String ChannelId, String IMEI,
			String IMSI) {
		String StartUpTime = getSysTime();

		mBaseBean = new BaseBean(GameId, GameVer, KooSysInfo.getModel(), IMEI,
				KooSysInfo.getSys(), KooSysInfo.getSysVer(), ChannelId,
				IMSI, StartUpTime);

		mUpLoadManger.setBaseBean(mBaseBean);
		mUpLoadManger.start();
		
		return true;
	}
	
	public void onResume(Activity activity) {
	}
	
	public void onPause(Activity activity) {
	}


	/*
	 * 登录上传
	 */
	public void onLogin(String channelList, String PaySDK, String PayModel) {
		String time = getSysTime();
		LoginBean loginBean = new LoginBean(mBaseBean.getGameId(),
				mBaseBean.getGameVer(), mBaseBean.getModel(),
				mBaseBean.getIMEI(), mBaseBean.getSys(),
				mBaseBean.getSysVer(), mBaseBean.getChannelId(),
				mBaseBean.getIMSI(), time, "0", "-1", PaySDK,
				channelList, PayModel);

		Task task = new Task(mContext, loginBean, Constant.INSTANT_UPLOAD);

		mUpLoadManger.addTask(task);
	}

	/**
	 * Null or empty input is ignored. All five keys must be present; a missing key throws, is
	 * logged, and nothing is queued.
	 */
	public void onPay(String event) {
		if ((event == null) || (event.equals(""))) {
			return;
		}

		String time = getSysTime();
		try {

			JSONObject argsObject = new JSONObject(event);
			String pointInfo = argsObject.getString("pointInfo");
			String price = argsObject.getString("price");
			String payResult = argsObject.getString("payResult");
			String payUse = argsObject.getString("payUse");
			String payMethod = argsObject.getString("payMethod");

			PayBean payBean = new PayBean(mBaseBean.getGameId(),
					mBaseBean.getGameVer(), mBaseBean.getModel(),
					mBaseBean.getIMEI(), mBaseBean.getSys(),
					mBaseBean.getSysVer(), mBaseBean.getChannelId(),
					mBaseBean.getIMSI(), time, pointInfo, price, "0", "-1",
					payResult, payUse, payMethod);

			Task task = new Task(mContext, payBean, Constant.INSTANT_UPLOAD);
			mUpLoadManger.addTask(task);
		} catch (JSONException e) {
			Log.e(TAG, "onPaySuccess error:" + e.getMessage());
		}
	}

	public void onEvent(String function, String args) {
		// 事件
		String time = getSysTime();

		try {
			// cName, cParams and cParams2 are all required; a missing key is logged and no task is
			// queued.
			JSONObject eventJson = new JSONObject(args);
			String cName = eventJson.getString("cName");
			String cParams = eventJson.getString("cParams");
			String cParams2 = eventJson.getString("cParams2");

			EventsBean eventsBean = new EventsBean(mBaseBean.getGameId(),
					mBaseBean.getGameVer(), mBaseBean.getModel(),
					mBaseBean.getIMEI(), mBaseBean.getSys(),
					mBaseBean.getSysVer(), mBaseBean.getChannelId(),
					mBaseBean.getIMSI(), time, cName, cParams, "0", cParams2,
					"-1");

			Task task = new Task(mContext, eventsBean, Constant.INSTANT_UPLOAD);
			mUpLoadManger.addTask(task);
		} catch (JSONException e) {
			Log.e(TAG, "onEvent error:" + e.getMessage());
		}
	}

	private class BroadcastReceiverImpl extends BroadcastReceiver {
		private String[] net = { "-1", "MOBILE", "WIFI" };

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				mNetType = KooSysInfo.getNetType(context);
				mUpLoadManger.setNetType(mNetType);
				// The array has three entries, so the index only holds for net types -1, 0 and 1;
				// -1 prints "-1".
				Log.d("BroadcastReceiver", "network status = " + net[mNetType + 1]);
			}
		}
	}
}
