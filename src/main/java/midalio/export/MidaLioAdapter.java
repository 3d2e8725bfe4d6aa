/*
 * Routes a host module framework's calls to the shared MidaLio singleton: Start forwards the app
 * and channel ids, Execute passes each function and args on as an event, and activity resume and
 * pause are relayed.
 */
package midalio.export;

import android.app.Activity;
import android.content.Context;

import midalio.core.MidaLio;

public class MidaLioAdapter extends talravia.export.Module {

	private static final String TAG = MidaLioAdapter.class.getSimpleName();
	
	public boolean Start(Context context, String appId, String channelId) {
		return MidaLio.SharedMidaLio().Start(context, appId, channelId);
	}

	@Override
	public String Execute(String function, String args, String callback) {
		MidaLio.SharedMidaLio().onEvent(function, args);
		// The callback is never used, so callers always get an empty string back.
		return "";
	}

	@Override
	public void onResume(Activity page) {
		MidaLio.SharedMidaLio().onResume(page);
	}

	@Override
	public void onPause(Activity page) {
		MidaLio.SharedMidaLio().onPause(page);
	}

	@Override
	public String GetModuleName() {
		return "midalio";
	}

}
