/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package com.google.android.gms.games.snapshot;

/**
 * A saved game: K1() its contents.
 */
public interface Snapshot {
    interface Contents {
        void b(byte[] data);
    }

    Contents K1();

    SnapshotMetadata getMetadata();
}
