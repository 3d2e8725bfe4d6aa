package cn.quarovo.market;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MUtilTest {
	@Test
	public void idsComeFromTheManifestMetaData() {
		// Only built, not created: the IDs come from manifest meta-data, which needs no onCreate.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertEquals("1001", MUtil.getChannelID(activity));
		assertEquals("KOOFIGHTER3DGG", MUtil.getAPPID(activity));
	}
}
