package app.util;

/**
 * The online session's settings and clock; current() is null while no session is open.
 */
public class ClientSettings {
    public static ClientSettings session = null;
    public static final ClientSettings defaults = new ClientSettings();

    public static ClientSettings current() {
        return session;
    }

    public static ClientSettings getDefault() {
        return defaults;
    }

    public boolean isActive() {
        return this == session;
    }

    public long currentTimeMillis() {
        return TimeSource.getInstance().currentTimeMillis();
    }
}
