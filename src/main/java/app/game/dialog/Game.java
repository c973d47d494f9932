/*
 * Keeps a game's settings, stats, online profile and saved game in the app's preferences,
 * alongside in-memory flags that decide what the settings, stats and new-game dialogs offer. Many
 * getters read a preference key and fall back to a field or constant. The saved-game setters only
 * stage values on one shared editor, pending, which save() commits and then drops; setSavedGame
 * stages its own value and then commits everything staged before it. Other setters commit at once
 * through a fresh editor, so they neither wait for nor flush pending. Stats and the online profile
 * are parsed once and cached until replaced.
 */
package app.game.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.chat.data.OnlineInfo;
import app.core.model.StatsData;
import app.util.CheckCallback;
import app.util.StringUtil;
import app.util.TimeSource;

/**
 * A game's settings and saved game, over the app's preferences: what the settings, stats and
 * new-game dialogs offer and read, the level, the stats, the unlock state and the launch count.
 * Saved-game values are gathered and written together by save().
 */
public class Game extends CheckCallback {
    /**
     * A board or piece style the settings dialog offers.
     */
    public static class Skin {
        /**
         * Resource id of the skin's drawable or layout, as the settings dialog uses it.
         */
        public final int resId;

        public Skin(int resId) {
            this.resId = resId;
        }
    }

    /**
     * Static, so shared by every instance; setUndoEnabled writes undoAvailable on behalf of all of
     * them.
     */
    public static boolean onlineEnabled = true;
    public static boolean undoAvailable = false;
    public static boolean flipHorizontallyAvailable = false;
    /**
     * Cache of the parsed stats, cleared by each new instance and filled lazily by getStatsData.
     */
    public static StatsData statsData;
    public static OnlineInfo onlineInfoBackup;

    /**
     * The editor that the saved-game setters stage into; it is null until edit() first creates it
     * and again after save() commits it.
     */
    public SharedPreferences.Editor pending;

    // the new-game dialog
    public boolean enabled = true;
    public boolean passwordProtected = false;
    public boolean bluetoothEnabled = false;
    public boolean optionsEnabled = true;
    public int skinAImage;
    public int skinADesc;
    public int skinBImage;
    public int skinBDesc;

    // the level and the board size
    public int difficultyMin = 0;
    /**
     * Together with difficultyMin, bounds the levels; getPlayerNames makes one stats entry for
     * each level in this span.
     */
    public int difficultyMax = 4;
    /**
     * The level getDifficulty returns when none has been stored.
     */
    public int defaultLevel = 0;
    public boolean difficultyAvailable = true;
    public boolean boardSizeAvailable = true;
    public int boardSizeMax = 3;
    public int boardSizeDefault = 1;

    // what the settings dialog offers
    public boolean singlePlayer = true;
    public boolean singlePlayerHidden = false;
    public boolean skinsAvailable = false;
    /**
     * Picked by a 1-based index in getCurrentSkin.
     */
    public List<Skin> skins = new ArrayList<Skin>();
    /**
     * When above zero, this wins over the stored ChosenSkin.
     */
    public int chosenSkin = 0;
    public boolean darkCellsAvailable = false;
    public boolean darkCellsDefault = false;
    public boolean boardFrameAvailable = false;
    public boolean markLastMoveAvailable = false;
    public boolean attackedPiecesAvailable = false;
    public boolean attackedPiecesDefault = false;
    public boolean doublingCubeAvailable = false;
    public boolean autoDiceAvailable = false;
    public boolean boardNumbersAvailable = false;
    public boolean biggerFiguresAvailable = false;
    public boolean biggerFiguresDefault = false;
    public boolean longMovesAvailable = false;
    public boolean highlightCellsAvailable = false;
    public boolean highlightHomeAvailable = false;
    public boolean hintAvailable = false;
    public boolean parentalControlAvailable = false;

    // what the stats dialog shows
    public boolean showTime = true;
    public boolean showDraws = true;
    public boolean showMars = false;

    // online play
    public boolean onlineAllowed = true;
    public boolean advancedAvailable = false;
    public boolean advancedEnabled = false;
    public boolean advancedMatch = false;
    public boolean coinsEnabled = false;
    public boolean drawsEnabled = true;
    public boolean hostReady = false;
    public boolean guestReady = false;
    /**
     * Returned as it is by getRecords and getScoreHistory, so callers share this very list.
     */
    public List<ScoreRecord> history = new ArrayList<ScoreRecord>();
    /**
     * Cache for getOnlineInfo; null until it is first read or set.
     */
    public OnlineInfo onlineInfo;
    public Bitmap avatar;
    /**
     * Changed only by setOnline and not tied to isOnlineGame, which stays false.
     */
    public boolean online = false;

    // how a board shows the game
    public boolean soundEnabled = true;
    public boolean loadBackgroundImage = true;
    public int startPosition = 0;
    public int movementMode = 0;
    public boolean fastAi = false;
    public boolean showLastMove = false;
    public boolean showMoveHints = false;
    public AccessibilityManager accessibilityManager;
    public SessionData session = new SessionData();

    public boolean ratingEnabled = true;
    public int gameType = 0;

    /**
     * How a game changed the player's rating.
     */
    public static class RatingInfo {
        public float delta;
    }

    /**
     * One per instance; getRatingInfo hands out this same object.
     */
    public final RatingInfo ratingInfo = new RatingInfo();

    public Game(Activity activity) {
        super(activity);
        // Clearing the shared stats cache makes the next getStatsData read the stored stats
        // afresh.
        statsData = null;
        accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public SharedPreferences.Editor edit() {
        // Reuses the staged editor so that several setters end up in a single commit.
        if (pending == null)
            pending = preferences.edit();
        return pending;
    }

    public void save() {
        // Commits everything staged, then drops the editor so that the next edit() starts a new
        // one; commit writes to storage before returning.
        edit().commit();
        pending = null;
    }

    public void saveSettings() {
        save();
    }

    public void commitSavedGame() {
        save();
    }

    public SessionData getSession() {
        return session;
    }

    /**
     * The look of the pieces: the skin chosen in the settings.
     */
    public int getBoardStyle() {
        // Reads ChosenSkin with 0 as the default, unlike getCurrentSkin, which falls back to
        // firstSkinIndex.
        return preferences.getInt("ChosenSkin", 0);
    }

    public boolean isMarkingEnabled() {
        return showMoveHints;
    }

    public boolean isLastMoveShown() {
        return showLastMove;
    }

    public boolean isUiRefreshNeeded() {
        return false;
    }

    public boolean isTouchExplorationActive() {
        return false;
    }

    public int getLaunchCount() {
        return preferences.getInt("LaunchCount", 0);
    }

    public void incrementLaunchCount() {
        // Reads the count and writes it plus one through a fresh editor, committed at once;
        // pending is left untouched.
        preferences.edit().putInt("LaunchCount", getLaunchCount() + 1).commit();
    }

    public void refresh() {
        // Each call adds one to the stored launch count.
        incrementLaunchCount();
    }

    public boolean isReady() {
        return true;
    }

    public boolean isReviewEnabled() {
        return isReady();
    }

    public boolean getFlag(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public void setFlag(String key, boolean value) {
        setBoolean(key, value);
    }

    public String getText(int id) {
        return activity.getString(id);
    }

    public String getString(int id) {
        return activity.getString(id);
    }

    public RatingInfo getRatingInfo() {
        return ratingInfo;
    }

    public boolean isUnlocked() {
        // Stored under AppUnlocked, and false until unlock() runs.
        return getBoolean("AppUnlocked", false);
    }

    public void unlock() {
        setBoolean("AppUnlocked", true);
    }

    // the level
    public int getDifficulty() {
        // The stored level, or defaultLevel when none is stored; getLevel and getCurrentTurn
        // return the same value.
        return preferences.getInt("DifficultyValue", defaultLevel);
    }

    public int getLevel() {
        return getDifficulty();
    }

    public int getCurrentTurn() {
        return getDifficulty();
    }

    /**
     * Whether the game is over for good; never, offline.
     */
    public boolean isOver() {
        return false;
    }

    // players
    public boolean isSinglePlayer() {
        // Falls back to the singlePlayer field when nothing is stored.
        return preferences.getBoolean("IsSinglePlayer", singlePlayer);
    }

    public void setSinglePlayer(boolean value) {
        preferences.edit().putBoolean("IsSinglePlayer", value).commit();
    }

    public boolean isSinglePlayerLocked() {
        // Locked while StringUtil.isEmpty reports the stored parental password as not empty.
        return !StringUtil.isEmpty(getParentalPassword());
    }

    public String getParentalPassword() {
        return preferences.getString("ParentalControlPsw", "");
    }

    public String getPassword() {
        return getParentalPassword();
    }

    public void setWhite(boolean white) {
        // Written at once under MyCheckersAreWhites; setUserWhite and setPlayingWhite write the
        // same key.
        preferences.edit().putBoolean("MyCheckersAreWhites", white).commit();
    }

    public void setUserWhite(boolean white) {
        setWhite(white);
    }

    public boolean isLocal() {
        return !isOnlineGame();
    }

    public boolean isOnlineGame() {
        // Always false here, so isLocal is always true and isOnlineMode always false.
        return false;
    }

    public boolean isOnlineMode() {
        return isOnlineGame();
    }

    // what the settings dialog shows
    public boolean isLongMovesEnabled() {
        return preferences.getBoolean("LongMovesKey", false);
    }

    public boolean isBoardFrameEnabled() {
        return preferences.getBoolean("ShowBoardFrame", true);
    }

    public int firstSkinIndex() {
        return 1;
    }

    public Skin getCurrentSkin() {
        // A positive chosenSkin wins over the stored ChosenSkin, which defaults to firstSkinIndex
        // (1). The index is 1-based and clamped to the list: with 4 skins, index 2 picks
        // skins.get(1) and index 9 picks min(9, 4) - 1 = 3, the last skin.
        int index = chosenSkin > 0 ? chosenSkin : preferences.getInt("ChosenSkin", firstSkinIndex());
        return skins.get(Math.min(index, skins.size()) - 1);
    }

    // stats: an entry for each level
    public int[] getPlayerNames() {
        // One entry per level from difficultyMin to difficultyMax, numbered from 1: with 0 and 4
        // the array is {1, 2, 3, 4, 5}.
        int[] numbers = new int[difficultyMax - difficultyMin + 1];
        for (int i = 0; i < numbers.length; i++)
            numbers[i] = i + 1;
        return numbers;
    }

    public StatsData getStatsData() {
        if (statsData == null)
            statsData = StatsData.parse(preferences.getString("StatsData", ""), getPlayerNames());
        return statsData;
    }

    public StatsData getStats() {
        return getStatsData();
    }

    /**
     * Stores the stats after a game.
     */
    public void onGameOver() {
        // Persists whatever the cached StatsData holds at this moment, so any change to the object
        // returned by getStatsData has to come first.
        preferences.edit().putString("StatsData", getStatsData().toString()).commit();
    }

    // the saved game
    public String getSavedGame() {
        return preferences.getString("SavedGame", "");
    }

    public void setSavedGame(String game) {
        // Stages the game text and commits it together with any saved time, colors, mode, tiles
        // and elapsed time staged before, so those setters have to run first.
        edit().putString("SavedGame", game);
        save();
    }

    public long getSavedTime() {
        return preferences.getLong("SavedTime", 0L);
    }

    public void setSavedTime(long time) {
        // Only staged; it stays unwritten until save() or setSavedGame commits.
        edit().putLong("SavedTime", time);
    }

    public void setSavedGameTime(long time) {
        setSavedTime(time);
    }

    public boolean isSavedUserWhite() {
        return preferences.getBoolean("SavedUserWhite", true);
    }

    public void setSavedUserWhite(boolean white) {
        edit().putBoolean("SavedUserWhite", white);
    }

    public boolean isSavedTurnWhite() {
        return preferences.getBoolean("SavedTurnWhite", true);
    }

    public void setSavedTurnWhite(boolean white) {
        edit().putBoolean("SavedTurnWhite", white);
    }

    public void setSavedVsComputer(boolean vsComputer) {
        // Staged like the other saved-game values, under SavedGameIsSinglePlayer.
        edit().putBoolean("SavedGameIsSinglePlayer", vsComputer);
    }

    public void saveTiles(String tiles) {
        // Staged; read back by getSavedTiles only after a commit.
        edit().putString("SavedGameTilesKey", tiles);
    }

    public String getSavedTiles() {
        return preferences.getString("SavedGameTilesKey", "");
    }

    public void saveElapsed(long elapsed) {
        // Staged; getElapsed reads the committed value, 0 when none was ever written.
        edit().putLong("SavedGameTimeKey", elapsed);
    }

    public long getElapsed() {
        return preferences.getLong("SavedGameTimeKey", 0L);
    }

    // online play: nobody is signed in here, so the profile stays local
    public boolean isSignedIn() {
        return false;
    }

    public boolean isConnected() {
        return false;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isChatEnabled() {
        return preferences.getBoolean("ChatEnabled", true);
    }

    public boolean isMultiplayer() {
        return isChatEnabled();
    }

    public void enableChat() {
        preferences.edit().putBoolean("ChatEnabled", true).commit();
    }

    public void disableChat() {
        preferences.edit().putBoolean("ChatEnabled", false).commit();
    }

    public void refreshChatSettings() {
    }

    public boolean isDontPlayWithPlayers() {
        return preferences.getBoolean("DontPlayWithPlayers", false);
    }

    public boolean canPlayWithPlayers() {
        return true;
    }

    public boolean isRestricted() {
        return false;
    }

    public Set<String> getBlacklist() {
        // Copies the stored set so that blockUser can add to it without changing the set
        // SharedPreferences returned; a missing key gives an empty set.
        return new HashSet<String>(preferences.getStringSet("Blacklist", new HashSet<String>()));
    }

    public void blockUser(String player) {
        // Adds to the copy and writes the whole set back at once; blocking a name that is already
        // listed leaves the set as it was.
        Set<String> list = getBlacklist();
        list.add(player);
        preferences.edit().putStringSet("Blacklist", list).commit();
    }

    public boolean isBlacklisted(String player) {
        return getBlacklist().contains(player);
    }

    public boolean isBlocked(String player) {
        return isBlacklisted(player);
    }

    /**
     * alsoMuted has no effect; like isBlocked and isMuted, the answer comes from the blacklist
     * alone.
     */
    public boolean isBlocked(String player, boolean alsoMuted) {
        return isBlacklisted(player);
    }

    public boolean isMuted(String player) {
        return isBlacklisted(player);
    }

    public void setUndoEnabled(boolean enabled) {
        // Sets the shared static flag, so the change reaches every instance.
        undoAvailable = enabled;
    }

    public void applyCensorship() {
    }

    public String getStringSafe(int id) {
        return getString(id);
    }

    public String getTerm(int id) {
        return getString(id);
    }

    public String getHtmlString(int id) {
        return getString(id);
    }

    public OnlineInfo getOnlineInfo() {
        if (onlineInfo == null)
            onlineInfo = OnlineInfo.parse(preferences.getString("myOnlineInfo", ""));
        return onlineInfo;
    }

    public OnlineInfo getProfile() {
        return getOnlineInfo();
    }

    public OnlineInfo getScore() {
        return getOnlineInfo();
    }

    public void setOnlineInfo(OnlineInfo info) {
        // Replaces the cache before saveScore, which serializes whatever getOnlineInfo returns,
        // here the new info.
        onlineInfo = info;
        saveScore();
    }

    public void saveScore() {
        preferences.edit().putString("myOnlineInfo", getOnlineInfo().toString()).commit();
    }

    public OnlineInfo getBackupInfo() {
        return onlineInfoBackup;
    }

    public OnlineInfo getStatistics() {
        return getOnlineInfo();
    }

    public int getSponsorScore() {
        // Sponsor score and rating come from the cached profile, which is parsed on first use.
        return getOnlineInfo().sponsor;
    }

    public float getRating() {
        return getOnlineInfo().rating;
    }

    public List<ScoreRecord> getRecords() {
        return history;
    }

    public List<ScoreRecord> getScoreHistory() {
        return history;
    }

    public String getPrivateRoomId() {
        return preferences.getString("PrivateRoomId", "");
    }

    public void newPrivateRoom() {
        // A base-36, upper-case id made from the clock's milliseconds modulo 1000000000, so it has
        // at most six characters: a remainder of 999999999 gives GJDGXR. It is committed at once
        // and read back by getPrivateRoomId.
        preferences.edit().putString("PrivateRoomId", Long.toString(TimeSource.getInstance().currentTimeMillis() % 1000000000L, 36).toUpperCase()).commit();
    }

    public boolean isPublicProfile() {
        return true;
    }

    public boolean hasAvatar() {
        return avatar != null;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    public boolean isShowCustomAvatar() {
        return true;
    }

    public boolean hasBonusCoins() {
        return false;
    }

    public void setOpponentName(String name) {
    }

    public void resetOpponent() {
    }

    public void setGameActive(boolean active) {
    }

    public void setGameStarted(boolean started) {
    }

    public void setPlayingWhite(boolean white) {
        // Writes the same MyCheckersAreWhites key as setWhite.
        setWhite(white);
    }
}
