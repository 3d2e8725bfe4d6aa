/*
 * Contract for a loggable record: its table name and SQL strings, its insert values, and its JSON
 * encoding and decoding.
 */
package ralvozo.core.bean;

import java.util.ArrayList;

public interface ITable {
	public String getTable();
	public String getInsertSQL();
	public String getSelectSQL();
	public String getDeleteSQL();
	public String getUpdateSQL();
	public void setTable(String table);
	public void setInsertSQL(String insertSQL);
	public void setSelectSQL(String selectSQL);
	public void setDeleteSQL(String deleteSQL);
	public void setUpdateSQL(String updateSQL);
	
	/**
	 * Values come in insert-placeholder order.
	 */
	public ArrayList<String> getFieldArray();
	public String EncodeData();
	public boolean DecodeData(String jsonData);
}
