/*
 * Callback interface with a single no-argument onReady notification.
 */
package app.dialog;

public interface ActionCallback
{
	public void onReady();
}
