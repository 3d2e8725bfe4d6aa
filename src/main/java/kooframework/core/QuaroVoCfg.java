package kooframework.core;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class QuaroVoCfg {
	private static final String TAG = QuaroVoCfg.class.getSimpleName();

	private static QuaroVoCfg msQuaroVoCfg = null;
	private JSONObject mGameCfg = null;

	/**
	 * Created on first call and kept for the process.
	 */
	public static QuaroVoCfg SharedGameCfg() {
		if (msQuaroVoCfg == null) {
			msQuaroVoCfg = new QuaroVoCfg();
		}
		return msQuaroVoCfg;
	}

	/*
	 * 读取assets中的游戏配置(JSON)
	 */
	public boolean Init(Context context, String asset) {
		try (InputStream in = context.getAssets().open(asset)) {
			// The asset must hold a JSON object; on any error mGameCfg keeps its earlier value,
			// null before the first success.
			mGameCfg = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			Log.i(TAG, asset + " loaded: " + mGameCfg);
			return true;
		} catch (IOException | JSONException e) {
			Log.e(TAG, asset + " error:" + e.getMessage());
		}
		return false;
	}
}
