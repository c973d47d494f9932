/*
 * Four directions: up, down, left and right.
 */
package app.dots;

public enum Direction {
	UP, DOWN, LEFT, RIGHT;
}
