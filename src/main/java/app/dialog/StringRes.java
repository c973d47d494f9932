package app.dialog;

import elmelio.corners.mini.R;

/**
 * String ids the dialogs use, as compile-time constants.
 */
public final class StringRes {
    public static final int term_message_dont_show_again = R.string.term_message_dont_show_again;
}
