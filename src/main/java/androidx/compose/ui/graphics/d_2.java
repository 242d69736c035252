/*
 * Builds a BlendModeColorFilter that applies the given color int with the given blend mode.
 */
package androidx.compose.ui.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class d_2 {
    public static BlendModeColorFilter b(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }
}
