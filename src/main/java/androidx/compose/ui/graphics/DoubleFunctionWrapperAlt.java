/*
 * Wraps a Kotlin Function1 as a DoubleUnaryOperator. The double is boxed on the way in, and the
 * returned Number is unboxed with doubleValue.
 */
package androidx.compose.ui.graphics;

import kotlin.jvm.functions.Function1;

import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionWrapperAlt implements DoubleUnaryOperator {
    public final Function1 function;

    public DoubleFunctionWrapperAlt(Function1 function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double d) {
        // A non-Number result raises ClassCastException at this cast.
        return ((Number) this.function.invoke(d)).doubleValue();
    }
}
