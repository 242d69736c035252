/*
 * Method b turns off a RenderNode's compositing layer, and method c sets overlapping rendering to
 * true and returns whether the property value changed.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class l_2 {
    public static void b(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }

    public static boolean c(RenderNode renderNode) {
        return renderNode.setHasOverlappingRendering(true);
    }
}
