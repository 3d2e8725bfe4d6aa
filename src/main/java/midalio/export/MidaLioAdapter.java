package midalio.export;

import android.app.Activity;
import android.content.Context;

import midalio.core.MidaLio;

public class MidaLioAdapter extends talravia.export.Module {

	private static final String TAG = MidaLioAdapter.class.getSimpleName();
	
	public boolean Start(Context context, String uid, String sub_uid) {
		return MidaLio.SharedMidaLio().Start(context, uid, sub_uid);
	}

	@Override
	public String Execute(String function_name, String oc, String args) {
		MidaLio.SharedMidaLio().onEvent(function_name, oc);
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
