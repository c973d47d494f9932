package app.ui.menu;

import app.dialog.menu.MenuListener;

/**
 * The start screen's menu listener: titleId is the string id of the game picked.
 */
public interface GameSelectionListener extends MenuListener {
}
