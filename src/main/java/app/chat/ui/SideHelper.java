package app.chat.ui;

import app.game.model.SideColor;

/**
 * Notes the side taken when an online game starts.
 */
public class SideHelper {
    public static void apply(SideColor side) {
        SideHolder.current = side;
    }
}
