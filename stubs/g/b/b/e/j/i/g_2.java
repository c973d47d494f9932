/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.j.i;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;

import g.b.b.e.e.k.e_2;

/**
 * The saved-games client: nothing is ever opened or saved.
 */
public class g_2 implements g.b.b.e.i.n.c {
    public Object a(e_2 client, String name, boolean create, int policy) {
        return null;
    }

    public Object a(e_2 client, Snapshot snapshot, SnapshotMetadataChangeEntity change) {
        return null;
    }
}
