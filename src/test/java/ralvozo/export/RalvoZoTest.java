package ralvozo.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ralvozo.core.db.DBManger;
import ralvozo.core.task.TestBug;
import stats.StatsServer;
import stats.Wait;

@RunWith(RobolectricTestRunner.class)
public class RalvoZoTest {
	/**
	 * pointInfo, price and payResult are posted as point, money and result.
	 */
	private static final String PAY = "{\"pointInfo\":\"coin1500\",\"price\":\"6\",\"payResult\":\"1\",\"payUse\":\"u1\",\"payMethod\":\"gp\"}";
	/**
	 * cName, cParams and cParams2 are posted as eventName, eventArgs and eventArgs2.
	 */
	private static final String EVENT = "{\"cName\":\"stage\",\"cParams\":\"3\",\"cParams2\":\"boss\"}";

	private final Application app = RuntimeEnvironment.getApplication();
	private final RalvoZo ralvoZo = RalvoZo.SharedRalvoZo();
	private HttpServer server;

	private void start() {
		// Game ID, version, channel ID, IMEI and IMSI, as the saved rows show.
		ralvoZo.Start(app, "10086", "1.0", "1001", "860001", "460001234567890");
	}

	private void sendAll() {
		ralvoZo.onLogin("gp", "google", "iab");
		ralvoZo.onPay(PAY);
		ralvoZo.onEvent("onevent", EVENT);
	}

	private static int rows(String table) {
		Cursor c = DBManger.sharedDBManger().queryCursor("SELECT * FROM " + table, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/** The saved row of the table, column by column. */
	private static String row(String table, String... columns) {
		Cursor c = DBManger.sharedDBManger().queryCursor("SELECT * FROM " + table, null);
		StringBuilder sb = new StringBuilder();
		for (String column : columns) {
			sb.append(column).append('=').append(c.getString(c.getColumnIndexOrThrow(column))).append(' ');
		}
		c.close();
		return sb.toString().trim();
	}

	@After
	public void stop() {
		ralvoZo.onExit();
		// Null in tests that run with no server.
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void postsEachRecordToItsUrl() throws Exception {
		// The server is up before Start, so records are posted at once with isDelay "0".
		server = StatsServer.start();
		start();
		sendAll();
		Wait.record("/RalvoZo/login/log", "\"channelList\":\"gp\"", "\"sdk\":\"google\"", "\"isDelay\":\"0\"");
		Wait.record("/RalvoZo/pay/log", "\"point\":\"coin1500\"", "\"money\":\"6\"", "\"payUse\":\"u1\"");
		Wait.record("/RalvoZo/event/log", "\"eventName\":\"stage\"", "\"imsi\":\"460001234567890\"");
	}

	@Test
	public void refusedRecordsAreSavedAndSentOnTheNextStart() throws Exception {
		// No server: the posts fail and each record is saved to its table instead.
		start();
		sendAll();
		Wait.until(() -> rows("login_log") + rows("pay_log") + rows("event_log") == 3);
		assertEquals("gameId=10086 channelId=1001 imei=860001 isImmediately=1 channelList=gp SMSPayMethod=iab sdk=google",
				row("login_log", "gameId", "channelId", "imei", "isImmediately", "channelList", "SMSPayMethod", "sdk"));
		assertEquals("imsi=460001234567890 pointInfo=coin1500 price=6 payResult=1 payUse=u1 payMethod=gp upload_count=1",
				row("pay_log", "imsi", "pointInfo", "price", "payResult", "payUse", "payMethod", "upload_count"));
		assertEquals("gameVer=1.0 sys=Android eventInfo=stage eventParameter=3 eventParameter2=boss",
				row("event_log", "gameVer", "sys", "eventInfo", "eventParameter", "eventParameter2"));
		// Exit first so the next Start runs again and finds the saved rows.
		ralvoZo.onExit();

		server = StatsServer.start();
		start();
		// Saved records go out with isDelay "1"; the SMSPayMethod column is posted as SMSPayModel.
		Wait.record("/RalvoZo/login/log", "\"SMSPayModel\":\"iab\"", "\"isDelay\":\"1\"");
		Wait.record("/RalvoZo/pay/log", "\"result\":\"1\"", "\"isDelay\":\"1\"");
		Wait.record("/RalvoZo/event/log", "\"eventArgs2\":\"boss\"", "\"isDelay\":\"1\"");
		// Rows are deleted once sent.
		Wait.until(() -> rows("login_log") + rows("pay_log") + rows("event_log") == 0);
	}

	@Test
	public void startUpgradesAVersionOneDatabaseThatHasTheNewTableNames() {
		// A version-1 file whose tables already have the new names but only an id column.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("KooCountDatebase.db"), null);
		for (String table : new String[] { "login_log", "pay_log", "event_log" }) {
			old.execSQL("CREATE TABLE " + table + "(id INTEGER PRIMARY KEY AUTOINCREMENT)");
		}
		old.setVersion(1);
		old.close();
		start();
		assertEquals(0, rows("login_log") + rows("pay_log") + rows("event_log"));
		// Throws unless the upgrade added upload_count.
		DBManger.sharedDBManger().queryCursor("SELECT upload_count FROM event_log", null).close();
	}

	@Test
	public void offlineTheNetworkChangeIsSeenAndTheEventSaved() {
		start();
		// No active network, so getNetType gives -1.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("network status = -1", ShadowLog.getLogsForTag("BroadcastReceiver").get(0).msg);
		// While offline, the event is saved rather than posted.
		ralvoZo.onEvent("onevent", EVENT);
		Wait.until(() -> rows("event_log") == 1);
	}

	@Test
	public void errorLogReachesTheErrorUrl() throws Exception {
		server = StatsServer.start();
		start();
		TestBug.onPost(TestBug.Encode("robolectric", "MOBILE", "860001", "2026-12-11 10:00:00", "crash"));
		// The matching record is returned, so more of it can be checked.
		assertTrue(Wait.record("/RalvoZo/error/log", "\"event\":\"crash\"").contains("\"net_type\":\"MOBILE\""));
	}
}
