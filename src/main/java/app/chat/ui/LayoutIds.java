package app.chat.ui;

import elmelio.corners.mini.R;

/**
 * Layout ids of the online dialogs, as compile-time constants.
 */
public final class LayoutIds {
    public static final int personal_info_dialog = R.layout.personal_info_dialog;
    public static final int new_online_game_dialog = R.layout.new_online_game_dialog;
    public static final int chat_dialog = R.layout.chat_dialog;
    public static final int chat_horizontal_dialog = R.layout.chat_horizontal_dialog;
}
