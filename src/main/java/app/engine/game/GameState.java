/*
 * A game's stage: not yet started, in progress, or ended.
 */
package app.engine.game;

public enum GameState {
    NotStarted,
    Started,
    Ended
}
