/*
 * Runs the boxes game screen. onCreate builds the settings, gives the info panel its view ids,
 * starts the panel's ticker and spinners, and then creates the BoxesGame that drives the board
 * view and the panel. Menu items and buttons either hand off to the game or open dialogs. The
 * settings and stats dialogs pause the panel's animators and timer, and resumeWhenClosed restarts
 * the panel on dismissal only if a game is still running. onStop writes a running game's sides,
 * turn, elapsed time, board size and edge and box strings into the settings, and otherwise clears
 * the saved game.
 */
package elmelio.corners.mini.boxes;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.boxes.game.BoxesGame;
import app.boxes.game.DefaultGameSetup;
import app.boxes.game.GameState;
import app.dialog.HintDialog;
import app.dots.RotatingIndicator;
import app.dots.StatusUpdater;
import app.game.dialog.SettingsDialog;
import app.game.dialog.StatsDialog;
import app.dialog.menu.MenuDialog;
import app.dialog.menu.MenuListener;
import app.game.model.SideColor;
import app.chat.ui.GameActivity;
import app.util.Callback;
import app.game.dialog.GameSettings;
import app.util.Ticker;

import elmelio.corners.mini.R;

/**
 * Activity for the boxes game. gameController is also stored as controller, so both names refer
 * to the same BoxesGame.
 */
public class BoxesAppActivity extends GameActivity {
    public BoxesGame gameController;
    public RotatingIndicator infoPanel;

    @Override
    public void showMenu() {
        MenuDialog dialog = new MenuDialog(this);
        dialog.addItem(R.string.term_info_game_rules);
        dialog.addItem(R.string.term_menu_stats);
        dialog.addItem(R.string.term_menu_recommend_friend);
        dialog.addItem(R.string.term_button_review);
        // The unlock entry is offered only while the settings report the app as not unlocked.
        if (!this.settings.isUnlocked()) {
            dialog.addItem(R.string.term_message_enter_unlock_code);
        }
        // The listener chooses its action by the title resource id, not by itemIndex.
        dialog.listener = new MenuListener() {
            @Override
            public void onItemSelected(int itemIndex, int titleID) {
                if (titleID == R.string.term_info_game_rules) {
                    BoxesAppActivity.showHint(BoxesAppActivity.this, true);
                } else if (titleID == R.string.term_menu_stats) {
                    // The click handlers take a View, and null is passed because no button view is
                    // involved here.
                    BoxesAppActivity.this.btnStats_Click(null);
                } else if (titleID == R.string.term_menu_recommend_friend) {
                    BoxesAppActivity.this.shareApp();
                } else if (titleID == R.string.term_button_review) {
                    BoxesAppActivity.this.btnReview_Click(null);
                }
            }
        };
        dialog.build();
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        enterFullscreenKeepOn();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_boxes);
        BoxesBoardView boardView = findViewById(R.id.gameBoard);
        // Settings must exist before onSettingsCreated, the info panel and the game, since each of
        // them reads or receives them.
        this.settings = new DefaultGameSetup(this);
        this.settings.prefs.getBoolean("AutologinKey", false);
        this.onSettingsCreated();
        this.infoPanel = new RotatingIndicator(this, this.settings);
        // These ids must be assigned before the image lookups below, which read leftImageId and
        // rightImageId from the panel.
        this.infoPanel.timeViewId = R.id.timeView;
        this.infoPanel.leftImageId = R.id.leftImage;
        this.infoPanel.rightImageId = R.id.rightImage;
        this.infoPanel.leftScoreId = R.id.whiteScores;
        this.infoPanel.rightScoreId = R.id.blackScores;
        this.infoPanel.levelViewId = R.id.levelView;
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "buffied.ttf");
        ((TextView) this.findViewById(R.id.blackScores)).setTypeface(myTypeface);
        ((TextView) this.findViewById(R.id.whiteScores)).setTypeface(myTypeface);
        RotatingIndicator panel = this.infoPanel;
        // The ticker drives StatusUpdater for the panel, and the running check keeps start from
        // being called on a ticker that is already going.
        Ticker ticker = new Ticker(panel.activity);
        ticker.callback = new StatusUpdater(panel);
        if (!ticker.running) {
            ticker.start();
        }
        ImageView leftImage = panel.activity.findViewById(panel.leftImageId);
        ImageView rightImage = panel.activity.findViewById(panel.rightImageId);
        // A spinner is created only when the panel has none, so existing animators are kept.
        if (panel.leftAnimator == null) {
            panel.leftAnimator = panel.createSpinner(leftImage);
        }
        if (panel.rightAnimator == null) {
            panel.rightAnimator = panel.createSpinner(rightImage);
        }
        // The game is built only after the panel is fully wired, because it receives the panel
        // along with the board view and settings.
        this.controller = this.gameController = new BoxesGame(this, boardView, this.infoPanel, this.settings, this);
        // The game starts at once only when the "AutologinKey" preference is false or absent.
        if (!this.settings.prefs.getBoolean("AutologinKey", false)) {
            this.controller.startGame();
        }
        // Control visibility is set once the game exists, because onReady is called only after the
        // controller is assigned.
        this.onReady();
        // The hardware volume keys adjust the music stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onStop() {
        super.onStop();
        // If either the controller or its game state is null, control falls through to the final
        // clear, and saveSettings is not called on that path.
        BoxesGame controller = this.gameController;
        if (controller != null) {
            GameState gameState = controller.gameState;
            if (gameState != null) {
                // Only a running game that has a board is saved; in every other case the saved
                // game is emptied and the saved time reset to zero.
                if (gameState.running && gameState.board != null) {
                    gameState.owner.settings.setSavedUserWhite(gameState.userColor == SideColor.WHITE);
                    gameState.owner.settings.setSavedVsComputer(gameState.vsComputer);
                    BoxesGame game = gameState.owner;
                    // The elapsed time comes from the HUD timer, in milliseconds.
                    game.settings.setSavedTime(game.hudView.timer.getElapsed().millis);
                    gameState.owner.settings.setSavedTurnWhite(gameState.turnColor == SideColor.WHITE);
                    GameSettings gameSettings = gameState.owner.settings;
                    // The stored size is the board width minus 4, so a board 9 wide is saved as 5.
                    int boardSize = gameState.board.width - 4;
                    gameSettings.prefs.edit().putInt("SavedBoardSizeValue", boardSize).apply();
                    String state = gameState.board.edgesToString();
                    String boxes = gameState.board.boxesToString();
                    // Edges and boxes are stored as one string in the form "edges;boxes".
                    gameState.owner.settings.setSavedGame(state + ";" + boxes);
                } else {
                    gameState.owner.settings.setSavedGame("");
                    gameState.owner.settings.setSavedTime(0L);
                }
                this.settings.saveSettings();
                // Returning here keeps the final clear below for the case with no controller or no
                // state.
                return;
            }
        }
        this.settings.setSavedGame("");
    }

    /**
     * @category UI handle
     */
    public void btnPlay_Click(View view) {
        try {
            // Any exception from starting a new game is printed and swallowed, so the click does
            // not end the activity.
            gameController.startNewGame(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void btnSettings_Click(View view) {
        // The info panel is paused while the dialog is open and resumed when it closes.
        this.infoPanel.stopAnimators();
        this.infoPanel.timer.stop();
        // When the settings dialog reports back, onReady recomputes control visibility and the
        // game reloads its settings.
        resumeWhenClosed(SettingsDialog.createDialog(this, this.settings, new Callback() {
            @Override
            public void call(Object result) {
                BoxesAppActivity.this.onReady();
                BoxesAppActivity.this.gameController.reloadSettings();
            }
        }));
    }

    @Override
    public void btnStats_Click(View view) {
        this.infoPanel.stopAnimators();
        this.infoPanel.timer.stop();
        // No callback is needed because the panel resumes through the dismiss listener.
        resumeWhenClosed(StatsDialog.showStats(this, this.settings, null));
    }

    /**
     * However the dialog closes, a running game's clock goes on; a finished game's stays stopped.
     */
    public void resumeWhenClosed(Dialog dialog) {
        // setOnDismissListener replaces any dismiss listener the dialog already had.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface closed) {
                if (BoxesAppActivity.this.gameController.isGameRunning())
                    BoxesAppActivity.this.infoPanel.start();
            }
        });
    }

    public void btnUndo_Click(View view) {
        try {
            // Undo failures are printed and swallowed, like those of the play button.
            gameController.undoTurn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Shows and hides the controls of the main menu.
     */
    @Override
    public void onReady() {
        setHiddenWhenMyTurn(R.id.btnNewGame);
        // Undo is always hidden here, while the other controls depend on the turn, the online
        // state or sign-in.
        hideView(R.id.btnUndo);
        setVisibleIfMyTurn(R.id.btnSurrender);
        setVisibleIfMyTurnAndOnline(R.id.btnProposeDraw);
        setVisibleIfOpponentTurnOnline(R.id.btnRematch);
        setOnlineVisible(R.id.btnChat);
        setVisibleIfNotSignedIn(R.id.btnSettings);
    }

    public void hideView(int id) {
        // The id must exist in the current layout, or findViewById returns null and this throws
        // NullPointerException.
        this.findViewById(id).setVisibility(View.GONE);
    }

    public static void showHint(BoxesAppActivity activity, boolean forced) {
        // The hint is keyed by "using_hint", and forced is passed straight through to the dialog.
        HintDialog.showDontShowAgain(activity, activity.settings, "using_hint", R.drawable.using_hint, R.string.term_tap_to_connect_dots, false, forced);
    }
}
