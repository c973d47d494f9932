/*
 * Models a board of grid points (Cell) joined by lines (Edge), with a Cluster recorded for each
 * square closed by four lines. Lines are added through addEdgeAndBoxes, which updates both points'
 * neighbour lists and detects newly closed squares. The other queries read those neighbour lists.
 * The string constructor rebuilds a board from "%"-separated edge and box lists, and copy builds a
 * separate graph of new objects.
 */
package app.boxes.game;

import app.game.model.Cell;
import app.game.model.Cluster;
import app.game.model.Edge;

import app.game.model.SideColor;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BoardState {
    public int width;
    public int height;
    public List<Edge> edges;
    public List<Cluster> boxes;
    public List<Cell> independentPoints;
    /**
     * Holds width*height points in row-major order, so the point at row r and column c sits at
     * index r*width+c. pointAt depends on this layout.
     */
    public List<Cell> points;
    public boolean complete;

    public BoardState() {
        edges = new ArrayList<>();
        independentPoints = new ArrayList<>();
        points = new ArrayList<>();
        complete = false;
        boxes = new ArrayList<>();
    }

    /**
     * All points are created first so pointAt can resolve every neighbour, edge end and box corner
     * to the new Cell objects. The copy therefore shares no Cell, Edge or Cluster with this board,
     * and box colours are carried over.
     */
    public BoardState copy() {
        BoardState b = new BoardState();

        b.width = this.width;
        b.height = this.height;
        b.complete = this.complete;

        for (Cell p : this.points)
            b.points.add(new Cell(p.row, p.column));

        for (Cell p : this.points) {
            Cell pNew = b.pointAt(p.row, p.column);

            for (Cell n : p.neighbours) {
                Cell nNew = b.pointAt(n.row, n.column);
                pNew.neighbours.add(nNew);
            }
        }

        for (Cell p : this.independentPoints) {
            Cell pNew = b.pointAt(p.row, p.column);

            b.independentPoints.add(pNew);
        }

        for (Edge e : this.edges) {
            b.edges.add(new Edge(b.pointAt(e.from.row, e.from.column), b.pointAt(e.to.row, e.to.column)));
        }

        for (Cluster c : this.boxes) {
            b.boxes.add(new Cluster(
                    b.pointAt(c.first.row, c.first.column),
                    b.pointAt(c.second.row, c.second.column),
                    b.pointAt(c.third.row, c.third.column),
                    b.pointAt(c.fourth.row, c.fourth.column)));
            b.boxes.get(b.boxes.size() - 1).colour = c.colour;
        }

        return b;
    }

    /**
     * Joins each edge's own toString with "%" between entries. An empty edge list gives an empty
     * string.
     */
    public String edgesToString() {
        String s = "";
        for (Edge e : this.edges) {
            if (!StringUtil.isEmpty(s))
                s += "%";

            s += e.toString();
        }

        return s;
    }

    /**
     * A point becomes independent once no other point can be connected to it, meaning all its
     * adjacent lines are drawn. Results accumulate in the field and are never removed, which holds
     * because this class only ever adds edges.
     */
    public List getIndependentPoints() {
        for (Cell p : this.points) {
            if (this.independentPoints.contains(p))
                continue;

            boolean dependent = false;
            for (Cell pTarget : this.points) {
                if (canConnect(p, pTarget)) {
                    dependent = true;
                    break;
                }
            }
            if (!dependent)
                this.independentPoints.add(p);
        }

        return this.independentPoints;
    }

    /**
     * Builds each connectable pair among points that still have an undrawn adjacent line. Each
     * pair appears once because j starts after i. Pairs matching an existing edge are then
     * dropped.
     */
    public List getAvailableEdges() {
        List<Cell> dependentPoints = Cell.subtract(this.points, this.getIndependentPoints());

        // Get all available new edges
        List<Edge> allNewEdges = new ArrayList<>();
        for (int i = 0; i < dependentPoints.size(); i++) {
            for (int j = i + 1; j < dependentPoints.size(); j++) {
                if (this.canConnect(dependentPoints.get(i), dependentPoints.get(j)))
                    allNewEdges.add(new Edge(dependentPoints.get(i), dependentPoints.get(j)));
            }
        }

        List<Edge> existingEdges = this.edges;

        // Exclude existing edges
        List<Edge> newEdges = new ArrayList<>();
        // Removal happens on a copy so the list being iterated is not modified.
        newEdges.addAll(allNewEdges);
        for (Edge ne : allNewEdges) {
            boolean isExisting = false;
            for (Edge oe : existingEdges) {
                if (oe.matches(ne)) {
                    isExisting = true;
                    break;
                }
            }

            if (isExisting)
                newEdges.remove(ne);
        }

        return newEdges;
    }

    /**
     * Looks for a line that closes a square whose other three sides are drawn. Take edges
     * (0,0)-(0,1) and (1,0)-(1,1), plus a drawn (0,0)-(1,0) joining their near ends. The far ends
     * (0,1) and (1,1) are adjacent and unjoined, so (0,1)-(1,1) is returned. Only edges with an
     * endpoint having more than one neighbour are tried, and null means no such line exists.
     */
    public Edge findMergeableEdgePair() {
        List<Edge> availableEdges = new ArrayList<>();
        for (Edge edge : this.edges) {
            if (edge.from.neighbours.size() > 1 || edge.to.neighbours.size() > 1) {
                availableEdges.add(edge);
            }
        }

        for (Edge first : availableEdges) {
            for (Edge second : availableEdges) {
                if (second == first)
                    continue;

                Edge intersection = null;
                if (isConnected(first.from, second.from)) {
                    intersection = new Edge(first.from, second.from);
                } else if (isConnected(first.from, second.to)) {
                    intersection = new Edge(first.from, second.to);
                } else if (isConnected(first.to, second.from)) {
                    intersection = new Edge(first.to, second.from);
                } else if (isConnected(first.to, second.to)) {
                    intersection = new Edge(first.to, second.to);
                }

                if (intersection != null) {
                    Cell firstExtreme = (first.from.sameAs(intersection.from) || first.from.sameAs(intersection.to)) ? first.to : first.from;
                    Cell secondExtreme = (second.from.sameAs(intersection.from) || second.from.sameAs(intersection.to)) ? second.to : second.from;

                    if (canConnect(firstExtreme, secondExtreme)) {
                        Edge newEdge = new Edge(firstExtreme, secondExtreme);

                        return newEdge;
                    }
                }
            }
        }

        return null;
    }

    /**
     * A width or height below 2 returns early, leaving an empty board with width and height 0.
     */
    public BoardState(int width, int height, String lines, String boxes) {
        this();

        if (width < 2 || height < 2)
            return;

        this.width = width;
        this.height = height;

        for (int i = 0; i < this.height; i++) {
            for (int j = 0; j < this.width; j++) {
                Cell np = new Cell(i, j);
                this.points.add(np);
            }
        }

        // Each entry needs two "#"-separated cells. Lines are replayed through addEdgeAndBoxes in
        // WHITE, so boxes exist before any box entry is read.
        if (!StringUtil.isEmpty(lines)) {
            String[] sEdges = lines.split("%");
            for (String se : sEdges) {
                String[] sPoints = se.split("\\#");
                Cell first = Cell.parse(sPoints[0]);
                Cell second = Cell.parse(sPoints[1]);
                SideColor side = SideColor.WHITE;

                Edge e = new Edge(this.pointAt(first.row, first.column), this.pointAt(second.row, second.column));
                this.addEdgeAndBoxes(e, side);
            }
        }

        // A box entry is a colour marker followed by four cells: an empty marker gives WHITE,
        // anything else gives BLACK. It only recolours an existing box whose four corners it
        // touches and never adds one. An entry with fewer than five parts throws.
        if (!StringUtil.isEmpty(boxes)) {
            String[] sBoxes = boxes.split("%");
            for (String sb : sBoxes) {
                String[] sPoints = sb.split("\\#");
                Cluster nb = new Cluster(
                        Cell.parse(sPoints[1]),
                        Cell.parse(sPoints[2]),
                        Cell.parse(sPoints[3]),
                        Cell.parse(sPoints[4])
                );
                nb.colour = sPoints[0].equals("") ? SideColor.WHITE : SideColor.BLACK;
                for (Cluster b : this.boxes) {
                    if (nb.touches(b.first) &&
                            nb.touches(b.second) &&
                            nb.touches(b.third) &&
                            nb.touches(b.fourth)) {
                        b.colour = nb.colour;
                    }
                }
            }
        }
    }

    /**
     * Given the row-major layout, the first argument selects the row and the second the column.
     * With width 4, pointAt(2, 1) reads index 9, which is the point at row 2, column 1.
     */
    public Cell pointAt(int column, int row) {
        return this.points.get(column * this.width + row);
    }

    public int countBoxes(SideColor colour) {
        int boxes = 0;

        for (Cluster c : this.boxes) {
            if (c.colour == colour) {
                boxes++;
            }
        }

        return boxes;
    }

    public List<Cluster> addColoredEdge(int column1, int row1, int column2, int row2, SideColor colour) {
        return this.addEdgeAndBoxes(new Edge(this.pointAt(column1, row1), this.pointAt(column2, row2)), colour);
    }

    /**
     * Squares are found before the two ends become neighbours. A square exists when a neighbour of
     * one end is joined to a neighbour of the other. Checking afterwards would let each end pair
     * with the other and record a false box. The returned list holds only the boxes this edge
     * closed, each in the given colour.
     */
    public List<Cluster> addEdgeAndBoxes(Edge edge, SideColor colour) {
        this.edges.add(edge);

        Cell np = edge.from;
        Cell lp = edge.to;

        List<Cluster> newBoxes = new ArrayList<>();

        for (Cell lnp : np.neighbours) {
            for (Cell llp : lp.neighbours) {
                if (isConnected(lnp, llp)) {
                    Cluster nb = new Cluster(np, lp, llp, lnp);
                    nb.colour = colour;
                    newBoxes.add(nb);
                    this.boxes.add(nb);
                }
            }
        }

        np.neighbours.add(lp);
        lp.neighbours.add(np);

        return newBoxes;
    }

    public void addEdge(int column1, int row1, int column2, int row2) {
        this.addEdgeAndBoxes(new Edge(this.pointAt(column1, row1), this.pointAt(column2, row2)), SideColor.WHITE);
    }

    /**
     * True only for two distinct points one row or one column apart in a straight line that are
     * not yet joined. For example, (2,3) and (2,4) qualify until joined, while diagonal (2,3) and
     * (3,4) never do.
     */
    public boolean canConnect(Cell p1, Cell p2) {
        if (p1.sameAs(p2))
            return false;

        if ((p1.row == p2.row && Math.abs(p1.column - p2.column) == 1) ||
                (p1.column == p2.column && Math.abs(p1.row - p2.row) == 1))
            return !isConnected(p1, p2);

        return false;
    }

    public String boxesToString() {
        String s = "";
        for (Cluster b : this.boxes) {
            if (!StringUtil.isEmpty(s))
                s += "%";

            s += b.toString();
        }

        return s;
    }

    /**
     * Scans only p1's neighbours, which is enough because addEdgeAndBoxes adds each edge to both
     * endpoints.
     */
    public final boolean isConnected(Cell p1, Cell p2) {
        for (Cell np : p1.neighbours) {
            if (np.sameAs(p2))
                return true;
        }

        return false;
    }

    /**
     * Counts the squares in the full grid, e.g. 5 by 5 points give 4*4 = 16.
     */
    public int getBoxCount() {
        return (this.width - 1) * (this.height - 1);
    }
}
