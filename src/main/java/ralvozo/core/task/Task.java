/*
 * Sends one BaseBean record to its upload URL as JSON, then keeps or removes the local copy
 * depending on the task type. run encodes the bean and posts only when the device is online and
 * the status is still TASK_UPLOAD. For an instant task, a failed or skipped post sets the delay
 * flag to "1" and inserts the record through DBManger. For a saved task, a successful post deletes
 * the row by id. onPost uses Apache HttpClient with 10-second timeouts and no retries, and a
 * socket read timeout counts as success.
 */
package ralvozo.core.task;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;

import ralvozo.common.Constant;
import ralvozo.core.bean.BaseBean;
import ralvozo.core.db.DBManger;

import kooframework.core.KooSysInfo;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

public class Task implements Runnable {
	
	private final static String TAG = Task.class.getSimpleName();
	
	/**
	 * Both timeouts are in milliseconds (10 * 1000 = 10 s) and are shared by both post methods.
	 */
	private int mConnectTimeOut = 10 * 1000;
	private int mRequestTimeOut = 10 * 1000;
	private int mNetType = 0;
	private String mMethod = Constant.HTTP_POST;
	private String mTaskType = Constant.INSTANT_UPLOAD;
	private String mTaskStatus = Constant.TASK_UPLOAD;
	
	private BaseBean mBaseBean = null;
	private Context mContext = null;
	
	/**
	 * run compares TaskType with ==, so only the Constant strings themselves match; any other
	 * String makes run neither save nor delete.
	 */
	public Task(Context context, BaseBean baseBean, String TaskType) {
		mBaseBean = baseBean;
		mContext = context;
		mTaskType = TaskType;
	}
	
	public void setNetType(int type){
		mNetType = type;
	}
	
	public int getNetType(){
		return mNetType;
	}
	
	public void setTaskStatus(String TaskStatus){
		mTaskStatus = TaskStatus;
	}
	
	public String getTaskStatus(){
		return mTaskStatus;
	}
	
	public void setMethod(String Method){
		mMethod = Method;
	}
	
	public String getMethod(){
		return mMethod;
	}

	@Override
	public void run() {
		// Encodes once before the status check; this string is what gets posted.
		String jsonData = mBaseBean.EncodeData();
		boolean bUpLoad = false;
		if(KooSysInfo.isConnectingToInternet(mContext)){
			// Status moves from upload to uploading to complete. A second run of the same task
			// skips the post, leaving bUpLoad false.
			if(mTaskStatus.equals(Constant.TASK_UPLOAD)){
				mTaskStatus = Constant.TASK_UPLOADING;
				bUpLoad = onUpLoad(jsonData);
				mTaskStatus = Constant.TASK_COMPLETE;
			}		
		}
				
		// An offline device or a failed post both reach this branch, so the record is marked
		// delayed and stored.
		if(mTaskType == Constant.INSTANT_UPLOAD){
			if(!bUpLoad){
				mBaseBean.setIsDelay("1");
				onSave(jsonData);
			}
		} else if(mTaskType == Constant.SAVE_UPLOAD){
			String id = mBaseBean.getId();
			if(bUpLoad)
				onDelete(id);
		}
	}
	
	private boolean onUpLoad(String jsonData){
		boolean doResult = false;
		if(mMethod.equals(Constant.HTTP_POST)){
			doResult = onPost(jsonData);
		}
		return doResult;
	}
	
	/**
	 * Writes through the bean's insert SQL and field array; the jsonData argument is not used, and
	 * the log encodes the bean again.
	 */
	private void onSave(String jsonData){
		DBManger.sharedDBManger().execInsertSql(mBaseBean.getInsertSQL(), mBaseBean.getFieldArray());	
		Log.d("save", mBaseBean.getTable() + " --->" + mBaseBean.EncodeData());
	}
	
	private void onDelete(String id){
		String[] idArray = {id};
		DBManger.sharedDBManger().execSQL(mBaseBean.getDeleteSQL(), idArray);
		Log.d("delete", mBaseBean.getTable() + " --->" + mBaseBean.EncodeData());
	}
	
	@SuppressWarnings("unused")
	private void onUpdate(String id, String upload_count){
		// Argument order must match the placeholders in getUpdateSQL: upload_count first, then id.
		String[] idArray = {upload_count, id};
		DBManger.sharedDBManger().execSQL(mBaseBean.getUpdateSQL(), idArray);
		Log.d("update", mBaseBean.getTable() + " ---> upload_count = " + upload_count);
	}
	
	private boolean onPost(String jsonData){
		boolean doResult = false;
		
		String table = mBaseBean.getTable();
		final BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, mConnectTimeOut);
		HttpConnectionParams.setSoTimeout(httpParameters, mRequestTimeOut);
		final DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		// Zero retries, and requests that were already sent are not retried either, so each run
		// makes at most one attempt.
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
		
		try {

			StringEntity entity = new StringEntity(jsonData, HTTP.UTF_8);  
			entity.setContentType("application/json; charset=utf-8");
			
			HttpPost httpPost = new HttpPost(mBaseBean.getUpLoadUrl());
			httpPost.setEntity(entity);
			
			HttpResponse hResponse = httpClient.execute(httpPost);
			int StatusCode = hResponse.getStatusLine().getStatusCode();
			// Only status 200 counts as success; any other status, including other 2xx codes,
			// returns false.
			if(StatusCode == HttpStatus.SC_OK){
				doResult = true;
			} else {
				doResult = false;
			}
			
			// The response body is read only for logging, and errors while reading it do not
			// change doResult.
			if(doResult){
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(hResponse.getEntity().getContent()));
					StringBuilder builder = new StringBuilder();
					
					for (String s = reader.readLine(); s != null; s = reader.readLine()) {
						builder.append(s);
					}
					reader.close();
					Log.d(TAG,table + " ->" + builder.toString() + " upload success");
				} catch (IllegalStateException e) {
					Log.e(TAG, table + " error: IllegalStateException " + e.getMessage());
				} catch (IOException e) {
					Log.e(TAG, table + " error: IOException " + e.getMessage());
				}//end of  try{}catch{}
			}//end of if(doResult){}
			
		} catch (UnsupportedEncodingException e) {
			doResult = false;
			Log.e(TAG, table + " error: UnsupportedEncodingException " + e.getMessage());
		} catch (ClientProtocolException e) {
			doResult = false;
			Log.e(TAG, table + " error: ClientProtocolException " + e.getMessage());
		} catch (IOException e) {
			if(e.getClass() == HttpHostConnectException.class){
				doResult = false;
				Log.e(TAG, table + " error: HttpHostConnectException " + e.getMessage());
			}else if(e.getClass() == ConnectTimeoutException.class){
				doResult = false;
				Log.e(TAG, table + " error: ConnectTimeoutException " + e.getMessage());
			}else if(e.getClass() == SocketTimeoutException.class){
				doResult = true;
				Log.e(TAG, table + " error: SocketTimeoutException " + e.getMessage() +" [default upload success]");
			}
		}finally{
			// Shuts down the client's connections on every path, including after exceptions.
			httpClient.getConnectionManager().shutdown();
		}
		
		return doResult;
	}
	
	@SuppressWarnings("unused")
	private boolean onPostWithURLConnection(String jsonData){
		
		boolean doResult = false;
		String table = mBaseBean.getTable();
		
		HttpURLConnection connection = null;
		try {
			URL Url = new URL(mBaseBean.getUpLoadUrl());
			connection = (HttpURLConnection) Url.openConnection(); 
			connection.setDoOutput(true);  
			connection.setDoInput(true);   
			connection.setRequestMethod(mMethod);
			connection.setUseCaches(false);  
			connection.setConnectTimeout(mConnectTimeOut);
			connection.setReadTimeout(mRequestTimeOut);
			connection.addRequestProperty("Content-Type", "text/plain; charset=utf-8"); 
			
			OutputStream outStream = connection.getOutputStream();
			DataOutputStream writeData = new DataOutputStream(outStream);
			writeData.writeBytes(jsonData);
			writeData.flush();
			writeData.close();
			
			InputStream inStream = connection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
			StringBuilder builder = new StringBuilder();
			
			for (String s = reader.readLine(); s != null; s = reader.readLine()) {
				builder.append(s);
			}
			reader.close();
			
			int ResponseCode = connection.getResponseCode();
			if(ResponseCode == HttpStatus.SC_OK){
				doResult = true;
			} else {
				doResult = false;
			}
			
			Log.d(TAG, mBaseBean.getTable() + " -> ResponseCode = "+ ResponseCode + " - > " + builder.toString());
		} catch (MalformedURLException e) {
			doResult = false;
			Log.e(TAG, table + " -> MalformedURLException " + e.getMessage());
		} catch (ProtocolException e) {
			doResult = false;
			Log.e(TAG, table + " -> ProtocolException " + e.getMessage());
		} catch (IllegalAccessError e) {
			doResult = false;
			Log.e(TAG, table + " -> " + e.getMessage());
		} catch (IllegalArgumentException e) {
			doResult = false;
			Log.e(TAG, table + " -> IllegalArgumentException " + e.getMessage());
		} catch (IOException e) {
			// ConnectException returns false and SocketTimeoutException returns true; any other
			// IOException leaves doResult false.
			if(e.getClass() == ConnectException.class){
				doResult = false;
				Log.e(TAG, table + " -> ConnectException " + e.getMessage());
			}else if(e.getClass() == SocketTimeoutException.class){
				doResult = true;
				Log.e(TAG, table + " -> SocketTimeoutException " + e.getMessage() +" default upload success");
			}
		} finally {
            // The connection stays null when URL parsing or openConnection fails, so it is
            // disconnected only if it was created.
            if (connection != null) {
            	connection.disconnect();
            }
        }
		
		return doResult;
	}
	
}
