package app.sudoku.dialog;

import app.util.Callback;

public class ShareResultsListener implements Callback {

	public final DialogHolder holder;
	
	public ShareResultsListener(DialogHolder holder) {
		
		this.holder = holder;
	}
	/**
	 * The success argument is ignored; every call acts on the holder's activity.
	 */
	@Override
	public void call(Object success) {

		g.b.b.e.e.n.q.b.a(holder.activity);
	}
}
