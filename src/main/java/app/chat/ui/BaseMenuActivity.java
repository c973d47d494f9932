/*
 * Base activity that decides when to ask for a store review or a share, using the launch count
 * kept in GameSettings. It also handles menu actions: unlock-code entry, the store page, stats,
 * screenshot sharing and link sharing. onSettingsCreated counts one launch and then runs both
 * prompt checks. Each check returns early on a wrong launch number, an earlier rating or share, or
 * a cleared flag; otherwise it posts a ButtonDialog after a short delay. Subclasses supply
 * showMenu, getBannerView and onReady, which do nothing here. settings must be set before these
 * methods run, since every prompt and share path reads it.
 */
package app.chat.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;

import app.dialog.ActionCallback;
import app.dialog.MessageDialog;
import app.game.dialog.GameSettings;
import app.ui.game.GameControl;
import app.game.dialog.StatsDialog;
import app.dialog.ButtonDialog;
import app.dialog.InputDialog;
import app.game.ui.base.BaseActivity;
import app.util.PasswordCallback;

public abstract class BaseMenuActivity extends BaseActivity implements ActionCallback {

	public GameSettings settings;

	public GameControl controller;

	/**
	 * Fires only when launches is at least 8 and launches + 8 is a multiple of 7, so at 13, 20, 27
	 * and so on; 6 also fits the modulus but is below the bound. A stored rating flag or disabled
	 * reviews stop it, and withMenu counts an extra launch before the flag check.
	 */
	public void maybeShowReviewDialog(boolean withMenu) {
		int launches = settings.getLaunchCount();

		if (launches >= 8 && (launches + 8) % 7 == 0) {
			// Check if the user rated/reviewed the app
			boolean isRated = settings.preferences.getBoolean("IsAppRatedOrReviewed", false);
			if (isRated) {
				return;
            }

            if (!settings.isReviewEnabled()) {
                return;
            }

			if (withMenu) {
				settings.incrementLaunchCount();
			}

			// Check if showReviewDialog is still set to true
			if (!settings.getFlag("showReviewDialog", true)) {
				return;
			}

			settings.setFlag("showReviewDialog", true);

			final BaseMenuActivity activity = this;

			// The no-argument Handler posts to the calling thread's looper, so the dialog appears
			// 500 ms later on that thread. Settings, the "showReviewDialog" key and false go to
			// ButtonDialog along with the review button's listener.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					ButtonDialog.show(activity, StringIds.term_notification_header,
							StringIds.term_message_invite_rate_share, StringIds.term_button_cancel,
							StringIds.term_button_review, null,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									btnReview_Click(v);
								}
							}, settings, "showReviewDialog", false);
				}
			}, 500);
		}
	}

	/**
	 * Needs at least 5 launches and launches + 5 divisible by 7, so the first offer comes at 9
	 * launches, then 16, 23 and so on. A stored shared flag stops it for good.
	 */
	public void maybeShowShareDialog(boolean withMenu) {
		int launches = settings.getLaunchCount();

		// Don't offer sharing before the fifth launch
		boolean mustNotShare = launches < 5;

        if(mustNotShare) {
            return;
        }

		if ((launches + 5) % 7 != 0) {
			return;
		}

		// Don't share if the app was shared already
		boolean isShared = settings.preferences.getBoolean("IsAppSharedKey",
				false);

        if(isShared) {
            return;
        }

		if (withMenu) {
			settings.incrementLaunchCount();
		}

		boolean shouldShow = settings.getFlag("showShareDialog", true);
        if(!shouldShow) {
            return;
        }
		settings.setFlag("showShareDialog", true);

		final BaseMenuActivity activity = this;

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				ButtonDialog.show(
						activity,
						StringIds.term_notification_header,
						StringIds.term_message_invite_share,
						StringIds.term_button_later,
						StringIds.term_button_share,
						null,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The shared flag is saved with commit before the share sheet
								// opens, so the offer stops even if the user then cancels the
								// chooser.
								settings.preferences.edit()
										.putBoolean("IsAppSharedKey", true)
										.commit();

								shareApp();
							}
						}, settings, "showShareDialog", false);
			}
		}, 300);
	}

	/**
	 * Counts the launch and runs the rating and sharing prompts.
	 */
	@Override
	public void onSettingsCreated() {
		settings.incrementLaunchCount();
		maybeShowReviewDialog(false);
		maybeShowShareDialog(false);
	}

	public void showMenu() {
	}

	public View getBannerView() {
		return null;
	}

	public void onReady() {
	}

	public void enterFullscreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void enterFullscreenKeepOn() {
		enterFullscreen();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Returning false tells Android not to display an options menu; the menu key only triggers
	 * showMenu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		showMenu();

		boolean result = false;
		return result;
	}

	/**
	 * Does nothing for a null or empty list. Input is upper-cased before an exact compare, so a
	 * code with lowercase letters can never match, and a null input counts as incorrect. Each
	 * matching entry unlocks, hides the banner if there is one and shows the unlocked message.
	 */
	public void promptUnlockCode(String[] codes) {
		if (codes == null || codes.length == 0) {
			return;
		}

		final String[] codesCorrect = codes;

		final BaseMenuActivity activity = this;

		final PasswordCallback callback = new PasswordCallback() {

			@Override
			public void onInput(String value) {
				boolean secretCodeCorrect = false;

				for (String code : codesCorrect) {
					if (value != null && value.toUpperCase().equals(code)) {
						secretCodeCorrect = true;

						settings.unlock();

						View banner = getBannerView();
						if (banner != null)
							banner.setVisibility(View.GONE);

						MessageDialog.showMessage(activity,
								StringIds.term_notification_header,
								StringIds.term_message_app_unlocked,
								StringIds.term_button_ok);
					}
				}

				if (secretCodeCorrect == false) {
					MessageDialog.showMessage(activity,
							StringIds.term_notification_header,
							StringIds.term_message_incorrect_code,
							StringIds.term_button_ok);
				}
			}
		};

		InputDialog.showInput(this,
				StringIds.term_message_enter_unlock_code,
				StringIds.term_button_ok, StringIds.term_button_cancel,
				callback, null);
	}

	public void btnMenu_Click(View view) {
		showMenu();
	}

	public void btnReview_Click(View view) {
		// A failure to open the store page is ignored, for example when no app handles the VIEW
		// intent.
		try {
			String url = "https://play.google.com/store/apps/details?id="
					+ getPackageName();
			Intent i = new Intent("android.intent.action.VIEW");
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch (Exception ex) {
			// whatever...nothing to do
		}
	}

	public void btnStats_Click(View view) {
		StatsDialog.showStats(this, settings, null);
	}

	/**
	 * Runs only when external storage is mounted. The capture always goes to the same file name in
	 * a screenshots folder, replacing the previous one.
	 */
	public void shareScreenshot(View view) {
		String extr = Environment.getExternalStorageDirectory().toString();
		File f = new File(extr + "/screenshots");
		String fname = "Solved!";

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {

			if (!f.exists())
				f.mkdir();

			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache(true);
			Bitmap bitmap = view.getDrawingCache();
			final File file = new File(f + "/" + fname + ".jpg");
			try {
				file.createNewFile();
				FileOutputStream ostream = new FileOutputStream(file);
				try {
					// The drawing cache is copied and the JPEG is written from that copy. The
					// share chooser opens only if compress reports success.
					Bitmap bmScreenshot = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight());
					boolean quality = bmScreenshot.compress(
							Bitmap.CompressFormat.JPEG, 100, ostream);
					if (quality) { 
						Intent intent = new Intent(
								android.content.Intent.ACTION_SEND);

						intent.setType("image/jpeg");
						intent.putExtra(
								android.content.Intent.EXTRA_STREAM,
								Uri.fromFile(new File(f + "/"
										+ fname + ".jpg")));

						startActivity(Intent.createChooser(intent,
								settings
										.getString(StringIds.term_menu_recommend_friend)));

					}

					ostream.flush();
				} finally {
					ostream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			view.destroyDrawingCache();
		}
	}

	/**
	 * Shares plain text: the app name as subject, and the try-app text followed by the store link
	 * as body. Errors are only printed.
	 */
	public void shareApp() {
		try {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);

			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					settings.getString(StringIds.app_name));
			intent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					settings.getString(StringIds.term_text_try_app)
							+ "\n\nhttps://play.google.com/store/apps/details?id="
							+ getPackageName());

			startActivity(Intent.createChooser(intent,
					settings
							.getString(StringIds.term_menu_recommend_friend)));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
