/*
 * Base class for carrier pay SDK wrappers. Start stores the Context, indexes the pay points by
 * pointid and then calls the subclass's Init. Subclasses implement Pay for a pointid and report
 * through the callback set with SetPayCallBackFunction.
 */
package talravia.core.pay;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class IPay {
	public enum PAY_SDK {
		NONE, MM, MOBILE, UNICOM, TELECOM
	}

	protected Map<String, PayInfoArgs> mPayMap = null;
	protected IPayCallBack mPayCallBack = null;
	protected Context mContext = null;

	public IPay() {
		if (mPayMap == null) {
			mPayMap = new HashMap<String, PayInfoArgs>();
		}
	}

	public void SetPayCallBackFunction(IPayCallBack func) {
		mPayCallBack = func;
	}

	public Boolean Start(Context context, PayInfoArgs[] pointMap) {
		mContext = context;

		for (int i = 0; i < pointMap.length; i++) {
			// If two points share a pointid, the later one replaces the earlier.
			mPayMap.put(pointMap[i].pointid, pointMap[i]);
		}

		Init(context);

		return true;
	}

	abstract public Boolean Init(Context context);

	/*
	 * Pay
	 */
	abstract public Boolean Pay(String pointid);
}
