/*
 * Constructs a GraphemeClusterSegmentFinder from the text and its TextPaint, so callers can walk
 * the text by grapheme-cluster segments.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class a0_2 {
    public static GraphemeClusterSegmentFinder c(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }
}
