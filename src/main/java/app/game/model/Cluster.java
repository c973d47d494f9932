/*
 * Group of four cells with a colour; MoveFinder counts claimed clusters by getWeight, which is 1
 * for every cluster.
 */
package app.game.model;

import app.game.model.SideColor;

public class Cluster {
	public SideColor colour;
	public Cell first;
	public Cell second;
	public Cell third;
	public Cell fourth;

	public Cluster() {
	}
	
	public Cluster(Cell f, Cell s, Cell t, Cell u)
	{
		this.first = f;
		this.second = s;
		this.third = t;
		this.fourth = u;
	}
	
	public int getWeight() {
		return 1;
	}
	
	public boolean touches(Cell value)
	{
		// Compares by position; value must be non-null, while a null corner just fails its own
		// test.
		return value.sameAs(this.first) || value.sameAs(this.second) || value.sameAs(this.third)
				|| value.sameAs(this.fourth);
	}
	
    public String toString(){
        String result = "";
        // WHITE gets no prefix and any other colour gets "b", e.g. "b#0_0#1_0#0_1#1_1".
        result += (this.colour == SideColor.WHITE ? "" : "b") + "#";
        result += this.first + "#" + this.second + "#" + this.third + "#"
			+ this.fourth;
        return result;
    }
}
