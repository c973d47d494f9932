package app.game.ui.base;

import android.app.Activity;

/**
 * The base of the games' activities.
 */
public class BaseActivity extends Activity {
}
