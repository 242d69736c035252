/*
 * Wraps three unrelated platform calls. Method c resets a RenderNode's pivot to its default, and
 * method d sets stable insets on a WindowInsets builder. Method e records styleable attribute data
 * on a CoordinatorLayout using a fixed default attribute and default style 0.
 */
package androidx.compose.ui.graphics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class p_2 {
    public static void c(RenderNode renderNode) {
        renderNode.resetPivot();
    }

    public static void d(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void e(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 2130968858, 0);
    }
}
