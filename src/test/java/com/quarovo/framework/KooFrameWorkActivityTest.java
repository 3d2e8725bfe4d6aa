package com.quarovo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KooFrameWorkActivityTest {
	@Test
	public void showsLayoutMainAndLoadsGameCfg() {
		KooFrameWorkActivity activity = Robolectric.setupActivity(KooFrameWorkActivity.class);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Expects a LinearLayout as the root of the shown layout.
		assertEquals(LinearLayout.class, content.getChildAt(0).getClass());
		// Reads the first QuaroVoCfg log, so gameId must be the first key in gamecfg.json, since
		// the log prints keys in stored order.
		assertTrue(ShadowLog.getLogsForTag("QuaroVoCfg").get(0).msg.startsWith("gamecfg.json loaded: {\"gameId\":\"10086\""));
	}
}
