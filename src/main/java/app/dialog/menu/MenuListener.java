package app.dialog.menu;

/**
 * Receives the item picked in a MenuDialog: its position and the string id it was added with.
 */
public interface MenuListener {
    void onItemSelected(int index, int titleId);
}
