/*
 * Advances an animation by one frame per call. It takes a frame timestamp, works out a play time,
 * samples the next value and velocity from the spec in state.a, writes both back into the shared
 * state, and reports the change in value to onDelta.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.animation.core.k_2;
import androidx.compose.animation.core.v2_2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class FlingFrameUpdater implements Function1 {
    public final s2_2 animationState;
    public final float durationScale;
    public final Function1 onDelta;

    public FlingFrameUpdater(s2_2 animationState, float f, Function1 function1) {
        this.animationState = animationState;
        this.durationScale = f;
        this.onDelta = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Long) obj).longValue();
        s2_2 state = this.animationState;
        // Long.MIN_VALUE in state.b means no frame has been seen yet. The first timestamp is
        // stored as the previous frame, so the first play time is zero.
        if (state.b == Long.MIN_VALUE) {
            state.b = longValue;
        }
        k_2 startVector = new k_2(state.e);
        float f = this.durationScale;
        // With a scale of zero, the play time comes from state.a.b for the current value, s2_2.f
        // and the velocity, so nothing divides by zero. Otherwise the time since the previous
        // frame is divided by the scale: for example, 16 at scale 0.5 gives 32 before ko.a_2.d
        // converts it.
        long playTime = f == 0.0f ? state.a.b(new k_2(state.e), s2_2.f, state.c) : ko.a_2.d((longValue - state.b) / f);
        v2_2<k_2> spec = state.a;
        k_2 targetVector = s2_2.f;
        float nextValue = spec.i(playTime, startVector, targetVector, state.c).a;
        k_2 previousVector = state.c;
        state.c = spec.g(playTime, startVector, targetVector, previousVector);
        // Each frame restarts from the new value and velocity in state.e and state.c. The next
        // play time is therefore measured from this frame, not from the first.
        state.b = longValue;
        float previousValue = state.e;
        state.e = nextValue;
        // The delta is previous minus next, so a value falling from 10 to 7 reports +3.
        this.onDelta.invoke(Float.valueOf(previousValue - nextValue));
        return Unit.INSTANCE;
    }
}
