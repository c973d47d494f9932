package app.chat.ui;

import android.content.Intent;
import android.view.View;

/**
 * A tap on the own avatar: lets the player pick a picture (request 10003).
 */
public class AvatarPickListener implements View.OnClickListener {
    public final OnlineGame game;
    public final PersonalInfoDialog dialog;

    public AvatarPickListener(OnlineGame game, PersonalInfoDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        game.activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 10003);
    }
}
