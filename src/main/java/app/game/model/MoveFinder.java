package app.game.model;

import app.boxes.game.BoardState;
import app.game.model.SideColor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MoveFinder {
	public BoardState board;
	public Random random;

	public MoveFinder(BoardState m) {
		random = new Random();
		board = null;
		board = m;
	}
	
	public Edge chooseMove(int ar) {
		Difficulty dif = Difficulty.Elementary;
		if (ar == 0) {
			dif = Difficulty.Elementary;
		} else if (ar == 1) {
			dif = Difficulty.Beginer;
		} else if (ar == 2) {
			dif = Difficulty.Intermediate;
		} else if (ar == 3) {
			dif = Difficulty.Advanced;
		} else if (ar == 4) {
			dif = Difficulty.Expert;
		}
		
		switch (dif) {
		case Elementary: {
			final Edge found = this.board.findMergeableEdgePair();
			final int c = (this.random.nextInt(3) == 1) ? 1 : 0;
			if (found != null && c == 0)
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
			boolean ind = false;
			if (avalibles.size() == 1) {
				ind = true;
			} else {
				// Prefer edges after which the opponent has no pair to merge
				List<Edge> attack = new ArrayList<Edge>();
				for (Edge avlb : avalibles) {
					BoardState z1 = board.copy();
					z1.addEdge(avlb.from.row, avlb.from.column, avlb.to.row, avlb.to.column);
					found = z1.findMergeableEdgePair();
					if (found == null) {
						attack.add(avlb);
					}
				}
				if (attack.size() > 0) {
					avalibles = attack;
				} else ind = true;
			}
			
			if (ind) {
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
			
			for (Edge ae : allAvalible) {
				BoardState bs2 = this.board.copy();
				
				bs2.addEdge(ae.from.row, ae.from.column, ae.to.row, ae.to.column);
				found = bs2.findMergeableEdgePair();
				if (found == null) {
					withoutClaim.add(ae);
				} else if (withoutClaim.size() == 0) {
					// Count how many clusters the opponent could claim after this edge
					int c2 = 0;
					for (;;) {
						found = bs2.findMergeableEdgePair();
						if (found == null) {
							break;
						}
						for (final Cluster w : bs2.addColoredEdge(found.from.row, found.from.column, found.to.row,
								found.to.column, SideColor.WHITE)) {
							c2 += w.getWeight();
						}
					}
					if (minimumClaimValue != c2) {
						if (minimumClaimValue != Integer.MAX_VALUE) {
							if (c2 >= minimumClaimValue) {
								continue;
							}
							minimumClaim.clear();
						}
						minimumClaim.add(ae);
						minimumClaimValue = c2;
					} else {
						minimumClaim.add(ae);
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
