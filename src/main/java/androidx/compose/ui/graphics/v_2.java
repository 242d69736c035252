/*
 * Method a sets a RenderNode's horizontal translation, and method b sets the allowed capture
 * policy on an AudioAttributes builder.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.media.AudioAttributes;

public final class v_2 {
    public static void a(RenderNode renderNode, float f) {
        renderNode.setTranslationX(f);
    }

    public static void b(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
