/*
 * A Function0 that acts on a MutableState holding a Boolean. Kind 2 sets the value to false, and
 * any kind above 2 or below 0 flips the current value.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class s implements kotlin.jvm.functions.Function0 {
    public final int c;
    public final MutableState d;

    public s(MutableState mutableState, int kind) {
        this.c = kind;
        this.d = mutableState;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (this.c) {
            case 0:
            case 1:
                throw new IllegalArgumentException("s: cases 0, 1 are built by nothing (sUnbuilt.java)");
            case 2:
                this.d.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                MutableState mutableState = this.d;
                // The current value is cast to Boolean before it is negated, so a null or
                // non-Boolean value throws before setValue runs; for example, true becomes false.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
