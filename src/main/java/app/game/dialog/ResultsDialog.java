/*
 * Builds end-of-game result dialogs lazily: each factory returns a Runnable that does the work
 * only when run. The Runnable creates a ResultsDialog, sets the message from the game's string
 * resource, adds one extra button and hands the dialog to showIfAlive. createResults adds a
 * Results button that opens StatsDialog; createResultsWithRevenge adds an OK handler and an
 * optional Revenge button.
 */
package app.game.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import app.dialog.LayoutRes;
import app.dialog.MessageDialog;
import app.dialog.ResourceIds;
import app.dialog.StringRes;
import app.dialog.ViewIds;
import app.util.Callback;

public class ResultsDialog extends MessageDialog {
    /**
     * Optional hook called with each new dialog just before it is shown, so it can adjust the
     * dialog.
     */
    public static Callback shownCallback;
    /**
     * The constructor reads this field, so changing it affects only dialogs created afterwards.
     */
    public static int layoutRes = LayoutRes.results_dialog;

    public ResultsDialog(Context context) {
        super(context, layoutRes, ResourceIds.message_box);
    }

    public static Runnable createResults(final Context context, final Game game, final int message) {
        return new Runnable() {
			@Override
			public void run() {
				final ResultsDialog resultsDialog = new ResultsDialog(context);

				TextView editText = resultsDialog.findViewById(ViewIds.message);
				// message is a string resource id; a newline is appended to its text.
				editText.setText(game.getString(message) + '\n');
				resultsDialog.setOkButtonText(game.getString(StringRes.term_button_ok));

                View.OnTouchListener resultSwitcher = new ResultsTouchListener(resultsDialog, resultsDialog, context, game);

				Button resultsButton = resultsDialog.findViewById(ViewIds.dialogButtonResults);
				resultsButton.setVisibility(View.VISIBLE);
				// A touch listener rather than a click listener: ResultsTouchListener acts only
				// when the tap lands inside the button.
				resultsButton.setOnTouchListener(resultSwitcher);
                if (shownCallback != null) shownCallback.call(resultsDialog);
				showIfAlive(context, resultsDialog);

			}
		};
	}

    /**
     * Same as createResultsWithRevenge with no OK handler.
     */
    public static Runnable createResultsWithHandler(final Context context, final Game game, final int message, final Callback revengeHandler) {
		return createResultsWithRevenge(context, game, message, revengeHandler, null);
	}

    public static Runnable createResultsWithRevenge(final Context context, final Game game, final int message, final Callback revengeHandler,
                                                    final Callback okHandler) {
		return new Runnable() {
			@Override
			public void run() {
				final ResultsDialog resultsDialog = new ResultsDialog(context);

				TextView editText = resultsDialog.findViewById(ViewIds.message);
				editText.setText(game.getString(message) + '\n');
				resultsDialog.setOkButton(StringRes.term_button_ok, okHandler);

				// Without a revenge handler, the Revenge button keeps its layout visibility and
				// gets no listener, so RevengeTouchListener never receives a null handler.
				if (revengeHandler != null) {
					View.OnTouchListener revengeSwitcher = new RevengeTouchListener(resultsDialog, resultsDialog, revengeHandler);

					Button revengeButton = resultsDialog.findViewById(ViewIds.dialogButtonRevenge);
					revengeButton.setVisibility(View.VISIBLE);
					revengeButton.setOnTouchListener(revengeSwitcher);
				}
                if (shownCallback != null) shownCallback.call(resultsDialog);
				showIfAlive(context, resultsDialog);
			}
		};
	}

}
