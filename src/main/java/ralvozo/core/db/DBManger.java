/*
 * Holds one process-wide connection to the log database, opened through DBHelper. Callers get the
 * instance from sharedDBManger and must call init with a Context before any other method, since
 * every operation reads mSQLiteDatabase. Inserts, bound statements, updates, deletes and queries
 * all go through that connection. Each one first checks that the connection is open and returns a
 * default value when it is not. close releases the connection and the helper and clears the
 * singleton, so the next sharedDBManger call returns a new instance that needs init again.
 */
package ralvozo.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBManger {
	private final static String TAG = DBManger.class.getSimpleName();
	private final static String DB_NAME = "KooCountDatebase.db";
	private static final int DB_VERSON = 2;

	private static DBManger mDBManger = null;
	private DBHelper mDBHelper = null;

	private SQLiteDatabase mSQLiteDatabase = null;

	private DBManger() {

	}

	/**
	 * Creates the instance lazily on first call; it has no connection until init runs.
	 */
	public final static DBManger sharedDBManger() {
		if (mDBManger == null) {
			mDBManger = new DBManger();
		}
		return mDBManger;
	}

	/**
	 * Opening the database here triggers DBHelper's onCreate or onUpgrade when the stored version
	 * differs from DB_VERSON, which is 2.
	 */
	public void init(Context context) {
		mDBHelper = new DBHelper(context, DB_NAME, null, DB_VERSON);
		mSQLiteDatabase = mDBHelper.getReadableDatabase();
	}

	public SQLiteDatabase getSQLiteDatabase() {
		return mSQLiteDatabase;
	}

	/**
	 * Requires init to have run, because mSQLiteDatabase is read without a null check.
	 */
	public void close() {
		if (mSQLiteDatabase.isOpen()) {
			mSQLiteDatabase.close();
		}

		if (mDBHelper != null) {
			mDBHelper.close();
		}

		if (mDBManger != null) {
			mDBManger = null;
		}
	}

	/**
	 * Binds every argument as text at positions starting from 1. Returns true only when
	 * executeInsert finishes without an exception. Failures are logged and reported as false, as
	 * is a closed connection.
	 */
	public boolean execInsertSql(String sql, ArrayList<String> bindArgs) {
		boolean bResult = false;
		if (mSQLiteDatabase.isOpen()) {
			SQLiteStatement statement = null;
			try {
				statement = mSQLiteDatabase.compileStatement(sql);
				if (bindArgs != null) {
					int size = bindArgs.size();
					for (int i = 0; i < size; ++i) {
						statement.bindString(i + 1, bindArgs.get(i));
					}
				}
				statement.executeInsert();
				bResult = true;
			} catch (Exception e) {
				Log.e(TAG, "execInsertSql error:" + e.getMessage());
			} finally {
				if (statement != null) {
					statement.close();

				}
			}
		}

		return bResult;
	}

	public void execSQL(String sql, String[] bindArgs) {
		if (mSQLiteDatabase.isOpen()) {
			// This compile step sits outside the try, so an invalid SQL string throws to the
			// caller; only binding and execution errors are logged and swallowed.
			SQLiteStatement statement = mSQLiteDatabase.compileStatement(sql);
			try {
				if (bindArgs != null) {
					int size = bindArgs.length;
					for (int i = 0; i < size; ++i) {
						statement.bindString(i + 1, bindArgs[i]);
					}
				}
				statement.execute();
			} catch (Exception e) {
				Log.e(TAG, "execSQL error:" + e.getMessage());
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		}
	}

	/**
	 * Returns 0 when the connection is closed; otherwise it returns SQLiteDatabase.insert's row
	 * id, which is -1 on failure.
	 */
	public Long insertDataByTableName(String table, ContentValues values) {
		long result = 0;
		if (mSQLiteDatabase.isOpen()) {
			result = mSQLiteDatabase.insert(table, null, values);
		}
		return result;
	}

	/**
	 * Returns the number of rows changed, or 0 when the connection is closed; a null whereClause
	 * updates every row.
	 */
	public int updataDataByTableName(String table, ContentValues values,
			String whereClause, String[] whereArgs) {
		int result = 0;
		if (mSQLiteDatabase.isOpen()) {
			result = mSQLiteDatabase.update(table, values, whereClause,
					whereArgs);
		}

		return result;
	}

	/**
	 * Returns the number of rows deleted, or 0 when the connection is closed.
	 */
	public int deleteDataByTableName(String table, String whereClause,
			String[] whereArgs) {
		int result = 0;
		if (mSQLiteDatabase.isOpen()) {
			result = mSQLiteDatabase.delete(table, whereClause, whereArgs);
		}

		return result;
	}

	/**
	 * The returned cursor is already on its first row when one exists; the caller owns it and must
	 * close it. Returns null when the connection is closed.
	 */
	public Cursor queryCursor(String sql, String[] selectionArgs) {
		Cursor cursor = null;
		if (mSQLiteDatabase.isOpen()) {
			cursor = mSQLiteDatabase.rawQuery(sql, selectionArgs);
			
			if (cursor != null){
				cursor.moveToFirst();
			}
		}

		return cursor;
	}


	/**
	 * Only the class of object is used, not its values. Each row becomes a map keyed by every
	 * declared field name, with that column read as a string. For example, a class with fields id
	 * and time gives one map {id, time} per row. A field with no matching column makes
	 * getColumnIndex return -1.
	 */
	public List<Map<String, Object>> queryData2Map(String sql, String[] selectionArgs, Object object) {
		List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();

		if (mSQLiteDatabase.isOpen()) {
			Cursor cursor = mSQLiteDatabase.rawQuery(sql, selectionArgs);
			if (cursor != null && cursor.getCount() > 0) {

				// A new cursor starts before the first row, so moveToNext visits each row exactly
				// once.
				while (cursor.moveToNext()) {
					Map<String, Object> map = new HashMap<String, Object>();
					Field f[] = object.getClass().getDeclaredFields();
					for (int i = 0; i < f.length; i++) {
						map.put(f[i].getName(), cursor.getString(cursor.getColumnIndex(f[i].getName())));	
					}
					mList.add(map);
				}
				
			}
			
			cursor.close();
		}else{
			Log.i("info", "");
		}

		return mList;
	}
}
