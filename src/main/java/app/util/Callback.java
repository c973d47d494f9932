package app.util;

/**
 * A callback with one argument, whose meaning each caller gives.
 */
public interface Callback {
    void call(Object o);
}
