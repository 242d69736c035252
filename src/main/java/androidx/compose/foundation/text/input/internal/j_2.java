/*
 * Casts an object to OnBackInvokedCallback, throwing ClassCastException for any other type.
 */
package androidx.compose.foundation.text.input.internal;

import android.window.OnBackInvokedCallback;

public final class j_2 {
    public static OnBackInvokedCallback a(Object obj) {
        return (OnBackInvokedCallback) obj;
    }
}
