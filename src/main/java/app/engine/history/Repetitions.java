package app.engine.history;

import java.util.HashMap;
import java.util.Map;

/**
 * How often each position came about, keyed by the mover's code and the position.
 */
public class Repetitions {
    public final Map<String, Integer> counts = new HashMap<String, Integer>();

    public void count(String key) {
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
    }

    public void uncount(String key) {
        Integer n = counts.get(key);
        if (n != null)
            counts.put(key, n - 1);
    }
}
