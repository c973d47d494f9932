/*
 * Writes bytes into a game snapshot and commits its metadata through the Google Play Games
 * snapshot API for the given activity.
 */
package app.chat.ui;

import android.app.Activity;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;

public class SnapshotSaver {

    public Activity activity;

    public SnapshotSaver(Activity activity) {
        super();

        this.activity = activity;
    }

    public final g.b.b.e.m.i_2<SnapshotMetadata> saveSnapshot(Snapshot snapshot, byte[] data) {
        snapshot.K1().b(data);
        // Create the change operation
        SnapshotMetadata metadata = snapshot.getMetadata();
        String desc = metadata.getDescription();
        Long playedTime = metadata.M0();
        Long lastModif = metadata.q1();
        // A played time of -1 becomes null before the change is built. The description is set to
        // the fixed text "My info data", while the cover image URI and last-modified value are
        // copied from the existing metadata.
        if (playedTime == -1) {
            playedTime = null;
        }
        Uri imageuri = metadata.G0();
        SnapshotMetadataChangeEntity metadataChange = new SnapshotMetadataChangeEntity(
                "My info data", playedTime, null, imageuri, lastModif);

        g.b.b.e.e.k.d client = g.b.b.e.i.b.d(activity, AppCompatDelegateImpl.i_2.a(activity));
        g.b.b.e.i.n.c snapshots = g.b.b.e.i.b.j;

        g.b.b.e.e.k.e_2 e = client.b();

        return g.b.b.e.i.k.d0.a(((g.b.b.e.j.i.g_2) snapshots).a(e,
                snapshot, metadataChange), g.b.b.e.i.g_2.l);
    }

}
