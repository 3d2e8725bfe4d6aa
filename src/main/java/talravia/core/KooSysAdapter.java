/*
 * Answers device queries by name: IMSI, IMEI and version through KooSysInfo, and a music flag set
 * from code through SetMusicControl. Execute lowercases the name, finds the registered Method and
 * returns its string, or "" for a null, empty or unknown name. SharedKooSysAdapter keeps one
 * instance but replaces its Context on every call, so queries use the Context passed most
 * recently.
 */
package talravia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import kooframework.core.KooSysInfo;

import talravia.export.Method;
import talravia.export.Module;

@SuppressLint("DefaultLocale")
public class KooSysAdapter extends Module {
	private static final String TAG = KooSysAdapter.class.getSimpleName();

	private Context mContext = null;
	/**
	 * Starts false, and GetMusicControl turns it into "true" or "false".
	 */
	private boolean music;
	public void SetMusicControl(boolean music) {
		this.music = music;
	}
	
	/*
	 * Shared instance
	 */
	static private KooSysAdapter msKooSysAdapter = null;
	/**
	 * The constructor is public as well, so instances made directly exist apart from this shared
	 * one.
	 */
	static public KooSysAdapter SharedKooSysAdapter(Context context) {
		if (msKooSysAdapter == null) {
			synchronized (KooSysAdapter.class) {
				if (msKooSysAdapter == null) {
					msKooSysAdapter = new KooSysAdapter(context);
				}
			}
		}
		// Runs on every call, even when the instance already exists, so the latest caller's
		// Context replaces the old one.
		msKooSysAdapter.mContext = context;

		return msKooSysAdapter;
	}

	public KooSysAdapter(Context context) {
		mContext = context;

		Register("getimsi", new GetIMSI());
		Register("getimei", new GetIMEI());
		Register("getversion", new GetVersion());
		Register("getmusiccontrol", new GetMusicControl());

		Log.i(TAG, "Init");
	}


	/*
	 * Module name
	 */
	@Override
	public String GetModuleName() {
		return "koosysmodule";
	}

	@SuppressLint("DefaultLocale")
	@Override
	public String Execute(String function, String args, String callBack) {
		String r = "";

		do {
			if ((function == null) || (function.equals(""))) {
				break;
			}

			// For example, "GetIMEI" becomes "getimei", which matches the name registered in the
			// constructor.
			Method method = Find(function.toLowerCase());
			if (method == null) {
				break;
			}
			
			r = method.Execute(args, callBack);
		} while (false);

		return r;
	}

	/*
	 * implement function
	 */
	public class GetIMEI implements Method {
		@Override
		public String Execute(String args, String callBack) {
			// mContext is read at call time, so the result reflects the Context most recently set.
			return KooSysInfo.getIMEI(mContext);
		}
	}

	public class GetIMSI implements Method {
		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.getIMSI(mContext);
		}
	}

	public class GetVersion implements Method {
		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.GetVersion(mContext);
		}
	}
	
	public class GetMusicControl implements Method {
		@Override
		public String Execute(String args, String callBack) {
			return String.valueOf(music);
		}
	}
}
