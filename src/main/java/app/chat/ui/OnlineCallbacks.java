package app.chat.ui;

/**
 * What the timers and the screen ask of an online game.
 */
public interface OnlineCallbacks {
    void proposeRematch();

    void onStop();
}
