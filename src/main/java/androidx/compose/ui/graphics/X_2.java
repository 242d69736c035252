/*
 * Adapts the held u6.l_2 to DoubleUnaryOperator: each input is boxed to Double and passed to
 * invoke, and the result is read back as a Number's double value.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

public final class X_2 implements DoubleUnaryOperator {
    public final u6.l_2 a;

    public X_2(u6.l_2 transform) {
        this.a = transform;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        Double boxed = d;
        return ((Number) this.a.invoke(boxed)).doubleValue();
    }
}
