/*
 * Base record for one stats log entry. It holds the device and game fields that each log type
 * shares, plus a table name and SQL strings that each subclass fills in through the ITable
 * setters. Subclasses call the nine-argument constructor and register their own table, SQL and
 * upload URL. They then append their extra values in getFieldArray and their extra keys in
 * EncodeData and DecodeData. getFieldArray supplies the values for an insert row, EncodeData
 * builds the JSON body for upload, and DecodeData refills the fields from a JSON object whose keys
 * are named like the table columns.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBean implements ITable {
	/**
	 * These stay empty until a subclass sets them, so a plain BaseBean reports an empty table name
	 * and empty SQL.
	 */
	private String mTABLE 									= "";
	private String mINSERT_SQL 								= "";
	private String mSELECT_SQL 								= "";
	private String mDELETE_SQL 								= "";
	private String mUPDATE_SQL 								= "";
	
	private String upLoadUrl								= "";
	
	protected String protocol								= "1.0.0";
	/**
	 * Stored as text and placed as the last base value in getFieldArray; each subclass UPDATE_SQL
	 * rewrites this column by id.
	 */
	protected String upload_count 							= "1";
	protected String gameId;
	protected String gameVer;
	protected String model;
	protected String time; 
	protected String imei; 
	protected String sys; 
	protected String sysVer; 
	protected String channelId; 
	protected String imsi; 
	/**
	 * Despite its name this is the delay flag: getIsDelay and setIsDelay read and write it, and
	 * EncodeData sends it under the key isDelay.
	 */
	protected String isImmediately							= "0";
	/**
	 * Stays "-1" until a subclass constructor or DecodeData sets it; EncodeData never sends it.
	 */
	protected String id										= "-1";
	
	public BaseBean(){
		
	}
	
	/**
	 * Each null or empty argument becomes "-1", so a bean built here never holds null in these
	 * nine fields; for example, model "" is stored as "-1". The setters below do no such check.
	 */
	public BaseBean(String gameId,String gameVer,String model,String imei,String sys,String sysVer,String channelId,String imsi,String time){
		String ValueDefault = "-1";
		
		if(gameId == null || gameId.equals(""))
			gameId = ValueDefault;
		
		if(channelId == null || channelId.equals(""))
			channelId = ValueDefault;
		
		if(gameVer == null || gameVer.equals(""))
			gameVer = ValueDefault;
		
		if(model == null || model.equals(""))
			model = ValueDefault;
		
		if(imei == null || imei.equals(""))
			imei = ValueDefault;
		
		if(imsi == null || imsi.equals(""))
			imsi = ValueDefault;
		
		if(sys == null || sys.equals(""))
			sys = ValueDefault;
		
		if(sysVer == null || sysVer.equals(""))
			sysVer = ValueDefault;
		
		if(time == null || time.equals(""))
			time = ValueDefault;
		
		
		this.channelId = channelId; 
		this.gameId = gameId; 
		this.gameVer = gameVer; 
		this.model = model;
		this.imei = imei; 
		this.imsi = imsi; 
		this.sys = sys; 
		this.sysVer = sysVer; 
		this.time = time; 
	}
	
	public String getUploadCount() {
		return upload_count;
	}
	
	public void setUploadCount(String upload_count) {
		this.upload_count = upload_count;
	}
	
	public String getGameId() {
		return gameId;
	}
	
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	
	public String getGameVer() {
		return gameVer;
	}
	
	public void setGameVer(String gameVer) {
		this.gameVer = gameVer;
	}
	
	public String getModel() {
		return model;
	}
	
	public void setModel(String model) {
		this.model = model;
	}
	
	public String getTime() {
		return time;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
	
	public String getIMEI() {
		return imei;
	}
	
	public void setIMEI(String imei) {
		this.imei = imei;
	}
	
	public String getSys() {
		return sys;
	}
	
	public void setSys(String sys) {
		this.sys = sys;
	}
	
	public String getSysVer() {
		return sysVer;
	}
	
	public void setSysVer(String sysVer) {
		this.sysVer = sysVer;
	}
	
	public String getChannelId() {
		return channelId;
	}
	
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public String getIMSI() {
		return imsi;
	}
	
	public void setIMSI(String imsi) {
		this.imsi = imsi;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsDelay() {
		return isImmediately;
	}

	public void setIsDelay(String isDelay) {
		this.isImmediately = isDelay;
	}

	public void setUpLoadUrl(String url){
		upLoadUrl = url;
	}
	
	public String getUpLoadUrl(){
		return upLoadUrl;
	}
	
	@Override
	public String getTable() {
		return mTABLE;
	}

	@Override
	public String getInsertSQL() {
		return mINSERT_SQL;
	}

	@Override
	public String getSelectSQL() {
		return mSELECT_SQL;
	}

	@Override
	public String getDeleteSQL() {
		return mDELETE_SQL;
	}
	
	@Override
	public String getUpdateSQL() {
		return mUPDATE_SQL;
	}

	@Override
	public void setTable(String table) {
		mTABLE = table;
	}

	@Override
	public void setInsertSQL(String sql) {
		mINSERT_SQL = sql;
	}

	@Override
	public void setSelectSQL(String sql) {
		mSELECT_SQL = sql;
	}

	@Override
	public void setDeleteSQL(String sql) {
		mDELETE_SQL = sql;
	}
	
	@Override
	public void setUpdateSQL(String sql) {
		mUPDATE_SQL = sql;
	}
	
	/**
	 * The order matches the columns after id in each subclass INSERT_SQL, which binds these values
	 * by position, so reordering here shifts values into the wrong columns. Subclasses append
	 * their own values after upload_count.
	 */
	@Override
	public ArrayList<String> getFieldArray() {
		ArrayList<String> fields = new ArrayList<String>();
    	
		fields.add(channelId);
		fields.add(gameId);
		fields.add(gameVer);
		fields.add(imei);
		fields.add(imsi);
		fields.add(isImmediately);
		fields.add(model);
		fields.add(time);
		fields.add(sys);
		fields.add(sysVer);
		fields.add(upload_count);
		return fields;
	}

	@Override
	public String EncodeData() {
		// If a put fails, the object built so far is still returned, because jsonData is already
		// non-null; id and upload_count are not sent.
		JSONObject jsonData = null;
        try {
        	jsonData = new JSONObject();  
        	jsonData.put("gameID", gameId);
        	jsonData.put("gameVersion", gameVer);
        	jsonData.put("device", model);
        	jsonData.put("imei",imei);
        	jsonData.put("os", sys);
        	jsonData.put("osVersion", sysVer);
        	jsonData.put("channelID", channelId);
        	jsonData.put("imsi", imsi);
        	jsonData.put("dt", time);
        	jsonData.put("isDelay",isImmediately);
        	jsonData.put("protocolVersion",protocol);
        } catch (JSONException e) {
        	Log.e("PayBean.formatData","error:"+e.getMessage());
        }
		return jsonData != null ?jsonData.toString():"";
	}

	@Override
	public boolean DecodeData(String jsonData) {
		boolean bResult = false;
		try{
			JSONObject jsonObject = new JSONObject(jsonData);
			
			this.id = jsonObject.getString("id");
			this.channelId = jsonObject.getString("channelId");
			this.gameId = jsonObject.getString("gameId");
			this.gameVer = jsonObject.getString("gameVer");
			this.imei = jsonObject.getString("imei");
			this.imsi = jsonObject.getString("imsi");
			this.isImmediately = jsonObject.getString("isImmediately");
			this.model = jsonObject.getString("model");
			this.time = jsonObject.getString("time");
			this.sys = jsonObject.getString("sys");
			this.sysVer = jsonObject.getString("sysVer");
			this.upload_count = jsonObject.getString("upload_count");
			
			bResult = true;
		}catch(JSONException e){
			Log.e("PayBean.formatData","error:"+e.getMessage());
		}
		
		return bResult;
	}

}
