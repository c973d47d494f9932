/*
 * Success listener that treats its result as an Intent and launches it from the host's activity,
 * asking for a result under request code 10000.
 */
package app.chat.ui;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

public class IntentLauncher implements OnSuccessListener {

	public final OnlineGame host;
	
	public IntentLauncher(final OnlineGame host) {
		this.host = host;
	}

	@Override
	public void onSuccess(Object intent) {
		host.activity.startActivityForResult((Intent) intent, 10000);
	}

}
