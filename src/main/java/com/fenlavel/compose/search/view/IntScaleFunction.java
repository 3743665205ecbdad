/*
 * Multiplies an Integer input by the fixed $scale; for example, 7 with a scale of 3 yields 21.
 */
package com.fenlavel.compose.search.view;

public final class IntScaleFunction implements kotlin.jvm.functions.Function1 {
    public final int $scale;

    public IntScaleFunction(int scale) {
        this.$scale = scale;
    }

    @Override
    public final Object invoke(Object value) {
        // Overflow wraps silently in int arithmetic. A null input throws NullPointerException on
        // unboxing, and a non-Integer input throws ClassCastException.
        return ((Integer) value).intValue() * this.$scale;
    }
}
