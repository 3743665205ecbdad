/*
 * Sets range-style semantics on the scope: the value c, after RangeUtils.clamp with the range d,
 * goes with d and the step count f into a k_2 that z_2.m attaches to the scope.
 */
package androidx.compose.foundation;

import ranges.RangeUtils;
import ranges.ValueRange;

// Sets range semantics with the value clamped into the range.
public final class w1_2 implements kotlin.jvm.functions.Function1 {
    public final float c;
    public final ValueRange d;
    public final int f;

    public w1_2(float value, ValueRange range, int steps) {
        this.c = value;
        this.d = range;
        this.f = steps;
    }

    @Override
    public final Object invoke(final Object p0) {
        androidx.compose.ui.semantics.c0_2 scope = (androidx.compose.ui.semantics.c0_2) p0;
        // clamp returns a Number, so its result is read back as a float.
        float curr = ((Number) RangeUtils.clamp(c, d)).floatValue();
        androidx.compose.ui.semantics.z_2.m(scope, new androidx.compose.ui.semantics.k_2(curr, d, f));
        return kotlin.Unit.INSTANCE;
    }
}
