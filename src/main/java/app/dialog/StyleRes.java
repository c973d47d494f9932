package app.dialog;

import elmelio.corners.mini.R;

/**
 * Style ids the dialogs use, as compile-time constants.
 */
public final class StyleRes {
    public static final int DialogSlideAnimation = R.style.DialogSlideAnimation;
}
