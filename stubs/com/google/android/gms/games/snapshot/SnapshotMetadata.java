/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package com.google.android.gms.games.snapshot;

import android.net.Uri;

/**
 * About a saved game: M0() played time, q1() last change, G0() its image.
 */
public interface SnapshotMetadata {
    String getDescription();

    Long M0();

    Long q1();

    Uri G0();
}
