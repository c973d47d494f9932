package app.chat.ui;

import app.dialog.WaitingDialog;

/**
 * Told when the saved online profile can't be had: stops waiting.
 */
public class SnapshotFailureListener implements g.b.b.e.m.g_2 {
    public final SnapshotSaver saver;

    public SnapshotFailureListener(SnapshotSaver saver) {
        this.saver = saver;
    }

    @Override
    public void onSuccess(Object error) {
        WaitingDialog.dismissInstance();
    }
}
