/*
 * Chooses how the result dialog runnable is built. The handler that calls the callback's
 * onComplete is attached only when closeAndGoBack is set, a callback is given and the game is
 * local.
 */
package app.chat.ui;

import android.content.Context;

import app.game.dialog.GameSettings;
import app.game.dialog.ResultsDialog;
import app.util.Callback;

/**
 * Builds the runnables that show a game's result dialog.
 */
public class ResultsDialogBuilder extends ResultsDialog {

	/**
	 * buildRunnableWithCallback uses this as the handler when none is passed.
	 */
	public static Callback defaultCallback;

	public static Runnable buildRunnable(final Context context, final ActionCallback callback,
			final GameSettings game, final int answerType, final boolean closeAndGoBack) {
		Runnable r;
		if ( closeAndGoBack && callback != null )
		{
			if ( game.isLocal())
			{
				r = createResultsWithHandler(context, game, answerType, new Callback(){

					@Override
					public void call(Object e) {
						// This is checked again when the dialog calls back, so onComplete runs
						// only if the game is still local at that time.
						if ( game.isLocal())
							callback.onComplete();
					}}
				);
			}
			else r = createResultsWithHandler(context, game, answerType, null);
		}
		else
		{
			r = createResultsWithHandler(context, game, answerType, null);
		}
		
		return r;
	}
	
	public static Runnable buildRunnableWithCallback(final Context context, final ActionCallback callback,
			final GameSettings game, final int answerType, final boolean closeAndGoBack, Callback handler) 
	{
		Runnable r;
		if ( handler == null )
			handler = defaultCallback;
		if ( closeAndGoBack && callback != null )
		{
			if ( game.isLocal())
			{
				r = createResultsWithRevenge(context, game, answerType, new Callback(){

					@Override
					public void call(Object e) {
						if ( game.isLocal())
							callback.onComplete();
					}}, handler);
			}
			else r = createResultsWithRevenge(context, game, answerType, null, handler);
		}
		else
		{
			// This branch builds the plain dialog, and the handler is not used.
			r = createResultsWithHandler(context, game, answerType, null);
		}
		
		return r;
	}
	
	protected ResultsDialogBuilder() {
		super(null);
	}
}
