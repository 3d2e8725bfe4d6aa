/*
 * Login log record: it adds a channel list, an SMS pay mode and SDK info to the base fields,
 * stores them in login_log and uploads them to the login URL. Construction, row values, JSON and
 * decoding follow the same pattern as EventsBean and PayBean.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import ralvozo.common.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginBean extends BaseBean  implements ITable {
	 

	private static final String TABLE = "login_log";
	private static final String INSERT_SQL = "INSERT INTO login_log(id,channelId,gameId,gameVer,imei,imsi,isImmediately,model,time,sys,sysVer,upload_count,channelList,SMSPayMethod,sdk) VALUES(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
	private static final String DELETE_SQL = "DELETE FROM login_log WHERE id=?;";
	private static final String UPDATE_SQL = "UPDATE login_log SET upload_count=? WHERE id=?;";
	private static final String SELECT_SQL = "SELECT * FROM login_log ;";

	private String channelList;
	private String SMSPayModel;
	private String SDKinfo;

	public LoginBean() {
		initTable();
	}

	private void initTable() {
		setUpLoadUrl(Constant.URL_LOGIN);
		setTable(TABLE);
		setInsertSQL(INSERT_SQL);
		setDeleteSQL(DELETE_SQL);
		setUpdateSQL(UPDATE_SQL);
		setSelectSQL(SELECT_SQL);
	}

	public LoginBean(String gameId, String gameVer, String model, String imei, String sys,
				String sysVer, String channelId, String imsi, String time, String isDelay,
				String id, String sdk, String channelList, String SMSPayMethod) {
		super(gameId, gameVer, model, imei, sys, sysVer, channelId, imsi, time);
		
		// sdk and SMSPayMethod default to "0" when null or empty; channelList, id and isDelay are
		// kept as given.
		String ValueDefault = "0";

		if (sdk == null || sdk.equals(""))
			sdk = ValueDefault;

		if (SMSPayMethod == null || SMSPayMethod.equals(""))
			SMSPayMethod = ValueDefault;
		
		this.id = id;
		this.isImmediately = isDelay;
		this.SDKinfo = sdk;
		this.channelList = channelList;
		this.SMSPayModel = SMSPayMethod;

		initTable();
	}

	@Override
	public ArrayList<String> getFieldArray() {
		ArrayList<String> tableField = super.getFieldArray();
		
		tableField.add(channelList);
		tableField.add(SMSPayModel);
		tableField.add(SDKinfo);

		return tableField;
	}
	
	@Override
	public String EncodeData() {
		JSONObject jsonData = null;
		String jsonobject = super.EncodeData();
		try {
			jsonData = new JSONObject(jsonobject);
			
			// The upload keys here are sdk, channelList and SMSPayModel, which differ from the
			// column key SMSPayMethod that DecodeData reads.
			jsonData.put("sdk", SDKinfo);
			jsonData.put("channelList", channelList);
			jsonData.put("SMSPayModel", SMSPayModel);
		} catch (JSONException e) {
			Log.e("LoginBean.formatData", "error :" + e.getMessage());
		}
		return jsonData != null ? jsonData.toString() : "";
	}

	@Override
	public boolean DecodeData(String jsonData) {
		boolean bResult = false;
		try {
			// Login fields are read only if the base decode succeeded; the pay-mode value comes
			// from the key SMSPayMethod.
			bResult = super.DecodeData(jsonData);
			if(bResult){
				JSONObject jsonObject = new JSONObject(jsonData);

				this.SDKinfo = jsonObject.getString("sdk");
				this.channelList = jsonObject.getString("channelList");
				this.SMSPayModel = jsonObject.getString("SMSPayMethod");

				bResult = true;
			}
		} catch (JSONException e) {
			Log.e("LoginBean.formatData", "error:" + e.getMessage());
			e.printStackTrace();
		}
		return bResult;
	}


}
