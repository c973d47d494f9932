package app.chat.ui;

import android.content.Context;

import app.game.dialog.GameSettings;
import app.game.dialog.ResultsDialog;
import app.util.Callback;

public class GameLauncher extends ResultsDialog {

	public static Callback defaultCallback;

	public static Runnable buildRunnable(final Context cc, final ActionCallback callback,
			final GameSettings game, final int answerType, final boolean closeAndGoBack) {
		Runnable r;
		if ( closeAndGoBack && callback != null )
		{
			if ( game.isLocal())
			{
				r = createResultsWithHandler(cc, game, answerType, new Callback(){

					@Override
					public void call(Object e) {
						if ( game.isLocal())
							callback.onComplete();
					}}
				);
			}
			else r = createResultsWithHandler(cc, game, answerType, null);
		}
		else
		{
			r = createResultsWithHandler(cc, game, answerType, null);
		}
		
		return r;
	}
	
	public static Runnable buildRunnableWithCallback(final Context cc, final ActionCallback callback,
			final GameSettings game, final int answerType, final boolean closeAndGoBack, Callback handler) 
	{
		Runnable r;
		if ( handler == null )
			handler = defaultCallback;
		if ( closeAndGoBack && callback != null )
		{
			if ( game.isLocal())
			{
				r = createResultsWithRevenge(cc, game, answerType, new Callback(){

					@Override
					public void call(Object e) {
						if ( game.isLocal())
							callback.onComplete();
					}}, handler);
			}
			else r = createResultsWithRevenge(cc, game, answerType, null, handler);
		}
		else
		{
			r = createResultsWithHandler(cc, game, answerType, null);
		}
		
		return r;
	}
	
	protected GameLauncher() {
		super(null);
	}
}
