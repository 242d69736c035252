/*
 * Method a queries a text cursor position, method c turns off clip-to-bounds on a RenderNode, and
 * method d sets tappable element insets on a WindowInsets builder.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.text.TextPaint;
import android.view.WindowInsets;

public final class s_2 {
    /**
     * The context always spans from 0 to contextEnd and is treated as left-to-right, with cursor
     * option 0 applied at offset.
     */
    public static int a(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, 0);
    }

    public static void c(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }

    public static void d(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
