/*
 * Each call takes the float in the state's field e, resets e to zero and hands the old value to
 * onVelocity. The Long argument is unboxed but otherwise ignored.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class VelocityResetAction implements Function1 {
    public final s2_2 animationState;
    public final Function1 onVelocity;

    public VelocityResetAction(s2_2 animationState, Function1 function1) {
        this.animationState = animationState;
        this.onVelocity = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Long) obj).longValue();
        s2_2 state = this.animationState;
        float f = state.e;
        // Zeroing e before the callback means two calls in a row report the stored value and then
        // 0, for example 4.5 and then 0.
        state.e = 0.0f;
        this.onVelocity.invoke(Float.valueOf(f));
        return Unit.INSTANCE;
    }
}
