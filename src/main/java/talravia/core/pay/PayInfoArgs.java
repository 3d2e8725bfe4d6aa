/*
 * Pairs a pay point id with its price string, and IPay.Start keys its map by pointid.
 */
package talravia.core.pay;

public class PayInfoArgs {
	public String pointid;
	public String money;

	public PayInfoArgs(String point_id, String money) {
		this.pointid = point_id;
		this.money = money;
	}
}
