/*
 * Stand-in for the UnityPlayerActivity that Unity generates for the game:
 * a plain Activity, with no engine view behind it.
 */
package cn.quarovo.koofighter3DGG;

import android.app.Activity;

/**
 * Empty here, unlike Unity's, which creates and shows the engine's UnityPlayer view.
 */
public class UnityPlayerActivity extends Activity {
}
