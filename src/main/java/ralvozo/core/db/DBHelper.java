/*
 * Creates and migrates a SQLite database with three log tables: pay, event and login records. Each
 * table has an autoincrement id and an upload_count column. onCreate builds all three tables on a
 * fresh database. onUpgrade renames tables found under older names, then adds upload_count to each
 * one. hasTable reads sqlite_master, so each rename runs only when the old table is present.
 */
package ralvozo.core.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	
	/**
	 * The "if not exists" clause makes this statement do nothing on a database that already has
	 * pay_log; the same holds for the other two schemas.
	 */
	private final static String CREATE_PAY_LOG_TABLE = "CREATE TABLE if not exists pay_log("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "channelId NUMERIC, "
			+ "gameId NUMERIC, "
			+ "gameVer TEXT, "
			+ "imei TEXT, "
			+ "imsi TEXT, "
			+ "isImmediately NUMERIC, "
			+ "model TEXT, "
			+ "pointInfo NUMERIC, "
			+ "price NUMERIC,"
			+ "time TEXT, "
			+ "sys TEXT, "
			+ "sysVer TEXT,"
			+ "payResult TEXT, "
			+ "payUse TEXT,"
			+ "payMethod TEXT, " 
			+ "upload_count NUMERIC);";
	
	private final static String CREATE_EVENT_LOG_TABLE = "CREATE TABLE if not exists event_log("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "channelId NUMERIC, "
			+ "gameId NUMERIC, "
			+ "gameVer TEXT, "
			+ "imei TEXT, "
			+ "imsi TEXT, "
			+ "isImmediately NUMERIC, "
			+ "model TEXT, "
			+ "eventInfo TEXT, "
			+ "eventParameter TEXT,"
			+ "eventParameter2 TEXT,"
			+ "time TEXT,"
			+ "sys TEXT, "
			+ "sysVer TEXT, "
			+ "upload_count NUMERIC);";
	
	private final static String CREATE_LOGIN_LOG_TABLE = "CREATE TABLE if not exists login_log("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "gameId NUMERIC,"
			+ "gameVer TEXT,"
			+ "model TEXT,"
            + "imei TEXT,"
            + "sys TEXT,"
            + "sysVer TEXT,"
            + "channelId NUMERIC,"
            + "imsi TEXT,"
            + "time TEXT,"
            + "isImmediately NUMERIC,"
            + "channelList TEXT,"
            + "SMSPayMethod TEXT,"
            + "sdk TEXT, "
            + "upload_count NUMERIC);";
	
	/**
	 * The version passed here is compared with the one stored in the file on first open, which
	 * decides whether onCreate or onUpgrade runs.
	 */
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Runs only when the database file has no schema yet; the three tables are independent, so
	 * their order does not matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_PAY_LOG_TABLE);
		db.execSQL(CREATE_EVENT_LOG_TABLE);
		db.execSQL(CREATE_LOGIN_LOG_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Renames go first, because the ALTER ADD statements below address the new names and throw
		// if a table does not exist.
		if(newVersion>oldVersion){
			if(hasTable(db, "form2OtherEvents"))
				db.execSQL("ALTER TABLE form2OtherEvents RENAME TO event_log");
			if(hasTable(db, "Login"))
				db.execSQL("ALTER TABLE Login RENAME TO login_log");
			if(hasTable(db, "form2Pay"))
				db.execSQL("ALTER TABLE form2Pay RENAME TO pay_log");
			// Each ADD needs its table to exist without an upload_count column; rows already
			// present receive 0 from the DEFAULT.
			db.execSQL("ALTER TABLE pay_log ADD upload_count NUMERIC DEFAULT 0;");
			db.execSQL("ALTER TABLE login_log ADD upload_count NUMERIC DEFAULT 0;");
			db.execSQL("ALTER TABLE event_log ADD upload_count NUMERIC DEFAULT 0;");
		}
	}

	/**
	 * Counts sqlite_master rows of type table with the given name, bound as an argument; any count
	 * above zero means the table exists.
	 */
	private static boolean hasTable(SQLiteDatabase db, String table) {
		return DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' AND name=?", new String[] { table }) > 0;
	}
}
