/*
 * Sets the alpha of a RenderNode to the given float.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class f_2 {
    public static void e(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }
}
