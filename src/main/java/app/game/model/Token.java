/*
 * Empty Token type with only a no-argument constructor.
 */
package app.game.model;

public class Token {
	
	public Token() {
		
	}
}
