package com.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class PhoneAdaptersTest {
	private static final String MTK = "ro.mediatek.gemini_support";
	private static final String CDMA = "ro.gn.cdma.telecom.custom";

	private final Application app = RuntimeEnvironment.getApplication();

	private static ShadowSmsManager.TextSmsParams lastSms() {
		// The manager of the default SMS subscription, the one Common_SmsManager sends through.
		return shadowOf(SmsManager.getSmsManagerForSubscriptionId(SubscriptionManager.getDefaultSmsSubscriptionId())).getLastSentTextMessageParams();
	}

	@Test
	public void smsGoesThroughTheManagerOfThePhone() {
		ISmsManager sms = SmsManagerFactor.getInstance(app).create();
		sms.sendTextMessage("10086", null, "hello", null, null);
		assertEquals("10086", lastSms().getDestinationAddress());
		assertEquals("hello", lastSms().getText());
		// 200 characters exceed one SMS of 160 and fit in two parts of 153.
		assertEquals(2, sms.divideMessage("0123456789".repeat(20)).size());

		// Takes effect on the next create(); the sms above stays the plain one, and the MTK path
		// must still reach the same SmsManager.
		ShadowSystemProperties.override(MTK, "true");
		SmsManagerFactor.getInstance(app).create().sendTextMessage("10010", null, "hi", null, null);
		assertTrue(ShadowLog.getLogsForTag("base").stream().anyMatch(l -> l.msg.equals("mtk manager sendText")));
		assertEquals("hi", lastSms().getText());
	}

	@Test
	public void phoneInfoAnswersForTheSim() {
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSimOperator("46000");
		shadowOf(phone).setSubscriberId("460001234567890");
		for (String gemini : new String[] { "false", "true" }) {
			ShadowSystemProperties.override(MTK, gemini);
			ITelephoneManager info = TelephoneManagerFactor.getInstance(app).create();
			// The gemini value is the failure message, naming the pass that broke.
			assertEquals(gemini, "true".equals(gemini), info instanceof MTK_TelephoneManager);
			assertEquals("46000", info.getSimOperator());
			assertEquals("460001234567890", info.getSubscriberId());
		}
	}

	@Test
	public void apnFollowsTheMachineAndSim() {
		ApnManagerFactor apn = ApnManagerFactor.getInstance(app);
		assertEquals("content://telephony/carriers/preferapn", apn.create().getApnURI());
		ShadowSystemProperties.override(MTK, "true");
		// Under MTK, SIM A keeps the plain URI and only SIM B uses carriers_gemini.
		assertEquals("content://telephony/carriers/preferapn", apn.create(MTK_Util.SIM_CARD_A).getApnURI());
		assertEquals("content://telephony/carriers_gemini/preferapn", apn.create(MTK_Util.SIM_CARD_B).getApnURI());
		// CDMA "yes" wins over MTK and moves create() to carriers_cdma.
		ShadowSystemProperties.override(CDMA, "yes");
		assertEquals("content://telephony/carriers_cdma/preferapn", apn.create().getApnURI());
	}

	@Test
	public void machineAndOperatorComeFromSystemProperties() {
		// With no property set both answers are 0; MTK gives 1, and CDMA "yes" on top of it gives
		// 2.
		assertEquals(0, MachineUtil.getMachine());
		assertEquals(0, Machine_OP_Util.getMachineOP());
		ShadowSystemProperties.override(MTK, "true");
		assertEquals(1, MachineUtil.getMachine());
		ShadowSystemProperties.override(CDMA, "yes");
		assertEquals(2, MachineUtil.getMachine());
		ShadowSystemProperties.override(CDMA, "no");
		ShadowSystemProperties.override("ro.gn.optrspecsegdef", "OP02_SPEC0200_SEGA");
		assertEquals(3, Machine_OP_Util.getMachineOP());
	}
}
