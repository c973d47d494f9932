/*
 * Pair of scores for two sides, combined in an order chosen by side.
 */
package app.game.engine;

import app.game.model.SideColor;

public class SidePair {
	public Score firstSide;
	public Score secondSide;

	/**
	 * For BLACK the second score combines with the first; for any other side the first combines
	 * with the second, with forcedPreference passed through in both cases.
	 */
	public int evaluate(SideColor side, int forcedPreference) {
		Score b;
		Score w;
		if (side == SideColor.BLACK) {
			b = this.secondSide;
			w = this.firstSide;
		} else {
			b = this.firstSide;
			w = this.secondSide;
		}
		return b.combine(w, forcedPreference);
	}
	
    public String toString(){
        String result = "";
        result += this.firstSide.toString();
        result += "";
        result += this.secondSide.toString();
        return result;
    }
}
