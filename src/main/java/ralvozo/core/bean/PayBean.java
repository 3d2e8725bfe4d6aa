/*
 * Payment log record: it adds pay point, price, result, payer and pay mode to the base fields,
 * stores them in pay_log and uploads them to the pay URL. Construction, row values, JSON and
 * decoding work as in the other beans, with five extra values each.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import ralvozo.common.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBean extends BaseBean implements ITable {

	private static final String TABLE 					= "pay_log";
	
	private static final String INSERT_SQL 				= "INSERT INTO pay_log(id,channelId,gameId,gameVer,imei,imsi,isImmediately,model,time,sys,sysVer,upload_count,pointInfo,price,payResult,payUse,payMethod) VALUES(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
	/**
	 * Rows are removed, or have their upload count updated, by id; UPDATE binds upload_count
	 * before id.
	 */
	private static final String DELETE_SQL 				= "DELETE FROM pay_log WHERE id=?;";
	private static final String UPDATE_SQL 				= "UPDATE pay_log SET upload_count=? WHERE id=?;";
	private static final String SELECT_SQL 				= "SELECT * FROM pay_log;";

	private String pointInfo;						// 付费点信息
	private String price;							// 价钱
	private String payResult;						// 付费结果
	private String payUse;							// 付费用户
	private String payMethod;						// 付费模式
	
	public PayBean(){
		initTable();
	}
	
	private void initTable(){
		setUpLoadUrl(Constant.URL_PAY);
		setTable(TABLE);
		setInsertSQL(INSERT_SQL);
		setDeleteSQL(DELETE_SQL);
		setUpdateSQL(UPDATE_SQL);
		setSelectSQL(SELECT_SQL);
	}
	
	public PayBean(String gameId,String gameVer,String model,String imei,String sys,String sysVer,String channelId,String imsi
			,String time,String pointInfo,String price,String isDelay,String id,String payResult,String payUse,String payMethod){
		super(gameId, gameVer, model, imei, sys, sysVer, channelId, imsi, time);
		
		// Pay fields and id default to "0" when null or empty, while base fields default to "-1":
		// price "" gives "0", but gameId "" gives "-1". isDelay is stored as given.
		String ValueDefault = "0";
		
		if(pointInfo == null || pointInfo.equals(""))
			pointInfo = ValueDefault;
		
		if(price == null || price.equals(""))
			price = ValueDefault;
		
		if(payResult == null || payResult.equals(""))
			payResult = ValueDefault;
		
		if(time != null && time.equals(""))
			time = ValueDefault;
		
		if(id == null || id.equals(""))
			id = ValueDefault;
		
		if(payUse == null || payUse.equals(""))
			payUse = ValueDefault;
		
		if(payMethod == null || payMethod.equals(""))
			payMethod = ValueDefault;
		
		this.id = id;
		this.isImmediately = isDelay;
		this.pointInfo = pointInfo;
		this.price = price;
		this.payResult = payResult;
		this.payUse = payUse;
		this.payMethod = payMethod;
		
		initTable();
	}

	@Override
	public ArrayList<String> getFieldArray() {
		ArrayList<String> tableField = super.getFieldArray();
		tableField.add(pointInfo);
    	tableField.add(price);
    	tableField.add(payResult);
    	tableField.add(payUse);
    	tableField.add(payMethod);
		
		return tableField;
	}
	
	@Override
	public String EncodeData() {
		JSONObject jsonData = null;
		// Extends the base JSON with the upload keys point, money, result, payUse and payMethod; a
		// "" base string makes parsing throw, so "" is returned.
		String jsonobject = super.EncodeData();
        try {
        	jsonData = new JSONObject(jsonobject);
        	jsonData.put("point", pointInfo);
        	jsonData.put("money", price);
        	jsonData.put("result", payResult);
        	jsonData.put("payUse", payUse);
        	jsonData.put("payMethod", payMethod);
        } catch (JSONException e) {
        	Log.e("PayBean.formatData","error:"+e.getMessage());
        }
		return jsonData != null ?jsonData.toString():"";
	}

	@Override
	public boolean DecodeData(String jsonData) {
		boolean bResult = false;
		try{
			bResult = super.DecodeData(jsonData);
			// Pay keys are the column names pointInfo, price, payResult, payUse and payMethod,
			// read only after the base fields decode.
			if(bResult){
				JSONObject jsonObject = new JSONObject(jsonData);
						
				this.pointInfo = jsonObject.getString("pointInfo");
				this.price = jsonObject.getString("price");
				this.payResult = jsonObject.getString("payResult");
				this.payUse = jsonObject.getString("payUse");
				this.payMethod = jsonObject.getString("payMethod");
			}
		}catch(JSONException e){
			Log.e("PayBean.formatData","error :"+e.getMessage());
		}
		return bResult;
	}

}
