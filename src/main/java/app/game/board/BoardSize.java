/*
 * Lists four board size choices, each named by its dimensions.
 */
package app.game.board;

public enum BoardSize {
	m3x4,
	m3x3,
	m4x4,
	m1x4,
}
