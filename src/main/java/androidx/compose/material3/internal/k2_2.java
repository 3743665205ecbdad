/*
 * Answers whether the transition ratio state currently holds a value above zero.
 */
package androidx.compose.material3.internal;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.s3_2;

public final class k2_2 implements kotlin.jvm.functions.Function0 {
    public final s3_2 c;

    public k2_2(Transition.d_2 transitionPhaseOutRatio) {
        this.c = transitionPhaseOutRatio;
    }

    @Override
    public final Object invoke() {
        // The value is read on each call, so a ratio of 0.0 gives false and 0.25 gives true.
        return ((Number) c.getValue()).floatValue() > 0.0F;
    }
}
