/*
 * Wraps the requester in a new BringIntoViewRequesterElement and returns the result of passing it
 * to the modifier's T method.
 */
package androidx.compose.foundation.relocation;

public final class d_2 {
    public static final androidx.compose.ui.g_2 a(androidx.compose.ui.g_2 modifier, b_2 requester) {
        return modifier.T(new BringIntoViewRequesterElement(requester));
    }
}
