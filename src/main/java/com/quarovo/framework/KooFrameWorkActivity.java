/*
 * A launcher activity that shows the main layout and then initialises the shared game
 * configuration from gamecfg.json, with itself as context.
 */
package com.quarovo.framework;

import android.app.Activity;
import android.os.Bundle;

import kooframework.core.QuaroVoCfg;

public class KooFrameWorkActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        QuaroVoCfg.SharedGameCfg().Init(this, "gamecfg.json");
    }
}
