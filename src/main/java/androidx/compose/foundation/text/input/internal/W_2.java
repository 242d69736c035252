/*
 * Creates and returns a new SurfaceSyncGroup named with a fixed string.
 */
package androidx.compose.foundation.text.input.internal;

import android.window.SurfaceSyncGroup;

public final class W_2 {
    public static SurfaceSyncGroup b() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
