/*
 * Exposes one static no-argument method b whose body is empty.
 */
package androidx.compose.foundation.text.input.internal;

public final class b0_2 {
    public static void b() {
    }
}
