/*
 * Runnable move-search task at a given level; run calls makeMove and logs any exception instead of
 * letting it end the thread.
 */
package app.game.engine;

import android.util.Log;

import app.engine.search.BaseTask;
import app.util.Duration;
import app.engine.history.MoveChain;
import app.engine.game.Player;

import java.util.ArrayList;
import java.util.List;

public class MoveTask extends BaseTask implements Runnable {
	/**
	 * Null until a caller assigns it.
	 */
	public Player game = null;
	public MoveChain state = new MoveChain();
	public List<Duration> observers = new ArrayList<Duration>();

	public void run() {
		try {
			this.makeMove();
		} catch (Exception e) {
			Log.e("", "Error on making move", e);
			e.printStackTrace();
		}

	}

	public MoveTask(int level) {
		this.level = level;
	}

	public void makeMove() {
	}
}
