package app.chat.ui;

/**
 * Told when the saved online profile is opened.
 */
public class SnapshotOpenedListener implements g.b.b.e.m.g_2 {
    public final SnapshotSaver saver;

    public SnapshotOpenedListener(SnapshotSaver saver) {
        this.saver = saver;
    }

    @Override
    public void onSuccess(Object result) {
    }
}
