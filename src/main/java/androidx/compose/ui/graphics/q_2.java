/*
 * Method d sets a RenderNode's pivot x, and method e sets system gesture insets on a WindowInsets
 * builder.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class q_2 {
    public static void d(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void e(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
