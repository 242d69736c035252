/*
 * Casts an object to SegmentFinder, throwing ClassCastException when it is another type.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.SegmentFinder;

public final class Y_2 {
    public static SegmentFinder a(Object obj) {
        return (SegmentFinder) obj;
    }
}
