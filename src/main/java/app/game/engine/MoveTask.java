package app.game.engine;

import android.util.Log;

import app.game.common.BaseTask;
import app.util.Duration;
import draughts.game.Group;
import draughts.game.PlayerState;

import java.util.ArrayList;
import java.util.List;

public class MoveTask extends BaseTask implements Runnable {
	public PlayerState game = null;
	public Group state = new Group();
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
