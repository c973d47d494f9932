/*
 * Keeps a bounded list of move entries, each tagged with a color. Consecutive moves by the same
 * color are merged into the last entry. Otherwise a new entry is appended, and the oldest is
 * dropped once the list already holds GameLimits.DEFAULT_LIMIT entries.
 */
package app.chat.ui;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtil;

public class MoveLog {

    public List<MoveEntry> actions = new ArrayList<MoveEntry>();

    /**
     * Blank notation is ignored and the first letter is capitalized. For example, with a last
     * entry (white, "e4"), addMove("white", "nf3") gives "e4. Nf3"; the period is added only if
     * missing.
     */
    public void addMove(String color, String moveNotation) {
        if (StringUtil.isBlank(moveNotation))
            return;

        if (moveNotation != null && moveNotation.length() >= 1)
            moveNotation = moveNotation.substring(0, 1).toUpperCase() + moveNotation.substring(1);

        boolean moveBySameColor = actions.size() > 0 && actions.get(actions.size() - 1).color.equals(color);

        if (moveBySameColor) {
            MoveEntry lastEntry = actions.get(actions.size() - 1);
            lastEntry.notation = StringUtil.appendIfMissing(lastEntry.notation, ".");
            lastEntry.notation += " ";
            lastEntry.notation += moveNotation;
        } else {
            // Removal happens only on the path that adds an entry, so starting empty the list
            // never grows past the limit.
            if (actions.size() == GameLimits.DEFAULT_LIMIT)
                actions.remove(0);

            MoveEntry lastEntry = new MoveEntry(color, moveNotation);
            actions.add(lastEntry);
        }
    }

    /**
     * The player's own lines carry no sender.
     */
    public boolean isOwnMessage(MoveEntry entry) {
        return StringUtil.isBlank(entry.color);
    }

    /**
     * Returns true only when an entry earlier in the list has the same non-blank color. An entry
     * not in the list has index -1, so the loop is skipped and the result is false.
     */
    public boolean hasPreviousBySameColor(MoveEntry lastEntry) {
        if (lastEntry == null)
            return false;
        if (StringUtil.isBlank(lastEntry.color))
            return false;

        int actionIndex = actions.indexOf(lastEntry);
        for (int i = 0; i < actionIndex; i++) {
            MoveEntry otherLastEntry = actions.get(i);
            if (otherLastEntry == null)
                continue;

            if (StringUtil.isBlank(otherLastEntry.color))
                continue;

            if (otherLastEntry.color.equals(lastEntry.color))
                return true;
        }
        return false;
    }

}
