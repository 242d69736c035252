/*
 * Method b creates a RenderNode named "graphicsLayer", and method c returns an empty
 * WindowInsets.Builder.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class t_2 {
    public static RenderNode b() {
        return new RenderNode("graphicsLayer");
    }

    public static WindowInsets.Builder c() {
        return new WindowInsets.Builder();
    }
}
