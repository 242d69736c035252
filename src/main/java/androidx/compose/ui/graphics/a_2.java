/*
 * Method c creates a fresh SurfaceControl.Transaction, and method d sets a RenderNode's vertical
 * translation.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.view.SurfaceControl;

public final class a_2 {
    public static SurfaceControl.Transaction c() {
        return new SurfaceControl.Transaction();
    }

    public static void d(RenderNode renderNode, float f) {
        renderNode.setTranslationY(f);
    }
}
