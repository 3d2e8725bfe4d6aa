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
		mModule.clear();
		
		KooSysAdapter _KooSysAdapter = KooSysAdapter.SharedKooSysAdapter(context);
		mModule.put(_KooSysAdapter.GetModuleName(), _KooSysAdapter);
		TalraViaAdapter mTalraViaAdapter = new TalraViaAdapter(context);
		mModule.put(mTalraViaAdapter.GetModuleName(), mTalraViaAdapter);
		KooAyncAdapter mKooAyncAdapter = new KooAyncAdapter(context, handler);
		mModule.put(mKooAyncAdapter.GetModuleName(), mKooAyncAdapter);
		RalvoZoAdapter _RalvoZoAdapter = RalvoZoAdapter.SharedRalvoZoAdapter();
		_RalvoZoAdapter.Start(context, KooSysInfo.GetGameID(context, "GAME_ID"), KooSysInfo.GetVersion(context),
				KooSysInfo.GetChannelID(context, "TD_CHANNEL_ID"), KooSysInfo.getIMEI(context), KooSysInfo.getIMSI(context));
		mModule.put(_RalvoZoAdapter.GetModuleName(), _RalvoZoAdapter);
		KooJSCBAdapter _KooJSCBAdapter = KooJSCBAdapter.SharedJSCBAdapter();
		_KooJSCBAdapter.Start(handler);
		mModule.put(_KooJSCBAdapter.GetModuleName(), _KooJSCBAdapter);
		PayManger payManger = PayManger.SharedPayManger();
		payManger.Start(context);
		mModule.put(payManger.GetModuleName(), payManger);
		return true;
	}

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

	public String RequestChannel(String moudle, String function, String args, String callback)
	{
		if (moudle == null || moudle.equals(""))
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
		final String _moudle = moudle.toLowerCase();
		Module _module = (Module) mModule.get(_moudle);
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
		Iterator iter = mModule.keySet().iterator();
		while (iter.hasNext())
		{
			Module module = (Module) mModule.get(iter.next());
			module.onDestroy();
		}
	}

	public void onResume(final Activity page)
	{
		Iterator iter = mModule.keySet().iterator();
		while (iter.hasNext())
		{
			Module module = (Module) mModule.get(iter.next());
			module.onResume(page);
		}
	}

	public void onPause(final Activity page)
	{
		Iterator iter = mModule.keySet().iterator();
		while (iter.hasNext())
		{
			Module module = (Module) mModule.get(iter.next());
			module.onPause(page);
		}
	}

}
