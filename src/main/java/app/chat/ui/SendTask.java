package app.chat.ui;

public class SendTask implements Runnable {
	public final OnlineGame sender;
	public final Message message;

	public SendTask(final OnlineGame sender, final Message message) {
		this.sender = sender;
		this.message = message;
	}
	
	@Override
	public void run() {
		sender.onMoveMessage(this.message);
	}
}
