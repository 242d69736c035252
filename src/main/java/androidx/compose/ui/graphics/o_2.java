/*
 * Method c rotates a RenderNode around its x axis by the given degrees, and method d sets system
 * window insets on a WindowInsets builder.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class o_2 {
    public static void c(RenderNode renderNode, float f) {
        renderNode.setRotationX(f);
    }

    public static void d(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
