package app.chat.data;

/**
 * A player's online profile and score, kept as text ("name;id;level;rating;won;draws;lost;...").
 */
public class OnlineInfo {
    public static int minAdvancedLevel = 5;

    public String playerName = "";
    public String playerId = "";
    public String fullName = "";
    public String country = "";
    public int level;
    public float rating;
    public float elo;
    public int won;
    public int wins;
    public int draws;
    public int lost;
    public int losses;
    public int coins;
    public int sponsor;
    public int moves;
    public float progress;
    public int restoreCount;
    public boolean vip;
    public boolean customAvatar;

    public int gamesPlayed() {
        return gameCount();
    }

    public float rating() {
        return rating;
    }

    public int totalScore() {
        return score();
    }

    public int gameCount() {
        return won + draws + lost;
    }

    public float successRate() {
        return gameCount() == 0 ? 0 : (won + draws / 2f) / gameCount();
    }

    public int score() {
        return won * 2 + draws;
    }

    /**
     * Adds a game's result (1 win, 0.5 draw, 0 loss) against an opponent of the given rating;
     * an unrated opponent leaves the rating as it is.
     */
    public void update(float opponentRating, boolean rated, float result, int games) {
        if (result == 1f)
            won++;
        else if (result == 0f)
            lost++;
        else
            draws++;
        if (rated)
            rating += 32 * (result - 1 / (1 + (float) Math.pow(10, (opponentRating - rating) / 400)));
        elo = rating;
    }

    /**
     * The profile as sent to an opponent, with whether it may be shared and is blocked.
     */
    public String serialize(boolean shared, boolean blocked) {
        return toString() + ";" + shared + ";" + blocked;
    }

    public static OnlineInfo parse(String text) {
        OnlineInfo info = new OnlineInfo();
        String[] f = text == null ? new String[0] : text.split(";", -1);
        if (f.length >= 7) {
            info.playerName = f[0];
            info.playerId = f[1];
            info.level = Integer.parseInt(f[2]);
            info.rating = info.elo = Float.parseFloat(f[3]);
            info.won = info.wins = Integer.parseInt(f[4]);
            info.draws = Integer.parseInt(f[5]);
            info.lost = info.losses = Integer.parseInt(f[6]);
        }
        return info;
    }

    @Override
    public String toString() {
        return playerName + ";" + playerId + ";" + level + ";" + rating + ";" + won + ";" + draws + ";" + lost;
    }
}
