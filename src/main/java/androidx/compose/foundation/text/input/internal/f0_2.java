/*
 * Method b builds an AdSelectionConfig.Builder and drops it without returning it; method c has an
 * empty body.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.adselection.AdSelectionConfig;

public final class f0_2 {
    public static void b() {
        new AdSelectionConfig.Builder();
    }

    public static void c() {
    }
}
