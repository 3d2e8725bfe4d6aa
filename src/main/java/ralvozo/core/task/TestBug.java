package ralvozo.core.task;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one JSON error record per call by HTTP POST. Each call builds its own client and shuts it
 * down again.
 */
public class TestBug {
	private static final String TAG = TestBug.class.getSimpleName();
	private static final String mUrl = "https://errorlog.example:18044/RalvoZo/error/log";

	/** Connection timeout of the post request */
	private final static int mConnectTimeOut = 3000;
	/** Read timeout of the post request */
	private final static int mRequestTimeOut = 5000;

	/**
	 * Builds the flat JSON body for onPost. The object is never null after construction, so a
	 * failed put returns the fields added so far rather than the empty string.
	 */
	public static String Encode(String device, String net_type,
			String imei, String upload_time, String event) {
		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject();
			jsonObject.put("net_type", net_type);
			jsonObject.put("imei", imei);
			jsonObject.put("upload_time", upload_time);
			jsonObject.put("event", event);
			jsonObject.put("device", device);

		} catch (JSONException e) {
			Log.e(TAG, "error :" + e.getMessage());
		}

		return jsonObject != null ? jsonObject.toString() : "";
	}

	/**
	 * Can block for up to the 3000 ms connect timeout plus the 5000 ms read timeout. Empty input
	 * returns before any request is made.
	 */
	public static void onPost(String jsonData) {
		if (jsonData.equals("")) {
			Log.e(TAG, "jsonData is null");
			return;
		}
		
		// Request parameters
		BasicHttpParams httpParameters = new BasicHttpParams(); 
		// Connection timeout
		HttpConnectionParams.setConnectionTimeout(httpParameters, mConnectTimeOut); 
		// Socket read timeout
		HttpConnectionParams.setSoTimeout(httpParameters, mRequestTimeOut);

		HttpClient httpClient = new DefaultHttpClient(httpParameters);

		try {
			StringEntity entity = new StringEntity(jsonData, HTTP.UTF_8);
			HttpPost httpPost = new HttpPost(mUrl);
			httpPost.setEntity(entity);

			// Only status 200 is logged as a success; any other code ends without a log line.
			HttpResponse hResponse = httpClient.execute(httpPost);
			// Response
			if (hResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				Log.d(TAG, "error upload success");
			}
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "error : " + e.getMessage());
		} catch (ClientProtocolException e) {
			Log.e(TAG, e.getMessage());
		} catch (IOException e) {
			// These checks compare exact classes, so subclasses of these types and every other
			// IOException end without a log line.
			if (e.getClass() == HttpHostConnectException.class) {
				Log.e(TAG, "error : " + e.getMessage());
			} else if (e.getClass() == ConnectTimeoutException.class) {
				Log.e(TAG, "error : " + e.getMessage());
			} else if (e.getClass() == SocketTimeoutException.class) {
				Log.e(TAG, "error : " + e.getMessage());
			}
		} finally {
			// Runs on every path so the connections of this per-call client are released.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
