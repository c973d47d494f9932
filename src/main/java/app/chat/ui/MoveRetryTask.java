package app.chat.ui;

/**
 * Hands a received move to the game again, for a move that came before the game could take it.
 */
public class MoveRetryTask implements Runnable {
	public final OnlineGame sender;
	public final Message message;

	public MoveRetryTask(final OnlineGame sender, final Message message) {
		this.sender = sender;
		this.message = message;
	}
	
	@Override
	public void run() {
		sender.onMoveMessage(this.message);
	}
}
