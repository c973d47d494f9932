/*
 * Collects the layout ids that the dialog classes inflate. Each is copied from the generated
 * R.layout field of the same name, so dialogs refer to LayoutRes rather than to R.
 */
package app.dialog;

import elmelio.corners.mini.R;

/**
 * Layout ids the dialogs use, as compile-time constants.
 */
public final class LayoutRes {
    /**
     * Each value is the id of the layout resource file with that name.
     */
    public static final int double_button_dialog = R.layout.double_button_dialog;
    public static final int game_description_dialog = R.layout.game_description_dialog;
    public static final int game_settings_dialog = R.layout.game_settings_dialog;
    public static final int game_stats_dialog = R.layout.game_stats_dialog;
    public static final int hint_dialog = R.layout.hint_dialog;
    public static final int menu_dialog = R.layout.menu_dialog;
    public static final int new_board_game_dialog = R.layout.new_board_game_dialog;
    public static final int results_dialog = R.layout.results_dialog;
    public static final int single_button_dialog = R.layout.single_button_dialog;
    public static final int text_input_dialog = R.layout.text_input_dialog;
    public static final int waiting_dialog = R.layout.waiting_dialog;
}
