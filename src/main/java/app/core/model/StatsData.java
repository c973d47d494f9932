package app.core.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.util.Duration;

/**
 * The stats of every opponent, by number; saved as text, one "number:wins:draws:losses:mars:time"
 * entry per opponent, separated by ';'.
 */
public class StatsData {
    public final Map<Integer, PlayerStats> levelStats = new TreeMap<Integer, PlayerStats>();
    public final Map<Integer, PlayerStats> playerStats = levelStats;

    /**
     * An entry for each of numbers, filled from text where it holds one.
     */
    public static StatsData parse(String text, int[] numbers) {
        StatsData data = new StatsData();
        for (int number : numbers)
            data.levelStats.put(number, new PlayerStats(number));
        if (text == null)
            return data;
        for (String entry : text.split(";")) {
            String[] fields = entry.split(":");
            if (fields.length < 6)
                continue;
            PlayerStats stats = new PlayerStats(Integer.parseInt(fields[0]));
            stats.wins = Integer.parseInt(fields[1]);
            stats.draws = Integer.parseInt(fields[2]);
            stats.losses = Integer.parseInt(fields[3]);
            stats.mars = Integer.parseInt(fields[4]);
            stats.time = new Duration(Long.parseLong(fields[5]));
            data.levelStats.put(stats.number, stats);
        }
        return data;
    }

    /**
     * The entry with this number; a number with no entry gets a fresh one, kept in the map.
     */
    public PlayerStats forNumber(int number) {
        PlayerStats stats = levelStats.get(number);
        if (stats == null) {
            stats = new PlayerStats(number);
            levelStats.put(number, stats);
        }
        return stats;
    }

    public List<PlayerStats> getList() {
        return new ArrayList<PlayerStats>(levelStats.values());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (PlayerStats s : levelStats.values())
            sb.append(s.number).append(':').append(s.wins).append(':').append(s.draws).append(':')
                    .append(s.losses).append(':').append(s.mars).append(':').append(s.time.millis).append(';');
        return sb.toString();
    }
}
