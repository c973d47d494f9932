/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A change to a saved game's description.
 */
public class SnapshotMetadataChangeEntity {
    public SnapshotMetadataChangeEntity(String description, Long playedTime, Bitmap image, Uri imageUri, Long progress) {
    }
}
