/*
 * Wraps two unrelated platform calls. Method a builds a BoringLayout and moves
 * useFallbackLineSpacing, which it takes before truncateAt, to the last constructor position.
 * Method d registers a back callback on a dispatcher with the fixed priority 1000000.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedDispatcher;

public final class r_2 {
    public static BoringLayout a(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static void d(OnBackInvokedDispatcher onBackInvokedDispatcher, e.n_2 onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
    }
}
