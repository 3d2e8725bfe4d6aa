/*
 * A pay wrapper uses this to report a result code for a pay point, tagged with the SDK that
 * produced it.
 */
package talravia.core.pay;

public abstract class IPayCallBack {
	// 结果回调
	abstract public Boolean PayResult(IPay.PAY_SDK paySdk, int enumResult, String pointid);
}
