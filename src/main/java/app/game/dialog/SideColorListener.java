package app.game.dialog;

import app.game.model.SideColor;

/**
 * Told which side the player chose for a new game.
 */
public interface SideColorListener {
    void onColorChosen(SideColor side);
}
