/*
 * Event log record: it adds an event name and two argument strings to the base fields, stores them
 * in the event_log table and uploads them to the event URL. Both constructors end in initTable, so
 * each instance carries its table, SQL and URL.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import ralvozo.common.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class EventsBean extends BaseBean implements ITable {

	private static final String TABLE 					= "event_log";
	private static final String INSERT_SQL 				= "INSERT INTO event_log(id,channelId,gameId,gameVer,imei,imsi,isImmediately,model,time,sys,sysVer,upload_count,eventInfo,eventParameter,eventParameter2) VALUES(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
	/**
	 * DELETE binds the row id; UPDATE binds upload_count first, then id.
	 */
	private static final String DELETE_SQL 				= "DELETE FROM event_log WHERE id=?;";
	private static final String UPDATE_SQL 				= "UPDATE event_log SET upload_count=? WHERE id=?;";
	private static final String SELECT_SQL 				= "SELECT * FROM event_log;";

	private String eventInfo;
	private String eventParameter;
	private String eventParameter2;
	
	public EventsBean(){
		initTable();
	}
	
	private void initTable(){
		setUpLoadUrl(Constant.URL_EVENT);
		setTable(TABLE);
		setInsertSQL(INSERT_SQL);
		setDeleteSQL(DELETE_SQL);
		setUpdateSQL(UPDATE_SQL);
		setSelectSQL(SELECT_SQL);
	}
	
	public EventsBean(String gameId,String gameVer,String model,String imei,String sys,String sysVer,String channelId,String imsi
			,String time,String eventInfo,String eventParameter,String isDelay,String eventParameter2,String id){
		super(gameId, gameVer, model, imei, sys, sysVer, channelId, imsi, time);
		
		// Event fields default to "0", unlike the "-1" the base constructor uses; id and isDelay
		// are stored as given, so they may be null.
		String ValueDefault = "0";
		
		if(eventInfo == null || eventInfo.equals(""))
			eventInfo = ValueDefault;
		
		if(eventParameter == null || eventParameter.equals(""))
			eventParameter = ValueDefault;
		
		if(eventParameter2 == null || eventParameter2.equals(""))
			eventParameter2 = ValueDefault;
		
		this.id = id;
		this.isImmediately = isDelay;
		this.eventInfo = eventInfo; 
		this.eventParameter = eventParameter; 
		this.eventParameter2 = eventParameter2;
		
		initTable();
	}
	
	@Override
	public ArrayList<String> getFieldArray() {
		ArrayList<String> tableField = super.getFieldArray();
		tableField.add(eventInfo);
    	tableField.add(eventParameter);
    	tableField.add(eventParameter2);
		
		return tableField;
	}
	
	@Override
	public String EncodeData() {
		JSONObject jsonData = null;
		// The base JSON is parsed again and extended; if the base returned "", parsing throws and
		// the result is "" as well.
		String jsonobject = super.EncodeData();
        try {
        	jsonData = new JSONObject(jsonobject);
        	jsonData.put("eventName", eventInfo);  
        	jsonData.put("eventArgs", eventParameter);
        	jsonData.put("eventArgs2", eventParameter2);
        } catch (JSONException e) {
        	Log.e("OtherEventsBean.formatData","error:"+e.getMessage());
        }
		return jsonData != null ?jsonData.toString():"";
	}

	@Override
	public boolean DecodeData(String jsonData) {
		boolean bResult = false;
		try{
			bResult = super.DecodeData(jsonData);
			// Event keys are read only after the base fields decode, using the column names
			// eventInfo, eventParameter and eventParameter2 rather than the upload keys.
			if(bResult) {
				JSONObject jsonObject = new JSONObject(jsonData);
				
				this.eventInfo = jsonObject.getString("eventInfo"); 
				this.eventParameter = jsonObject.getString("eventParameter"); 
				this.eventParameter2 = jsonObject.getString("eventParameter2");
				
				bResult = true;
			}
		}catch(JSONException e){
			Log.e("PayBean.formatData","error:"+e.getMessage());
		}
		return bResult;
	}

}
