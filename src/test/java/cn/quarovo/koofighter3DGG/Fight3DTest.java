package cn.quarovo.koofighter3DGG;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Fight3DTest {
	@Test
	public void startRegistersTheChannelModules() {
		ActivityController<Fight3D> controller = Robolectric.buildActivity(Fight3D.class).setup();
		Fight3D game = controller.get();
		assertEquals("10086", game.Operator("koomarketmodule", "getgameid", "", ""));
		assertEquals("1.0", game.Operator("koosysmodule", "getversion", "", ""));
		controller.pause().stop().destroy();
	}
}
