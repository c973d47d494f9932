package app.dialog;

import elmelio.corners.mini.R;

/**
 * Layout ids the dialogs use, as compile-time constants.
 */
public final class LayoutRes {
    public static final int single_button_dialog = R.layout.single_button_dialog;
    public static final int double_button_dialog = R.layout.double_button_dialog;
    public static final int menu_dialog = R.layout.menu_dialog;
}
