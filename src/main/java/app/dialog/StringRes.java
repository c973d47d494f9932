/*
 * Collects the string ids that the dialogs show. Each is copied from the generated R.string field
 * of the same name, so dialogs read their labels and messages through StringRes.
 */
package app.dialog;

import elmelio.corners.mini.R;

/**
 * String ids the dialogs use, as compile-time constants.
 */
public final class StringRes {
    /**
     * The ids are listed in name order, and each one maps to the string resource of the same name.
     */
    public static final int term_button_cancel = R.string.term_button_cancel;
    public static final int term_button_ok = R.string.term_button_ok;
    public static final int term_button_stats_reset = R.string.term_button_stats_reset;
    public static final int term_button_yes = R.string.term_button_yes;
    public static final int term_error_header = R.string.term_error_header;
    public static final int term_mars = R.string.term_mars;
    public static final int term_message_are_you_sure = R.string.term_message_are_you_sure;
    public static final int term_message_dont_show_again = R.string.term_message_dont_show_again;
    public static final int term_message_enter_password = R.string.term_message_enter_password;
    public static final int term_message_incorrect_password = R.string.term_message_incorrect_password;
    public static final int term_message_settings_locked = R.string.term_message_settings_locked;
    public static final int term_message_settings_unlocked = R.string.term_message_settings_unlocked;
    public static final int term_setting_blind_mode = R.string.term_setting_blind_mode;
    public static final int term_setting_blind_mode_approve = R.string.term_setting_blind_mode_approve;
    public static final int term_settings_parental_control = R.string.term_settings_parental_control;
    public static final int term_stats_draw = R.string.term_stats_draw;
    public static final int term_stats_level = R.string.term_stats_level;
    public static final int term_stats_lost = R.string.term_stats_lost;
    public static final int term_stats_scores = R.string.term_stats_scores;
    public static final int term_stats_won = R.string.term_stats_won;
}
