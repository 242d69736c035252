/*
 * Calls setSurfaceLifecycle on the given SurfaceView with the fixed value 2.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.SurfaceView;

public final class T_2 {
    public static void b(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }
}
