/*
 * A single shared module that stores callback names sent from script through "setgameexitcb" and
 * posts responses to a Handler. Start must run first: it sets the handler and registers the
 * method, so before it Execute finds nothing and executeAyncMethod has no handler.
 * ExecuteJSGameExit posts an empty result under the fixed callback name "setgameexitcb".
 */
package talravia.core;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import talravia.export.Constant;
import talravia.export.Method;
import talravia.export.Module;
import talravia.export.ResponseArgs;

public class KooJSCBAdapter extends Module {
	static private KooJSCBAdapter msKooJSCBAdapter = null;
	private Handler mHandler = null;
	private Map <String, String> mCB = null;
	
	/**
	 * Creates the instance on the first call, and every later call returns the same object.
	 */
	static public KooJSCBAdapter SharedJSCBAdapter() {
		if (msKooJSCBAdapter == null) {
			synchronized (KooJSCBAdapter.class) {
				if (msKooJSCBAdapter == null) {
					msKooJSCBAdapter = new KooJSCBAdapter();
				}
			}
		}

		return msKooJSCBAdapter;
	}

	private KooJSCBAdapter()
	{
		if (mCB == null) {
			mCB = new HashMap <String, String> ();
		}
	}
	
	public void Start(Handler handler)
	{
		mHandler = handler;
		Register("setgameexitcb", new SetGameExitCB());
		
	}
	
	public void ExecuteJSGameExit() {
		executeAyncMethod("setgameexitcb", "");
	}
	
	public void executeAyncMethod(String callBack, String args) {
		Message msg = mHandler.obtainMessage();
		msg.what = Constant.RESPONSECHANNEL;
		
		ResponseArgs response = new ResponseArgs(callBack, args);
		msg.obj = response;
		
		mHandler.sendMessage(msg);
	}
	
	/*
	 * override function
	 */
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
			// Returns the method's own result at once, with no queueing.
			r = method.Execute(args, callBack);
		} while (false);
		
		return r;
	}
	
	public class SetGameExitCB implements Method {
		@Override
		public String Execute(String args, String callBack) {
			// args is both key and value, so registering the same name twice keeps a single entry.
			mCB.put(args, args);
			return "";
		}
	}

	/*
	 * Module name
	 */
	@Override
	public String GetModuleName() {
		return "koojscb";
	}
}
