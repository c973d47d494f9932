/*
 * Activity base that uses launch counts and saved preferences to decide whether to show delayed
 * rate or share dialogs, and that launches store, search and share intents. Both prompts read
 * appState, which must be set before they are called. The rating prompt stops for good once
 * IsAppRatedOrReviewed is stored, and the share prompt once IsAppSharedKey is stored.
 */
package app.fifteen;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Menu;
import android.view.View;

import app.game.ui.base.BaseActivity;

import app.game.dialog.Game;

import app.dialog.ButtonDialog;

import elmelio.corners.mini.R;

public class PromoActivity extends BaseActivity {

	public Game appState;

	public void initMenu() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps an options menu from showing, so this call only runs initMenu,
		// which does nothing here.
		initMenu();

		return false;
	}

	public void showRatingPrompt(boolean autoRefresh) {
		// Prompt only after the 4th launch, or on every third launch before that
		if (appState.getLaunchCount() <= 4 && appState.getLaunchCount() % 3 != 0)
			return;

		// Only a launch count of 0, 3 or above 4 gets here: 3 passes because 3 % 3 == 0, while 1,
		// 2 and 4 have already returned.
		if (appState.prefs.getBoolean("IsAppRatedOrReviewed", false) == true)
			return;

		if (!appState.isReady()) return;
		if (autoRefresh) appState.refresh();
		if (!appState.getFlag("showReviewDialog", true)) return;
		appState.setFlag("showReviewDialog", true);

		Handler handler = new Handler();
		// The dialog is posted 500 ms later through a Handler on the calling thread's looper, and
		// its review button opens the store page.
		handler.postDelayed(new Runnable() {
			public void run() {
				ButtonDialog.show(PromoActivity.this, R.string.term_notification_header,
						R.string.term_message_invite_rate_share,
						R.string.term_button_review, R.string.term_button_cancel, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								btnReview_Click(v);
							}
						}, null, appState, "showReviewDialog", false);
			}
		}, 500);

	}

	public void showSharePrompt(boolean autoRefresh) {

		// Prompt only after the 7th launch, or on every fourth launch before that
		if (appState.getLaunchCount() <= 7 && appState.getLaunchCount() % 4 != 0)
			return;

		// Only a launch count of 0, 4 or above 7 gets here: 4 and 8 pass, while 5, 6 and 7 have
		// already returned.
		if (appState.prefs.getBoolean("IsAppSharedKey", false) == true)
			return;
		if (autoRefresh) appState.refresh();
		if (!appState.getFlag("showShareDialog", true)) return;
		appState.setFlag("showShareDialog", true);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {

				ButtonDialog.show(PromoActivity.this,
						R.string.term_notification_header,
						R.string.term_message_invite_share,
						R.string.term_button_share,
						R.string.term_button_later,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The flag is stored before the chooser opens, so the prompt stops
								// even if the share is then cancelled.
								appState.prefs.edit().putBoolean("IsAppSharedKey", true).commit();
								shareApp();
							}
						}, null, appState, "showShareDialog", false);
			}
		}, 300);

	}

	public void btnOtherApps_Click(View v) {
		try {
			// This also sets the rating flag, which ends showRatingPrompt for good.
			appState.prefs.edit().putBoolean("IsAppRatedOrReviewed", true).commit();
			Uri uri = Uri.parse("market://search?q=pub:Example Developer");
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(i);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void btnReview_Click(View v) {
		try {
			// The flag is stored before launching, so a failed launch still stops later rating
			// prompts; the exception is dropped.
			appState.prefs.edit().putBoolean("IsAppRatedOrReviewed", true).commit();
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(i);
		} catch (Exception e) {
		}
	}

	public void shareApp() {
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, appState.getText(R.string.app_name));
			sendIntent.putExtra(Intent.EXTRA_TEXT,
					appState.getText(R.string.term_text_try_app) +
							"\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
			// The chooser lets the user pick the sharing app; the text ends with this package's
			// store link.
			startActivity(Intent.createChooser(sendIntent, appState.getText(R.string.term_menu_recommend_friend)));
		} catch (Exception e) {
		}
	}

}
