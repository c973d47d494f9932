/*
 * Starts a game screen from the SplashActivity by mapping the selected item's title string
 * resource to one of four game activities.
 */
package app.launcher;

import android.content.Intent;

import app.ui.menu.GameSelectionListener;

import elmelio.corners.mini.R;
import elmelio.corners.mini.SplashActivity;
import elmelio.corners.mini.boxes.BoxesAppActivity;
import elmelio.corners.mini.fifteen.F15MainActivity;
import elmelio.corners.mini.sudoku.presentation.SudokuActivity;
import elmelio.corners.mini.ugolki.CornersAppActivity;

public class GameLauncher implements GameSelectionListener
{
    public final SplashActivity activity;

    public GameLauncher(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int itemIndex, int titleId)
    {
        Intent intent;

        // The choice depends on titleId alone, so itemIndex is not used. An unrecognised title
        // returns without starting any activity.
        if (titleId == R.string.app_game_ugolki)
            intent = new Intent(activity, CornersAppActivity.class);
        else if (titleId == R.string.app_game_fifteen)
            intent = new Intent(activity, F15MainActivity.class);
        else if (titleId == R.string.app_game_sudoku)
            intent = new Intent(activity, SudokuActivity.class);
        else if (titleId == R.string.app_game_boxes)
            intent = new Intent(activity, BoxesAppActivity.class);
        else
            return;

        // Only reached when one of the four titles matched, so intent is always assigned here.
        this.activity.startActivity(intent);
    }
}
