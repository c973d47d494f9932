package elmelio.corners.mini;

import android.app.Activity;
import android.os.Bundle;

import app.dialog.menu.MenuDialog;
import app.launcher.FinishOnCancelListener;
import app.launcher.GameLauncher;

/**
 * The start screen: lists the four games and opens the one picked; cancelling the list closes
 * the app.
 */
public class SplashActivity extends Activity {
    public MenuDialog menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        menu = new MenuDialog(this);
        menu.setTitle(R.string.app_name);
        menu.addItem(R.string.app_game_ugolki);
        menu.addItem(R.string.app_game_fifteen);
        menu.addItem(R.string.app_game_sudoku);
        menu.addItem(R.string.app_game_boxes);
        menu.listener = new GameLauncher(this);
        menu.setOnCancelListener(new FinishOnCancelListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // shown again when the player comes back from a game
        if (!menu.isShowing())
            menu.show();
    }
}
