package app.checkers.ai;

import app.engine.search.AlphaTable;
import app.game.model.SideColor;
import app.engine.history.MoveChain;
import app.engine.game.Player;
import app.engine.search.SearchBase;
import app.engine.search.SearchNode;
import app.game.engine.MoveTask;

import java.util.List;

/**
 * Alpha-beta search from rootColor over the session's ResultEvaluator.
 */
public class AlphaBetaSearch extends SearchBase
{
  /** Searches below the root with the root color instead of its opposite. */
  public boolean useRootColor = false;
  public ResultEvaluator evaluator = null;
  public SideColor rootColor = null;
  
  /** Alpha-Beta Pruning */
  public SearchNode alphaBeta(
      // node reached so far
      final SearchNode current_leaf,
      // remaining search depth
      final int depth,
      // color to move
      final SideColor color,
      // lower bound
      final SearchNode from,
      // upper bound
      final SearchNode to,
      // current ply in the distance from the root node 
      final int ply)
  {
    if (depth <= 0)
      return current_leaf;

	List<MoveChain> moves = evaluator.getGroups(color);
    
    if (moves.size() == 0)
    {
      return current_leaf;    // position is terminal
    }
    
    // The side opposite the root minimizes and the root color maximizes.
    final SideColor over = rootColor.opposite();
    
    if (color == over)
    {
      // The minimizing side starts at the upper bound and keeps the lowest node found.
      SearchNode trace = to;
      
      for (MoveChain move : moves)
      {
    	evaluator.applyGroup(move);

        final PositionScorer eval = evaluator.newScorer();
        final int score = eval.evaluate(rootColor, ply);
        
        // A terminal position after a minimizing move is returned directly with its score,
        // without trying the remaining moves.
        if (eval.isTerminal())
        {
          // Every return path reverts the applied move, so the caller's board is unchanged.
          evaluator.revertGroup(move);
          return new SearchNode(current_leaf, move, score);
        }
        
        final SearchNode dbg =
        	alphaBeta(new SearchNode(current_leaf, move, score),
            depth - 1, color.opposite(), from, trace, ply + 1);       

        evaluator.revertGroup(move);
        
        if (trace.score > dbg.score)
          trace = dbg;
        
        // Cutoff: once the minimum is at or below the lower bound, that bound is returned.
        if (from.score >= trace.score)
          return from;
      }
        
      return trace;
    }
    else
    {
      SearchNode trace = from;
      
        for (MoveChain move : moves)
        {
          evaluator.applyGroup(move);

          final PositionScorer eval = evaluator.newScorer();
          
          final int score = eval.evaluate(rootColor, ply);
          
          if (eval.isTerminal())
          {
            evaluator.revertGroup(move);
            // A terminal position after a maximizing move is returned directly with its score.
            return new SearchNode(current_leaf, move, score);
          }
          
          final SearchNode dbg =
        	  alphaBeta(new SearchNode(current_leaf, move, score),
              depth - 1, color.opposite(), trace, to, ply + 1);       

          evaluator.revertGroup(move);
          
          trace = SearchNode.max(trace, dbg);
          
          // Cutoff: once the maximum reaches the upper bound, that bound is returned.
          if (trace.score >= to.score)
            return to;
        }
        
      return trace;
    }
  }

  /** Minimax method call which selects best move from the list */
  @Override
  public SearchNode findBestMove(final int depth)
  {
    List<MoveChain> moves = evaluator.getGroups(rootColor);
    
    if (moves.size() == 0)
      return new SearchNode();

    AlphaTable at = new AlphaTable(3, depth, moves.size(), limit);
    at.timer.start(0L);
    // from (-inf..), to (..+inf)
    SearchNode trace = new SearchNode(null, Integer.MIN_VALUE);
    final SearchNode to = new SearchNode(null, Integer.MAX_VALUE);
    // Each root move is searched one ply shallower than mdepth. The first move uses depth - 1, and
    // later moves use nextDepth() - 1.
    int mdepth = depth;

    // all moves from the root node are analysed
    for (final MoveChain move : moves)
    {
    	evaluator.applyGroup(move);

      // evaluate current position
      final PositionScorer eval = evaluator.newScorer();      
      final int new_score = eval.evaluate(rootColor, 0);
      
      if (eval.isTerminal())
      {
        // move done - evaluation is final
        evaluator.revertGroup(move);
        // A root move that ends the game is returned at once, and the remaining root moves are not
        // searched.
        return new SearchNode(move, new_score);
      }

      // With useRootColor, the first ply below the root is searched as the maximizing side again.
      final SideColor ncol = useRootColor ? rootColor : rootColor.opposite();

      final SearchNode dbg =
    	  alphaBeta(new SearchNode(new SearchNode(), move, new_score), --mdepth,
          ncol, trace, to, 1);       

      evaluator.revertGroup(move);
      
      trace = SearchNode.max(trace, dbg);

      mdepth = at.nextDepth(); 
    }
    
    return trace;
  }

  public AlphaBetaSearch(MoveTask f, int limit)
  {
    super(f, limit);
    
    Player player = task.game;
    // The session rules must be a ResultEvaluator, as CheckersGame sets them. Otherwise this cast
    // throws.
    evaluator = (ResultEvaluator) player.session.rules;
    rootColor = player.color;
  }
}
