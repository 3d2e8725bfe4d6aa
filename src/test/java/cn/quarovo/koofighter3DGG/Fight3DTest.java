package cn.quarovo.koofighter3DGG;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stats.StatsServer;
import stats.Wait;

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
		controller.pause().stop().destroy();
		server.stop(0);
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
		Wait.record("/RalvoZo/event/log", "\"eventName\":\"stage\"", "\"eventArgs\":\"3\"", "\"eventArgs2\":\"boss\"");
	}
}
