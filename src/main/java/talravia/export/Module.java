/*
 * Abstract base for the named components that ChannelExport routes calls to. Each keeps its own
 * map of Method handlers, filled by Register and read by Find, and the lifecycle hooks do nothing
 * unless a subclass overrides them.
 */
package talravia.export;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public abstract class Module {
	protected Map<String, Method> mMethodMap = null;

	public Module() {
		mMethodMap = new HashMap<String, Method>();
	}

	public abstract String Execute(String function, String args, String callback);

	public abstract String GetModuleName();

	public void Register(String key, Method method) {
		if (key == null || key.equals("")) {
			throw new NullPointerException();
		}

		if (method == null) {
			throw new NullPointerException();
		}

		mMethodMap.put(key, method);
	}

	/**
	 * Returns null when nothing is registered under key; an empty or null key throws instead.
	 */
	public Method Find(String key) {
		if (key == null || key.equals("")) {
			throw new NullPointerException();
		}

		Method method = mMethodMap.get(key);
		return method;
	}

	public void onDestroy() {

	}

	public void onResume(final Activity page) {

	}

	public void onPause(final Activity page) {

	}
}
