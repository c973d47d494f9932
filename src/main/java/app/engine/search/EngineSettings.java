package app.engine.search;

/**
 * Shared search settings: limit is the time, in milliseconds, a search may take.
 */
public class EngineSettings {
    public static int limit = 1000;
}
