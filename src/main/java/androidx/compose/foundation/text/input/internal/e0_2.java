/*
 * Holds one static method c whose body is empty.
 */
package androidx.compose.foundation.text.input.internal;

public final class e0_2 {
    public static void c() {
    }
}
