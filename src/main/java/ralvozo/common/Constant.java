/*
 * Shared settings for the stats beans: an upload endpoint for each log type, HTTP method names, an
 * upload limit, and string codes for task states and upload modes.
 */
package ralvozo.common;

public class Constant {
	public static final boolean DEBUG_ERROR_TEST 			= false;
	
	public static final String URL_LOGIN					= "https://stats.example:18044/RalvoZo/login/log";
	public static final String URL_ERROR_LOG				= "https://stats.example:18044/RalvoZo/error/log";
	public static final String URL_EVENT					= "https://stats.example:18044/RalvoZo/event/log";
	public static final String URL_PAY						= "https://stats.example:18044/RalvoZo/pay/log";
	
	public static final String HTTP_GET						= "GET";
	public static final String HTTP_POST					= "POST";
	
	public static final int	   UPLOAD_MAXCOUNT				= 5;
	
	public static final String TASK_UPLOAD					= "0";
	public static final String TASK_UPLOADING				= "1";
	public static final String TASK_COMPLETE				= "2";
	public static final String TASK_STOP					= "3";
	
	/**
	 * INSTANT_UPLOAD is "0", the same value BaseBean gives isImmediately by default.
	 */
	public static final String INSTANT_UPLOAD				= "0";
	public static final String SAVE_UPLOAD					= "1";
}
