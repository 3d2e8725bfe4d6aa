/*
 * Routes calls addressed by module name to registered Module instances and passes Android
 * lifecycle events on to every one of them. Start builds the registry, keyed by each module's
 * GetModuleName, and must run before RegisterModule, RequestChannel or the lifecycle methods,
 * since they all use the map it creates. RequestChannel lowercases the module name, looks it up
 * and hands function, args and callback to that module's Execute, returning an empty string
 * instead of null.
 */
package talravia.export;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import talravia.core.KooAyncAdapter;
import talravia.core.RalvoZoAdapter;
import talravia.core.KooJSCBAdapter;
import talravia.core.TalraViaAdapter;
import talravia.core.KooSysAdapter;
import talravia.core.pay.PayManger;

import kooframework.core.KooSysInfo;

public class ChannelExport
{
	private static final String TAG = ChannelExport.class.getSimpleName();

	private static ChannelExport mChannelExport = null;

	private Map<String, Module> mModule = null;

	private ChannelExport()
	{
		
	}

	public static ChannelExport SharedChannelExport()
	{
		if (mChannelExport == null)
		{
			mChannelExport = new ChannelExport();
		}
		return mChannelExport;
	}

	public boolean Start(Context context, Handler handler)
	{
		if (mModule == null)
		{
			mModule = new HashMap<String, Module>();
		}
		// Clearing means a repeated Start rebuilds the set from scratch, dropping modules added
		// earlier through RegisterModule.
		mModule.clear();
		
		KooSysAdapter kooSysAdapter = KooSysAdapter.SharedKooSysAdapter(context);
		mModule.put(kooSysAdapter.GetModuleName(), kooSysAdapter);
		TalraViaAdapter talraViaAdapter = new TalraViaAdapter(context);
		mModule.put(talraViaAdapter.GetModuleName(), talraViaAdapter);
		KooAyncAdapter kooAyncAdapter = new KooAyncAdapter(context, handler);
		mModule.put(kooAyncAdapter.GetModuleName(), kooAyncAdapter);
		RalvoZoAdapter ralvoZoAdapter = RalvoZoAdapter.SharedRalvoZoAdapter();
		// This adapter is started with the game id, version, channel id, IMEI and IMSI from
		// KooSysInfo before it is registered.
		ralvoZoAdapter.Start(context, KooSysInfo.GetGameID(context, "GAME_ID"), KooSysInfo.GetVersion(context),
				KooSysInfo.GetChannelID(context, "TD_CHANNEL_ID"), KooSysInfo.getIMEI(context), KooSysInfo.getIMSI(context));
		mModule.put(ralvoZoAdapter.GetModuleName(), ralvoZoAdapter);
		KooJSCBAdapter kooJSCBAdapter = KooJSCBAdapter.SharedJSCBAdapter();
		kooJSCBAdapter.Start(handler);
		mModule.put(kooJSCBAdapter.GetModuleName(), kooJSCBAdapter);
		PayManger payManger = PayManger.SharedPayManger();
		payManger.Start(context);
		mModule.put(payManger.GetModuleName(), payManger);
		return true;
	}

	/**
	 * An empty key or a null module throws NullPointerException; an existing key is replaced.
	 */
	public boolean RegisterModule(String key, Module module)
	{
		if (key == null || key.equals(""))
		{
			throw new NullPointerException(
					"key is null or key value is null");
		}

		if (module == null)
		{
			throw new NullPointerException("module is null");
		}

		mModule.put(key, module);
		return true;
	}

	public String RequestChannel(String module, String function, String args, String callback)
	{
		if (module == null || module.equals(""))
		{
			throw new NullPointerException(
					"key is null or key value is null");
		}
		
		if (function == null || function.equals(""))
		{
			throw new NullPointerException(
					"key is null or key value is null");
		}
		
		String ret = "";
		// Lookup uses the lowercased name, so "Pay" finds only an entry stored under "pay".
		final String name = module.toLowerCase();
		Module _module = mModule.get(name);
		if (_module == null)
		{
			ret = "";
		}
		else
		{
			ret = _module.Execute(function, args, callback);
			if (ret == null)
			{
				ret = "";
			}
		}

		return ret;
	}

	public void onDestroy()
	{
		// Modules are visited in HashMap iteration order, which is not fixed; the same applies to
		// onResume and onPause.
		Iterator iter = mModule.keySet().iterator();
		while (iter.hasNext())
		{
			Module module = mModule.get(iter.next());
			module.onDestroy();
		}
	}

	public void onResume(final Activity page)
	{
		Iterator iter = mModule.keySet().iterator();
		while (iter.hasNext())
		{
			Module module = mModule.get(iter.next());
			module.onResume(page);
		}
	}

	public void onPause(final Activity page)
	{
		Iterator iter = mModule.keySet().iterator();
		while (iter.hasNext())
		{
			Module module = mModule.get(iter.next());
			module.onPause(page);
		}
	}

}
