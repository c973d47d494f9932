package app.dialog.game;

import app.dialog.SoundPlayer;

/**
 * A game played on this device, with its sounds.
 */
public abstract class LocalGameState implements GameState {
    public SoundPlayer sound;

    public abstract void endGame();
}
