/*
 * Undirected line between two cells, shown as "from#to" such as "0_0#1_0".
 */
package app.game.model;

public class Edge {
	public Cell from;
	public Cell to;
	
	public Edge() {
	}
	
	public Edge(Cell f, Cell t) {
		this.from = f;
		this.to = t;
	}
	
	public boolean matches(Edge e) {
		if (e == null)
			return false;
		
		// Either orientation matches by position, so Edge(a, b) matches Edge(b, a); this edge's
		// own endpoints must be non-null.
		return this == e || (this.from.sameAs(e.from) && this.to.sameAs(e.to)) || (this.from.sameAs(e.to) && this.to.sameAs(e.from));
	}
	
    public String toString(){
	    String result = "";
	    
	    result = this.from.toString() + "#" + this.to.toString();
	    
	    return result;
    }
}
