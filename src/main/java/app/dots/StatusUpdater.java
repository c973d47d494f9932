/*
 * Callback that refreshes the indicator's labels: each call shows the stopwatch's elapsed time.
 * While a level view id is set and the game is not over, it also shows the current level number.
 */
package app.dots;

import android.widget.TextView;

import app.dialog.StringRes;
import app.util.Callback;

public class StatusUpdater implements Callback {
    public final RotatingIndicator owner;

    public StatusUpdater(RotatingIndicator owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object arg) {
        String text = owner.timer.getElapsed().toString();
        ((TextView) owner.activity.findViewById(owner.timeViewId)).setText(text);

        if (owner.levelViewId > 0 && owner.stats != null && !owner.stats.isOver()) {
            StringBuilder sb = new StringBuilder();

            // Level is currentTurn - difficultyMin + 1. For example, turn 5 with minimum 3 gives
            // 3, shown as "3 >" when reversed and otherwise as the level term followed by " 3".
            if (owner.reversed)
                sb.append(owner.stats.getCurrentTurn() - owner.stats.difficultyMin + 1).append(" >");
            else
                sb.append(owner.stats.getText(StringRes.term_stats_level))
                        .append(" ").append(owner.stats.getCurrentTurn() - owner.stats.difficultyMin + 1);

            owner.setText(sb.toString());
        }
    }
}
