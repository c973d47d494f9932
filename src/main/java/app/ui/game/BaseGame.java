package app.ui.game;

import android.content.Context;

import app.dialog.ActionCallback;
import app.dialog.SoundPlayer;

/**
 * A game on a screen: its sounds, its context and the screen's callback.
 */
public abstract class BaseGame {
    public SoundPlayer soundPlayer;
    public Context context;
    public ActionCallback callback;

    /**
     * Applies changed settings; a game that reads them when it sets up needs nothing here.
     */
    public void reloadSettings() {
    }

    /**
     * A game that puts back its save when it starts needs nothing here.
     */
    public void initialize() {
    }
}
