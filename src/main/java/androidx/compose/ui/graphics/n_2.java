/*
 * Marks a RenderNode as not having overlapping rendering.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class n_2 {
    public static void c(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }
}
