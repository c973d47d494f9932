/*
 * Runs a 4x4 sliding-tile puzzle screen: it restores or shuffles a board, turns taps from the
 * board view into tile moves, counts steps and time, and on a solved board records stats and
 * offers sharing or the next level. The tile array is the shared state: loadState, startGame and
 * btnNextLevel_Click set it, onCellClicked replaces it with each move's board, and saveState
 * writes it out as a comma-joined string when the activity stops. Levels run from 1 to 40 and live
 * in the static ScoreStore.currentLevel, which is also handed to the view when a board is set.
 * onCreate must create the stats panel and find the board before loadState runs, since loadState
 * uses both.
 */
package elmelio.corners.mini.fifteen;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import g.b.b.e.a.e0.a.a3;

import app.ads.AdLoadListener;
import app.ads.InterstitialAdManager;
import app.ads.PrivacyFormManager;
import app.dialog.SoundPlayer;
import app.dialog.ViewIds;
import app.dialog.game.CellClickListener;
import app.dialog.ButtonDialog;
import app.dialog.menu.MenuDialog;
import app.dialog.menu.MenuItemListener;
import app.fifteen.MenuClickListener;
import app.fifteen.MoveResult;
import app.fifteen.PromoActivity;
import app.fifteen.PuzzleShuffler;
import app.fifteen.ScoreStore;
import app.fifteen.StatsPanel;
import app.util.Callback;
import app.util.Duration;
import app.util.StringUtil;
import app.util.PreferenceUtil;
import app.util.Stopwatch;
import app.util.TimeSource;

import java.util.ArrayList;

import elmelio.corners.mini.R;
import app.util.AppHelpers;

/**
 * Activity to hold Fifteen puzzle game
 */
public class F15MainActivity extends PromoActivity implements CellClickListener {

    /**
     * Moves made in the current level; reset to 0 for each new level and restored from
     * "SavedGameStepsKey" on load.
     */
    public int steps = 0;
    public F15View board;
    public ScoreStore game;
    /**
     * Board contents in row-major order, 16 entries with 0 as the empty cell, so the cell at
     * column x, row y is index y*4+x.
     */
    public int[] tiles;
    public SoundPlayer soundManager;
    public StatsPanel levelManager;
    /**
     * Buttons that all share one MenuClickListener, attached in onCreate.
     */
    public static final int[] buttonIds = new int[]{
            R.id.btnNewGame,
            R.id.btnMenu,
            R.id.btnSound,
            R.id.btnOtherApps,
            R.id.btnAd
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The store is assigned to both appState and game before super.onCreate, so it already
        // exists while the base class sets itself up.
        appState = game = new ScoreStore(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_f15);
        for (int btnId : buttonIds) findViewById(btnId).setOnClickListener(new MenuClickListener(this));
        initViews();
        levelManager = new StatsPanel(this);
        board = findViewById(R.id.gameBoard);
        // loadState needs levelManager and board, so it has to come after both are set above.
        loadState();
        board.listener = this;
        InterstitialAdManager adManager = AppHelpers.adManager();
        adManager.activity = this;
        // the ads SDK is initialized only once per process
        if (!adManager.initialized.getAndSet(true)) {
            adManager.activity = this;
            // Records when the ads SDK was started; the ad check in onCellClicked compares the
            // time since then with launchDelayMillis.
            PreferenceUtil.putLong(this, "KEY_ADS_SKD_LAUNCH_TIME", TimeSource.getInstance().currentTimeMillis());
            AdLoadListener adLoadListener = new AdLoadListener(adManager, this);
            a3.d().a(this, null, adLoadListener);
        }
        // 8 * 60 = 480 seconds must pass after the last full-screen ad before another is shown.
        AppHelpers.adManager().fullAdIntervalSeconds = 8 * 60L;
        AppHelpers.adManager().load(this, "ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002");
        appState.incrementLaunchCount();
        showRatingPrompt(false);
        showSharePrompt(false);
        soundManager = new SoundPlayer(this, appState);
        soundManager.loadFigureShiftSound();
        // Lets the hardware volume keys change the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void initViews() {
    }

    /**
     * Flips the "PlaySounds" preference; a missing value counts as true, so the first tap turns
     * sound off.
     */
    public void btnSound_Click(View view) {
        game.preferences.edit().putBoolean("PlaySounds", !game.preferences.getBoolean("PlaySounds", true)).commit();
    }

    /**
     * Saves 1 as the last level first, so startGame(true) reads level 1 back from "LastLevelKey".
     */
    public void btnNewGame_Click(View view) {
        Math.max(1, Math.min(40, game.preferences.getInt("BestLevelKey2", 0) + 1));
        game.preferences.getBoolean("DEV", false);
        game.saveLastLevel(1);
        startGame(true);
    }

    /**
     * Clears highlights, picks the level, zeroes steps and stopwatch, then shuffles a new board
     * and hands it to the view. With true the level comes from the saved "LastLevelKey" (default
     * 1); with false it is forced to 1 and saved.
     */
    public void startGame(boolean newGame) {
        clearTileHighlights();

        if (newGame) {
            ScoreStore.currentLevel = game.preferences.getInt("LastLevelKey", 1);
        } else {
            ScoreStore.currentLevel = 1;
            game.saveLastLevel(ScoreStore.currentLevel);
        }

        steps = 0;
        levelManager.refreshDisplay();
        levelManager.stopwatch.setElapsed(0L);
        tiles = PuzzleShuffler.shuffle();
        board.setBoard(tiles, ScoreStore.currentLevel);
        onLevelChanged();
    }

    @Override
    public void initMenu() {
        // The privacy-options button is shown only to non-premium users, and only when consent
        // information exists and reports the options as required.
        MenuDialog menu = new MenuDialog(this);

        if (!appState.isPremium()) {
            g.b.b.f.c consentInformation = PrivacyFormManager.instance.consentInformation;

            if (consentInformation != null &&
                    consentInformation.getPrivacyOptionsRequirementStatus() ==
                            g.b.b.f.c.c_2.REQUIRED) {

                View.OnClickListener menuListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrivacyFormManager.instance.showPrivacyForm(F15MainActivity.this);
                    }
                };
                ImageButton btnMenuHelp = menu.findViewById(ViewIds.btnMenuHelp);
                btnMenuHelp.setOnClickListener(menuListener);
                btnMenuHelp.setVisibility(View.VISIBLE);
            }
        }

        appState.isPremium();

        menu.addItem(R.string.term_menu_share_with_friends);
        menu.addItem(R.string.term_menu_other_games);

        // Items are matched by their title string id: share calls shareApp, other games calls
        // btnOtherApps_Click, and the remove-ads case does nothing.
        menu.listener = new MenuItemListener() {
            @Override
            public void onItemSelected(int index, int itemTitleId) {
                switch (itemTitleId) {
                    case R.string.term_Message_remove_ads:
                        break;
                    case R.string.term_menu_share_with_friends:
                        shareApp();
                        break;
                    case R.string.term_menu_other_games:
                        btnOtherApps_Click(null);
                        break;
                }
            }
        };

        Button btnCancel = menu.findViewById(ViewIds.dialogButtonCancel);
        btnCancel.setOnClickListener(new MenuDialog.DismissClickListener(menu));
        menu.show();
    }

    /**
     * Handle keyboard events
     *
     * @param keyCode Key code
     * @param event   Event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Menu key opens the custom menu dialog and consumes the event; every other
        // key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            initMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes tiles as comma-separated numbers, e.g. {1,2,0,…} becomes "1,2,0,…", then stores steps
     * and elapsed time and calls appState.save(). Runs from onStop.
     */
    public void saveState() {
        StringBuilder sb = new StringBuilder("");
        for (int i : tiles) {
            sb.append(i + ",");
        }

        // Drops the trailing comma; an empty array leaves an empty string.
        String tileString = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
        appState.saveTiles(tileString);
        appState.preferences.edit().putInt("SavedGameStepsKey", steps).commit();
        appState.saveElapsed(levelManager.stopwatch.getDuration().totalTime);
        appState.save();
    }

    /**
     * Load saved game's settings
     */
    public void loadState() {
        // Reverses saveState: restores level, board, steps and elapsed time, or shuffles a fresh
        // board when nothing usable was saved.
        clearTileHighlights();
        ScoreStore.currentLevel = game.preferences.getInt("LastLevelKey", 1);
        String tiles = appState.getSavedTiles();
        // A saved string with no comma counts as no saved board, so a fresh shuffle follows.
        if (StringUtil.isEmpty(tiles) || !tiles.contains(",")) tiles = "";

        if (StringUtil.isEmpty(tiles)) {
            this.tiles = PuzzleShuffler.shuffle();
        } else {
            if (StringUtil.isEmpty(tiles)) {
                throw new RuntimeException();
            }
            String[] arr = tiles.split(",");
            ArrayList<Integer> numbers = new ArrayList<Integer>();

            for (int i = 0; i < arr.length; i++) {
                numbers.add(Integer.parseInt(arr[i]));
            }
            this.tiles = new int[16];
            // Only the first 16 numbers are used; fewer than 16 makes get throw
            // IndexOutOfBoundsException, and a non-numeric piece has already made parseInt throw
            // NumberFormatException.
            for (int index = 0; index < 16; index++) this.tiles[index] = numbers.get(index);
        }

        steps = appState.preferences.getInt("SavedGameStepsKey", 0);
        long elapsed = appState.getElapsed();

        levelManager.refreshDisplay();
        levelManager.stopwatch.setElapsed(elapsed);
        levelManager.setSteps(steps);
        board.setBoard(this.tiles, ScoreStore.currentLevel);
        onLevelChanged();
    }

    /**
     * Overwrites onCreateOptionMenu method
     *
     * @param menu Menu to create
     * @return True if menu is created, false otherwise
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items; the app's own menu dialog is opened from onKeyDown
        // instead.
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The game is saved every time the activity stops, so board, steps and time survive
        // leaving the screen.
        saveState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCellClicked(int x, int y) {
        // A tap on an already solved board starts the next level instead of moving a tile.
        if (PuzzleShuffler.isSolved(tiles)) {
            btnNextLevel_Click(null);
            return; // skip click once solved
        }

        // Column x, row y become a row-major index, e.g. x=2, y=1 gives 6; a null result means the
        // tap moved nothing and the click is ignored.
        MoveResult move = PuzzleShuffler.moveTile(tiles, y * 4 + x, true);
        if (move == null) return;

        soundManager.playSound(soundManager.loadFigureShiftSound(), 1.0f);
        board.animateMove(move);

        // Steps count one per successful move, however many tiles that move shifted.
        steps++;
        levelManager.setSteps(steps);
        tiles = move.board;
        // For cells 0 to 14, clears the highlight where the board value is not index+1 but the
        // tile drawn there shows index+1.
        for (int index = 0; index < 15; index++) {
            if (tiles[index] != (index + 1) && board.tileDraws[index] != null) {
                if (board.tileDraws[index].tileNumber == index + 1) {
                    board.tileDraws[index].highlighted = false;
                }
            }
        }
        board.invalidate();

        // The rest runs only when this move solved the board.
        if (!PuzzleShuffler.isSolved(tiles)) return;

        levelManager.stopwatch.stop();

        // Chooses between showing a full-screen ad first and starting the next level at once.
        View.OnClickListener nextMoveListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                InterstitialAdManager adManager = AppHelpers.adManager();
                Callback nextLevelCallback = new Callback() {
                    @Override
                    public void call(Object o) {
                        btnNextLevel_Click(view);
                    }
                };
                long fullAdIntervalSeconds = adManager.fullAdIntervalSeconds;
                boolean premium = adManager.settings.isPremium();
                // a full-screen ad is shown only if enough time passed since the last one and since the ads SDK launch;
                // otherwise the next level starts right away
                boolean adShown = true;
                // An ad needs all five: not premium, an ad loaded, not ad-free, full ads not
                // disabled and an ad unit id set. E.g. with the 480-second interval, a solve 300
                // seconds after the last ad skips the ad.
                if (!premium && adManager.interstitialAd != null && !adManager.settings.isAdFree()
                        && !adManager.settings.isFullAdDisabled() && adManager.adUnitId != null) {
                    long lastShown = adManager.settings.preferences.getLong("IsFullAdShownNowKey", 0L);
                    if (TimeSource.getInstance().currentTimeMillis() - lastShown >= fullAdIntervalSeconds * 1000L) {
                        Context context = adManager.activity;
                        long launchDelay = adManager.launchDelayMillis;
                        long launchTime = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                                .getLong("KEY_ADS_SKD_LAUNCH_TIME", 0L);
                        if (TimeSource.getInstance().currentTimeMillis() - launchTime > launchDelay) {
                            // The next level then starts from afterFullAdCallback rather than
                            // right away.
                            adManager.afterFullAdCallback = nextLevelCallback;
                            adManager.interstitialAd.show(adManager.activity);
                        } else {
                            adShown = false;
                        }
                    } else {
                        adShown = false;
                    }
                } else {
                    adShown = false;
                }
                if (!adShown) {
                    nextLevelCallback.call(null);
                }
            }
        };
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        };

        // Shows "congratulations" when the stored best time and best steps are both at or below
        // this run, otherwise "new record". E.g. best 20 steps, this run 25 steps and slower,
        // gives congratulations.
        int message = (game.getBestTime().totalTime <= levelManager.stopwatch.getDuration().totalTime
                && game.getBestSteps() <= steps
        ) ? R.string.term_message_congratulations
                : R.string.term_stats_new_record;

        // Level 40 is the last, so its dialog offers cancel with no listener instead of moving on.
        if (ScoreStore.currentLevel < 40) {
            ButtonDialog.show(this, message, R.string.term_message_you_solved_level, R.string.term_button_share, R.string.term_button_move_next, shareListener, nextMoveListener);
        } else {
            ButtonDialog.show(this, message, R.string.term_message_you_solved_level, R.string.term_button_share, R.string.term_button_cancel, shareListener, null);
        }
        int totalGames = game.preferences.getInt("TotalGamesKey", 0);
        game.preferences.edit().putInt("TotalGamesKey", totalGames + 1).commit();

        game.saveBestSteps(steps);

        Stopwatch levelTime = this.levelManager.stopwatch;
        // Any time longer than timeLimit is saved as timeLimit.
        Duration timeLimit = new Duration(0, 0, 59, 59);
        Duration timeElapsed = levelTime.getDuration();
        game.saveBestTime(timeElapsed.totalTime > timeLimit.totalTime ? timeLimit : timeElapsed);

        game.saveBestLevel(ScoreStore.currentLevel);
        game.saveLastLevel(ScoreStore.currentLevel);
    }

    /**
     * Advances one level, capped at 40 so level 40 stays 40, resets steps and stopwatch, saves the
     * level and shows a fresh shuffle. Reached from the solved-level dialog and from a tap on a
     * solved board.
     */
    public void btnNextLevel_Click(final View view) {
        clearTileHighlights();
        ScoreStore.currentLevel = Math.min(40, ScoreStore.currentLevel + 1);
        steps = 0;
        levelManager.refreshDisplay();
        levelManager.stopwatch.setElapsed(0L);
        levelManager.setSteps(0);
        game.saveLastLevel(ScoreStore.currentLevel);
        tiles = PuzzleShuffler.shuffle();
        board.setBoard(tiles, ScoreStore.currentLevel);
        onLevelChanged();
    }

    public void onLevelChanged() {
    }

    /**
     * Clears the highlight of each drawn tile in slots 0 to 14, then redraws.
     */
    public final void clearTileHighlights() {
        for (int i = 0; i < 15; i++) {
            if (board.tileDraws[i] != null) {
                board.tileDraws[i].highlighted = false;
            }
        }
        board.invalidate();
    }
}
