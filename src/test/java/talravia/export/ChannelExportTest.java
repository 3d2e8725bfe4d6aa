package talravia.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import cn.quarovo.koofighter3DGG.Fight3D;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stats.Wait;
import talravia.core.KooJSCBAdapter;
import talravia.core.KooSysAdapter;
import talravia.core.pay.IPay;
import talravia.core.pay.IPayCallBack;
import talravia.core.pay.PayInfoArgs;
import talravia.core.pay.PayManger;

@RunWith(RobolectricTestRunner.class)
public class ChannelExportTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ChannelExport channel = ChannelExport.SharedChannelExport();
	private final List<Message> messages = new ArrayList<Message>();
	/**
	 * The Message is recycled once handleMessage returns, so a copy is kept.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}
	};
	private ActivityController<Fight3D> game;
	private boolean destroyed;

	/**
	 * Records each point ID it is asked to pay and always succeeds.
	 */
	static class RecordingPay extends IPay {
		final List<String> paid = new ArrayList<String>();

		@Override
		public Boolean Init(Context context) {
			return true;
		}

		@Override
		public Boolean Pay(String pointid) {
			paid.add(pointid);
			return true;
		}
	}

	@Before
	public void forgetTheLastTestsContext() {
		// KooSysAdapter keeps a static instance that would still hold an earlier test's Context.
		ReflectionHelpers.setStaticField(KooSysAdapter.class, "msKooSysAdapter", null);
	}

	@After
	public void stop() {
		// Fight3D's destroy ends the channel; otherwise onDestroy runs unless the test already
		// called it.
		if (game != null) {
			game.pause().stop().destroy();
		} else if (!destroyed) {
			channel.onDestroy();
		}
	}

	private String call(String module, String function, String args) {
		return channel.RequestChannel(module, function, args, "");
	}

	private Fight3D startGame() {
		game = Robolectric.buildActivity(Fight3D.class).setup();
		return game.get();
	}

	private static List<String> talkingData() {
		return ShadowLog.getLogsForTag("TalkingData").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	private void awaitMessages(int count) {
		// The main looper is idled on each poll, since answers reach the handler only through it;
		// an extra message makes the count miss and time out.
		Wait.until(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return messages.size() == count;
		});
	}

	@Test
	public void systemAndMarketModulesAnswer() {
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("860001");
		shadowOf(phone).setSubscriberId("460001234567890");
		channel.Start(app, null);
		KooSysAdapter.SharedKooSysAdapter(app).SetMusicControl(true);
		assertEquals("860001", call("koosysmodule", "getimei", ""));
		// Module and function names match regardless of case.
		assertEquals("460001234567890", call("KooSysModule", "GetIMSI", ""));
		assertEquals("1.0", call("koosysmodule", "getversion", ""));
		assertEquals("true", call("koosysmodule", "getmusiccontrol", ""));
		assertEquals("10086", call("koomarketmodule", "getgameid", ""));
		assertEquals("KooFighter3D", call("koomarketmodule", "getgamename", ""));
		assertEquals("1001", call("koomarketmodule", "getchannelid", ""));
		// An unknown module or function answers "", but an empty module name throws.
		assertEquals("", call("nomodule", "getimei", ""));
		assertEquals("", call("koosysmodule", "nofunction", ""));
		assertThrows(NullPointerException.class, () -> call("", "getimei", ""));
	}

	@Test
	public void ispFollowsTheImsi() {
		channel.Start(app, null);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The first five IMSI digits pick the carrier; 310260 is in no list and gives "".
		String[][] cases = { { "460001234567890", "ChinaMobile" }, { "460011234567890", "ChinaUnicom" },
				{ "460031234567890", "ChinaTelecom" }, { "310260000000000", "" } };
		for (String[] c : cases) {
			shadowOf(phone).setSubscriberId(c[0]);
			assertEquals(c[0], c[1], call("koomarketmodule", "getisp", ""));
		}
	}

	@Test
	public void analyticsReachTalkingData() {
		Fight3D fight3D = startGame();
		fight3D.Operator("midalio", "onChargeRequest", "{\"orderId\":\"o1\",\"iapId\":\"coin1500\",\"currencyAmount\":6,"
				+ "\"currencyType\":\"CNY\",\"virtualCurrencyAmount\":1500,\"paymentType\":\"GooglePlay\"}", "");
		fight3D.Operator("midalio", "onEvent", "{\"eventId\":\"boss\",\"Map\":[{\"key\":\"stage\",\"value\":\"3\"}]}", "");
		fight3D.Operator("midalio", "setLevel", "{\"level\":7}", "");
		List<String> sent = talkingData();
		// Amounts are printed as doubles: 6 becomes 6.0 and 1500 becomes 1500.0.
		assertTrue(sent.contains("onChargeRequest o1 coin1500 6.0 CNY 1500.0 GooglePlay"));
		assertTrue(sent.contains("onEvent boss {stage=3}"));
		assertTrue(sent.get(sent.size() - 1).endsWith(" setLevel 7"));
	}

	@Test
	public void analyticsDropAJsonThatLacksAField() {
		Fight3D fight3D = startGame();
		int before = talkingData().size();
		// onFailed without its other fields sends nothing.
		fight3D.Operator("midalio", "onFailed", "{\"missionId\":\"m1\"}", "");
		assertEquals(before, talkingData().size());
	}

	@Test
	public void carrierPayRunsTheSdkOfTheSimsCarrier() {
		Fight3D fight3D = startGame();
		// 46000 is a China Mobile code, so only the MOBILE SDK should be asked to pay.
		shadowOf((TelephonyManager) fight3D.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
		RecordingPay mobile = new RecordingPay();
		RecordingPay telecom = new RecordingPay();
		PayInfoArgs[] points = { new PayInfoArgs("001", "6") };
		IPayCallBack callBack = new IPayCallBack() {
			@Override
			public Boolean PayResult(IPay.PAY_SDK paySdk, int enumResult, String pointid) {
				return true;
			}
		};
		PayManger payManger = PayManger.SharedPayManger();
		assertTrue(payManger.AddSDK(IPay.PAY_SDK.MOBILE, mobile, points, callBack));
		assertTrue(payManger.AddSDK(IPay.PAY_SDK.TELECOM, telecom, points, callBack));
		assertFalse(payManger.AddSDK(IPay.PAY_SDK.NONE, new RecordingPay(), points, callBack));

		// An empty point ID pays nothing; "001" goes to the mobile SDK alone.
		fight3D.Operator("pay", "pay", "", "");
		fight3D.Operator("pay", "pay", "001", "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("001"), mobile.paid);
		assertTrue(telecom.paid.isEmpty());
	}

	@Test
	public void asyncAndJsCallbacksAnswerOnTheHandler() {
		channel.Start(app, handler);
		channel.RequestChannel("kooayncmodule", "downnetdata", "", "onNetData");
		awaitMessages(1);
		// The exit answer comes back under setgameexitcb, not under "exit".
		call("koojscb", "setgameexitcb", "exit");
		KooJSCBAdapter.SharedJSCBAdapter().ExecuteJSGameExit();
		awaitMessages(2);
		String[] expected = { "onNetData", "setgameexitcb" };
		for (int i = 0; i < 2; i++) {
			assertEquals(Constant.RESPONSECHANNEL, messages.get(i).what);
			assertEquals(expected[i], ((ResponseArgs) messages.get(i).obj).callBack);
		}
		assertEquals("callback testing......", ((ResponseArgs) messages.get(0).obj).args);
	}

	@Test
	public void withoutAHandlerAsyncCallsDoNothing() {
		channel.Start(app, null);
		// With no handler the async call answers "" at once; its thread still ends and logs "run
		// end".
		assertEquals("", call("kooayncmodule", "downnetdata", ""));
		channel.onDestroy();
		destroyed = true;
		Wait.until(() -> ShadowLog.getLogsForTag("KooAyncAdapter").stream().anyMatch(l -> l.msg.equals("run end")));
	}
}
