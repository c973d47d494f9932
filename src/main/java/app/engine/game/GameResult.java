/*
 * How a game ended; Undefined while it is still undecided.
 */
package app.engine.game;

public enum GameResult {
    Undefined,
    WhitesWin,
    BlacksWin,
    Draw
}
