/*
 * A single shared module that passes lifecycle, login, pay and script events straight to the
 * shared RalvoZo instance. Execute hands the function name and args to onEvent unchanged, ignores
 * the callback, and always returns "".
 */
package talravia.core;

import android.content.Context;

import ralvozo.export.RalvoZo;
import talravia.export.Module;

public class RalvoZoAdapter extends Module {
	/*
	 * Shared instance
	 */
	static private RalvoZoAdapter msRalvoZoAdapter = null;
	static public RalvoZoAdapter SharedRalvoZoAdapter() {
		if (msRalvoZoAdapter == null) {
			synchronized (RalvoZoAdapter.class) {
				if (msRalvoZoAdapter == null) {
					msRalvoZoAdapter = new RalvoZoAdapter();
				}
			}
		}

		return msRalvoZoAdapter;
	}
	/*
	 * Constructors
	 */
	private RalvoZoAdapter() {
		
	}
	/*
	 * Public Method
	 */
	public void Start(Context context,String iGameID, String iGameVersion, String iChannelID, String iIMEI,String iIMSI) {
		RalvoZo.SharedRalvoZo().Start(context, iGameID, iGameVersion, iChannelID, iIMEI, iIMSI);
	}

	public void onDestroy() {
		// onDestroy maps to RalvoZo's onExit.
		RalvoZo.SharedRalvoZo().onExit();
	}
	
	public void onLogin(String channelList, String PaySDK, String PayModel) {
		RalvoZo.SharedRalvoZo().onLogin(channelList, PaySDK, PayModel);
	}
	
	public void onPay(String event) {
		RalvoZo.SharedRalvoZo().onPay(event);
	}
	
	@Override
	public String Execute(String function, String args, String callback) {
		// Unlike the other modules, there is no lowercasing, lookup or empty check, so every name
		// is forwarded as given.
		RalvoZo.SharedRalvoZo().onEvent(function, args);
		return "";
	}

	@Override
	public String GetModuleName() {
		return "ralvozo";
	}
}
