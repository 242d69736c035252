/*
 * Method b starts a WindowInsets.Builder copied from existing insets, and method c sets a
 * RenderNode's ambient shadow color as an ARGB int.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class u_2 {
    public static WindowInsets.Builder b(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void c(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }
}
