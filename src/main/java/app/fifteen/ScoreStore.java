/*
 * Persists each level's best time and step count as list strings in preferences, indexed by the
 * 1-based static currentLevel, and also stores the last and best reached levels. A best value is
 * written only when it is strictly better than the stored one.
 */
package app.fifteen;

import android.app.Activity;

import app.game.dialog.GameSettings;
import app.game.dialog.SessionData;

import app.util.StringUtil;
import app.util.Duration;

import java.util.List;

public class ScoreStore extends GameSettings {

	/**
	 * Static, so all instances share one level slot; zero or less makes the getters return
	 * defaults and the savers do nothing.
	 */
	public static int currentLevel = 1;

	public Duration getBestTime() {
		Duration time = new Duration(0, 0, 59, 59);

		if (currentLevel <= 0)
			return time;

		List<Long> times = StringUtil.parseTimes(prefs.getString("BestTimeLKey", "" + time.millis));

		if (times.size() >= currentLevel) {
			// A negative stored entry leaves the default time in place.
			long d = (int) times.get(currentLevel - 1).longValue();

			if (d >= 0)
				time = new Duration(d);
		}

		return time;
	}

	public void saveBestTime(Duration best) {
		if (currentLevel <= 0)
			return;

		// 59 s plus 59 min gives 3,599,000 ms, the default for unset levels.
		long time = 1000 * 59 + 60000 * 59;

		List<Long> times = StringUtil.parseTimes(prefs.getString("BestTimeLKey", "" + time));

		// Pads missing levels: level 3 with one stored entry appends two defaults. The padding is
		// persisted only if this level improves.
		while (currentLevel > times.size()) {
			times.add(time);
		}

		if (best.millis > 0 && best.millis < times.get(currentLevel - 1)) {
			times.set(currentLevel - 1, best.millis);
			prefs.edit().putString("BestTimeLKey", StringUtil.formatTimes(times)).commit();
		}
	}

	public ScoreStore(Activity a) {
		super(a);
	}

	@Override
	public void onSession(SessionData data) {
	}

	public int getBestSteps() {
		if (currentLevel <= 0)
			return 999;

		List<Long> steps = StringUtil.parseTimes(prefs.getString("BestStepsLKey", "999"));
		if (steps.size() < currentLevel)
			return 999;

		return steps.get(currentLevel - 1).intValue();
	}

	public void saveBestSteps(int best) {
		if (currentLevel <= 0)
			return;

		List<Long> steps = StringUtil.parseTimes(prefs.getString("BestStepsLKey", "999"));

		while (currentLevel > steps.size()) {
			steps.add((long) 999);
		}

		// Unset levels count as 999, and any lower count replaces the stored one.
		if (steps.get(currentLevel - 1) > best) {
			steps.set(currentLevel - 1, (long) best);
			prefs.edit().putString("BestStepsLKey", StringUtil.formatTimes(steps)).commit();
		}
	}

	public void saveLastLevel(int lastLevel) {
		if (lastLevel <= 0)
			return;
		prefs.edit().putInt("LastLevelKey", lastLevel).commit();
	}

	public void saveBestLevel(int bestLevel) {
		// Levels above 40 are ignored, and the stored best level only ever increases.
		if (bestLevel > 40)
			return;
		if (bestLevel > prefs.getInt("BestLevelKey2", 0)) {
			prefs.edit().putInt("BestLevelKey2", bestLevel).commit();
		}
	}

}
