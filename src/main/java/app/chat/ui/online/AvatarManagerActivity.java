package app.chat.ui.online;

import android.app.Activity;

/**
 * Where a developer manages the players' avatars; it shows nothing here.
 */
public class AvatarManagerActivity extends Activity {
}
