/*
 * Sets the elevation of a RenderNode, which affects the shadow it casts.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class m_2 {
    public static void c(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }
}
