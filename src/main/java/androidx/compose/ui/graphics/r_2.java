/*
 * Sets the vertical pivot coordinate of a RenderNode.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class r_2 {
    public static void d(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }
}
