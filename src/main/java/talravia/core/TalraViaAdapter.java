/*
 * Answers game identity queries by name: game id, game name and channel id read through KooSysInfo
 * with fixed key strings, and the SIM carrier name. Execute lowercases the name, finds the
 * registered Method and returns its result, or "" for a null, empty or unknown name. It is
 * registered under the module name "koomarketmodule".
 */
package talravia.core;

import android.content.Context;
import android.util.Log;

import kooframework.core.KooSysInfo;

import talravia.export.Method;
import talravia.export.Module;

public class TalraViaAdapter extends Module {
	private static final String TAG = TalraViaAdapter.class.getSimpleName();
	
	private Context mContext = null;

	/**
	 * These keys are passed to KooSysInfo, so renaming one changes which entry is read.
	 */
	private static final String TD_CHANNEL_ID = "TD_CHANNEL_ID";
	private static final String GAME_ID = "GAME_ID";
	private static final String GAME_NAME = "GAME_NAME";

	public TalraViaAdapter(Context context) {
		mContext = context;

		Register("getgameid", new GetGameID());
		Register("getgamename", new GetGameName());
		Register("getchannelid", new GetChannelID());
		Register("getisp", new GetISP());
		
		Log.i(TAG, "Init");
	}

	@Override
	public String GetModuleName() {
		return "koomarketmodule";
	}

	@Override
	public String Execute(String function, String args, String callBack) {
		String r = "";

		do {
			if ((function == null) || (function.equals(""))) {
				break;
			}

			// For example, "GetChannelID" becomes "getchannelid" and reaches GetChannelID.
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
	public class GetGameID implements Method {
		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.GetGameID(mContext, GAME_ID);
		}
	}

	public class GetGameName implements Method {
		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.GetGameName(mContext, GAME_NAME);
		}
	}

	public class GetChannelID implements Method {
		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.GetChannelID(mContext, TD_CHANNEL_ID);
		}
	}
	
	public class GetISP implements Method {
		@Override
		public String Execute(String args, String callBack) {
			// The same carrier lookup PayManger uses to choose a pay SDK.
			return KooSysInfo.getISP(mContext);
		}
	}
}
