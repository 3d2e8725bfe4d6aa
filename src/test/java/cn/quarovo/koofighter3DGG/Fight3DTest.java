package cn.quarovo.koofighter3DGG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.quarovo.util.IabHelper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ralvozo.core.db.DBManger;

import stats.StatsServer;
import stats.Wait;

/**
 * Each test gets its own local stats server and a fully set-up Fight3D; both are stopped
 * afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class Fight3DTest {
	private HttpServer server;
	private ActivityController<Fight3D> controller;
	private Fight3D game;

	@Before
	public void start() throws Exception {
		server = StatsServer.start();
		controller = Robolectric.buildActivity(Fight3D.class).setup();
		game = controller.get();
	}

	@After
	public void stop() {
		// Some tests destroy the activity themselves, and it must not be destroyed twice.
		if (!game.isDestroyed()) {
			controller.pause().stop().destroy();
		}
		server.stop(0);
	}

	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Newest message for the tag, or null when there is none.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	private void pay(String id) {
		game.pay(id, "");
		// Runs what pay queued on the main thread before logs and toasts are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startRegistersTheChannelModules() {
		assertEquals("10086", game.Operator("koomarketmodule", "getgameid", "", ""));
		assertEquals("1.0", game.Operator("koosysmodule", "getversion", "", ""));
	}

	@Test
	public void logEventPostsAnEventRecord() {
		game.logEvent("stage", "3", "boss");
		shadowOf(Looper.getMainLooper()).idle();
		// Waits up to 15 s for the post made on another thread.
		Wait.record("/RalvoZo/event/log", "\"eventName\":\"stage\"", "\"eventArgs\":\"3\"", "\"eventArgs2\":\"boss\"");
	}

	@Test
	public void unpaidPurchaseIsAnsweredAsFailure() {
		pay("cn.quarovo.koofighter3dgg.coin1500");
		// The key is spelled isSucess as sent; the callback text ends in a full-width "！" while
		// the toast has no mark.
		assertEquals("PluginsManager.payCallback({\"id\":\"cn.quarovo.koofighter3dgg.coin1500\",\"isSucess\":false,\"args\":\"支付失败！\"})",
				lastLog("UnityPlayer"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidPurchaseIsConsumedAndAnsweredAsSuccess() {
		IabHelper.setPaying(true);
		try {
			pay("cn.quarovo.koofighter3dgg.coin3500");
		} finally {
			// Reset in finally, since the flag is static and would reach later tests.
			IabHelper.setPaying(false);
		}
		assertEquals("consumed Purchase(cn.quarovo.koofighter3dgg.coin3500, cn.quarovo.fighter3D)", lastLog("IabHelper"));
		assertEquals("PluginsManager.payCallback({\"id\":\"cn.quarovo.koofighter3dgg.coin3500\",\"isSucess\":true,\"args\":\"支付成功!\"})",
				lastLog("UnityPlayer"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyIdIsAnsweredAsFailure() {
		pay("");
		// Only the callback is checked here, with empty args.
		assertEquals("PluginsManager.payCallback({\"id\":\"\",\"isSucess\":false,\"args\":\"\"})", lastLog("UnityPlayer"));
	}

	@Test
	public void activityResultWithDataGoesToTheBillingHelper() {
		// With null data the billing helper is not called at all.
		game.onActivityResult(10001, Activity.RESULT_OK, null);
		assertTrue(ShadowLog.getLogsForTag("IabHelper").stream().noneMatch(l -> l.msg.startsWith("handleActivityResult")));
		game.onActivityResult(10001, Activity.RESULT_OK, new Intent());
		assertEquals("handleActivityResult requestCode=10001 resultCode=-1", lastLog("IabHelper"));
	}

	@Test
	public void alertEvaluateOpensTheStorePage() {
		game.AlertEvaluate();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.quarovo.koosanguogp", intent.getDataString());
	}

	@Test
	public void lifecycleReachesEveryModule() {
		controller.pause();
		assertEquals("onPause Fight3D", lastLog("TalkingData"));
		controller.resume();
		assertEquals("onResume Fight3D", lastLog("TalkingData"));
		// Taken before destroy so the test can check that destroy closes it.
		SQLiteDatabase db = DBManger.sharedDBManger().getSQLiteDatabase();
		controller.pause().stop().destroy();
		assertFalse(db.isOpen());
		// The async module's thread ends on its own after destroy; waiting keeps it from running
		// into the next test.
		stats.Wait.until(() -> "run end".equals(lastLog("KooAyncAdapter")));
	}
}
