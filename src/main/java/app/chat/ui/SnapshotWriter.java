/*
 * Once the saved game is opened, writes the settings' online profile into it as the text of
 * OnlineInfo.toString.
 */
package app.chat.ui;

import com.google.android.gms.games.snapshot.Snapshot;

import app.game.dialog.GameSettings;

/**
 * Writes the online profile into the opened saved game.
 */
public class SnapshotWriter implements g.b.b.e.m.g_2 {
    public final SnapshotSaver saver;
    public final GameSettings settings;
    public final boolean guest;

    public SnapshotWriter(SnapshotSaver saver, GameSettings settings, boolean guest) {
        this.saver = saver;
        this.settings = settings;
        this.guest = guest;
    }

    @Override
    public void onSuccess(Object snapshot) {
        // The text is encoded with the platform default charset.
        saver.saveSnapshot((Snapshot) snapshot, settings.getOnlineInfo().toString().getBytes());
    }
}
