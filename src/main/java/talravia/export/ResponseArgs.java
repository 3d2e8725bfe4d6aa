package talravia.export;

/**
 * Sent as Message.obj; callBack names whom the answer is for, args is its payload.
 */
public class ResponseArgs {
	public String callBack;
	public String args;

	public ResponseArgs(String callBack, String args) {
		this.callBack = callBack;
		this.args = args;
	}
}
