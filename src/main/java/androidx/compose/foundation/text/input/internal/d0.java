/*
 * Constructs an ad-services DeletionRequest.Builder and discards it, returning nothing.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.measurement.DeletionRequest;

public final class d0 {
    public static void c() {
        new DeletionRequest.Builder();
    }
}
