/*
 * Picks the computer's next edge on a BoardState at one of five difficulty levels, returning null
 * when no edge is available. Every level first takes the edge from findMergeableEdgePair, though
 * Elementary skips it one time in three. Failing that, Elementary and Beginer pick any available
 * edge at random. Intermediate prefers edges after which a trial board from board.copy() has no
 * mergeable pair. Advanced and Expert use pickBestMove, which also ranks edges by how many
 * clusters the other side could then claim.
 */
package app.game.model;

import app.boxes.game.BoardState;
import app.game.model.SideColor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MoveFinder {
	public BoardState board;
	public Random random;

	public MoveFinder(BoardState board) {
		random = new Random();
		this.board = board;
	}
	
	public Edge chooseMove(int level) {
		// Levels 0 to 4 map to the enum in order; any other level stays Elementary.
		Difficulty dif = Difficulty.Elementary;
		if (level == 0) {
			dif = Difficulty.Elementary;
		} else if (level == 1) {
			dif = Difficulty.Beginer;
		} else if (level == 2) {
			dif = Difficulty.Intermediate;
		} else if (level == 3) {
			dif = Difficulty.Advanced;
		} else if (level == 4) {
			dif = Difficulty.Expert;
		}
		
		switch (dif) {
		case Elementary: {
			final Edge found = this.board.findMergeableEdgePair();
			// nextInt(3) yields 0, 1 or 2, so the merge is skipped one time in three.
			final boolean skipMerge = this.random.nextInt(3) == 1;
			if (found != null && !skipMerge)
				return found;

			final List<Edge> es = this.board.getAvailableEdges();
			if (es.size() == 0)
				return null;
			return es.get(this.random.nextInt(es.size()));
		}
		case Beginer: {
			final Edge found = this.board.findMergeableEdgePair();
			if (found != null)
				return found;

			final List<Edge> es = this.board.getAvailableEdges();
			if (es.size() == 0)
				return null;
			return es.get(this.random.nextInt(es.size()));
		}
		case Intermediate: {
			Edge found = this.board.findMergeableEdgePair();
			if (found != null)
				return found;
			List<Edge> avalibles = this.board.getAvailableEdges();
			if (avalibles.size() == 0) {
				return null;
			}
			boolean pickAny = false;
			// With a single edge left there is nothing to compare, so it is returned.
			if (avalibles.size() == 1) {
				pickAny = true;
			} else {
				// Prefer edges after which the opponent has no pair to merge
				List<Edge> attack = new ArrayList<Edge>();
				for (Edge edge : avalibles) {
					BoardState after = board.copy();
					after.addEdge(edge.from.row, edge.from.column, edge.to.row, edge.to.column);
					found = after.findMergeableEdgePair();
					if (found == null) {
						attack.add(edge);
					}
				}
				// If every edge leaves a mergeable pair, it falls back to all available edges.
				if (attack.size() > 0) {
					avalibles = attack;
				} else pickAny = true;
			}
			
			if (pickAny) {
				return avalibles.get(this.random.nextInt(avalibles.size()));
			} else found = avalibles.get(this.random.nextInt(avalibles.size()));
			return found;
		}
		case Advanced:
		case Expert:
			return this.pickBestMove();
		default: {
			return this.pickBestMove();
		}
		}
	}

	public Edge pickBestMove() {
		Edge found = this.board.findMergeableEdgePair();
		if (found != null)
			return found;
		List<Edge> allAvalible = this.board.getAvailableEdges();
		if (allAvalible.size() == 0)
			return null;
		if (allAvalible.size() != 1) {
			List<Edge> withoutClaim = new ArrayList<Edge>();
			List<Edge> minimumClaim = new ArrayList<Edge>();
			int minimumClaimValue = Integer.MAX_VALUE;
			
			for (Edge edge : allAvalible) {
				BoardState after = this.board.copy();
				
				after.addEdge(edge.from.row, edge.from.column, edge.to.row, edge.to.column);
				found = after.findMergeableEdgePair();
				// Once any edge leaves no pair, claim counting is skipped for later edges, since
				// only withoutClaim will be used.
				if (found == null) {
					withoutClaim.add(edge);
				} else if (withoutClaim.size() == 0) {
					// Count how many clusters the opponent could claim after this edge
					int claimed = 0;
					// Applies each mergeable pair as a WHITE edge on the trial board until none
					// remains, adding up the weight of the clusters each addition returns.
					for (;;) {
						found = after.findMergeableEdgePair();
						if (found == null) {
							break;
						}
						for (final Cluster cluster : after.addColoredEdge(found.from.row, found.from.column, found.to.row,
								found.to.column, SideColor.WHITE)) {
							claimed += cluster.getWeight();
						}
					}
					// Keeps the edges tied for the fewest claims; e.g. claims of 3, 1, 1 for edges
					// A, B, C give [A], then [B], then [B, C].
					if (minimumClaimValue != claimed) {
						if (minimumClaimValue != Integer.MAX_VALUE) {
							if (claimed >= minimumClaimValue) {
								continue;
							}
							minimumClaim.clear();
						}
						minimumClaim.add(edge);
						minimumClaimValue = claimed;
					} else {
						minimumClaim.add(edge);
					}
				}
			}
			if (withoutClaim.size() > 0) {
				allAvalible = withoutClaim;
			} else if (minimumClaim.size() > 0) {
				allAvalible = minimumClaim;
			}
		}
		
		return allAvalible.get(this.random.nextInt(allAvalible.size()));
	}

	public enum Difficulty {
		Elementary,
		Beginer,
		Intermediate,
		Advanced,
		Expert;
	}
}
