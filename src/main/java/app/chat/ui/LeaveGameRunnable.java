/*
 * Shows a yes/cancel confirmation asking whether to leave the game; Yes finishes the activity, and
 * Cancel has no handler of its own. GameActivity.onKeyDown posts this during a running online
 * turn.
 */
package app.chat.ui;

import android.view.View;

import app.dialog.ButtonDialog;

public class LeaveGameRunnable implements Runnable {
    public final GameActivity activity;

    public LeaveGameRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ButtonDialog.show(this.activity, StringIds.term_notification_header, StringIds.term_message_want_leave_game, StringIds.term_button_yes, StringIds.term_button_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeaveGameRunnable.this.activity.finish();
            }
        }, null);
    }
}
