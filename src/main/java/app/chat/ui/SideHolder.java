package app.chat.ui;

import app.game.model.SideColor;

/**
 * The side this device took in the last online game.
 */
public class SideHolder {
    public static SideColor current = null;
}
