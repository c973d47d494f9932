/*
 * Callback contract with hooks for an action's start, completion, cancellation and failure.
 */
package app.chat.ui;

public interface ActionCallback {

	void onStart();
	
	void onComplete();

	void onCancel();

	void onFailure();

}
