/*
 * Method c sets a RenderNode's horizontal scale, and method d shifts its top and bottom by the
 * given pixel offset.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class h_2 {
    public static void c(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }

    public static void d(RenderNode renderNode, int i) {
        renderNode.offsetTopAndBottom(i);
    }
}
