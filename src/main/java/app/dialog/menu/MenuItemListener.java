package app.dialog.menu;

/**
 * The menu listener under the name the games use; see MenuListener.
 */
public interface MenuItemListener extends MenuListener {
}
