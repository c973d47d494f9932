package app.checkers.ai;

import app.engine.search.EngineSettings;
import app.engine.history.Move;
import app.engine.history.MoveChain;
import app.game.engine.MoveTask;
import app.util.Clock;
import app.util.Delay;
import app.util.Timing;

import checkers.eval.SideEvaluation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Move task that plays one move for game.color on each call. When the chosen sequence has several
 * steps, the rest is kept in state and played on the following calls.
 */
public class CheckersAi extends MoveTask
{
  @Override
  public void makeMove()
  {
    try
    {
      startTime = Clock.now();
      Delay.pause(300L);

      // When game.enabled is set, it is cleared and state is reset, so steps left over from an
      // earlier sequence are dropped.
      if (game.enabled)
      {
        game.enabled = false;
        state = new MoveChain();
      }

      // Plays the next saved step without searching again. The step is removed first, so each step
      // is played only once.
      if (state.moves.size() > 0 && !game.enabled)
      {
        Move mv = state.moves.get(0);
        state.moves.remove(0);
        undoMove();
        if (!game.session.makeMove(mv.from, mv.to))
          throw new Exception("Move is invalid.");
        return;
      }

      // it`s impossible to do move for our color (it has to be skipped)
      if (state.moves.size() == 0 && game.session.history.size() > 0 &&
          game.session.history.last().color == game.color)
      {
        if (!game.session.playForColor(game.color))
          throw new Exception("Move should but cannot be skipped.");
        return;
      }

      final List<Move> moves = game.session.sequences;

      if (moves.size() <= 0)
        throw new Exception("Should be performed at least one move!");

      Move best = moves.get(0);

      if (moves.size() > 1)
      {
        Clock s_time = Clock.now();
        MoveChain mt_move = null;

        if (level < 0)
          throw new Exception("Depth cannot be less then 0");

        // Near the end of the game (score within 10 of maxScore) a fixed 2-ply search with limit
        // 2000 replaces the configured level.
        if (new SideEvaluation(game.session.board, game.color).score >= SideEvaluation.maxScore - 10)
        {   // game go to end
          AlphaBetaSearch alphabeta = new AlphaBetaSearch(this, 2000);
          // Plies below the root are searched with the root color rather than its opposite.
          alphabeta.useRootColor = true;
          mt_move = alphabeta.search(2);   // end phase: 2 ply will be explored
        }
        else if (level == 0)
        {   // random search
          List<MoveChain> q_moves = game.session.rules.getGroups(game.color);

          if (q_moves.size() == 0)
            mt_move = null; // move cannot be performed
          else
          {
            final int bs = new SideEvaluation(game.board, game.color).score;
            List<MoveChain> greater_score = new ArrayList<MoveChain>();
            List<MoveChain> less_score = new ArrayList<MoveChain>();

            for (MoveChain dmt_move : q_moves)
            {   // classify root moves into greater score and less/equal score
              // Each candidate is applied and then reverted, so every move is scored from the same
              // starting board as bs.
              game.session.rules.applyGroup(dmt_move);   // make move

              int cs = new SideEvaluation(game.board, game.color).score;
              game.session.rules.revertGroup(dmt_move);   // undo move

              if (cs > bs)
                greater_score.add(dmt_move);
              else
                less_score.add(dmt_move);
            }

            // return move at random
            Random rand = new Random();
            // less_score cannot be empty here: q_moves is non-empty and every move goes into one
            // of the two lists.
            mt_move = (greater_score.size() > 0) ?
              greater_score.get(rand.nextInt(greater_score.size())) : // random move (with higher score)
              less_score.get(rand.nextInt(less_score.size()));        // random move (with less score)
          }
        }
        else
        {
          AlphaBetaSearch alphabeta = new AlphaBetaSearch(this, 5000);
          mt_move = alphabeta.search(level);
        }

        if (mt_move == null)
          throw new Exception("Best root cannot be null.");

        Clock e_time = Clock.now();
        // adds this time to observers
        Timing otime = new Timing(e_time.millis() - s_time.millis());
        observers.add(otime);

        // Only the first step is played now. A longer sequence is stored without that step and is
        // picked up by the branch above on later calls.
        best = mt_move.moves.get(0);

        if (mt_move.moves.size() > 1)
        {   // save best moves from AB subsearch
          state = mt_move;
          state.moves.remove(0);
        }

        if (best == null)
          throw new Exception("null");
      }

      undoMove();
      if (!game.session.makeMove(best.from, best.to))
          throw new Exception("Move is invalid.");
    }
    catch (Exception ex)
    {
      // Lets checked exceptions leave makeMove, which declares none.
      throw sneakyThrow(ex);
    }
  }
  
  public CheckersAi (int level)
  {
    super(level);
    // Static limit, so it is shared by every engine instance.
    EngineSettings.limit = 1000;
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
