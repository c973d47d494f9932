/*
 * Handles the show-custom-avatar checkbox. It saves the new state to preferences first, then shows
 * the stored avatar when checked or the tap placeholder image when unchecked.
 */
package app.chat.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.game.dialog.GameSettings;
import app.util.AppHelpers;

public final class AvatarCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final GameSettings game;

    public final PersonalInfoDialog dialog;

    public final OnlineGame activity;

    public AvatarCheckChangeListener(GameSettings game, PersonalInfoDialog dialog, OnlineGame activity) {
        this.game = game;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        SharedPreferences.Editor editor = game.prefs.edit();
        // commit() writes synchronously, so the preference is stored before the image view
        // changes.
        editor.putBoolean("ShowCustomAvatarKey", checked).commit();
        ImageView imgAvatar = dialog.findViewById(ViewIds.imgAvatar);
        if (checked) {
            // If the box is checked but no avatar is saved, the image view keeps whatever it
            // currently shows.
            if (!game.hasAvatar())
                return;
            Bitmap bmp = game.getAvatar();
            AppHelpers.showAvatar(activity, imgAvatar, bmp);
            return;
        }
        imgAvatar.setImageResource(DrawableIds.finger_tap);
    }
}
