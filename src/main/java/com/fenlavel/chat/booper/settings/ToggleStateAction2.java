/*
 * No-argument callback that reads its target according to mode. Mode 0 treats the target as a
 * Boolean MutableState and flips it. Any other mode treats it as a Function0 and calls it.
 */
package com.fenlavel.chat.booper.settings;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ToggleStateAction2 implements Function0 {

    // 0: toggles a boolean state, else runs the wrapped callback.
    public final int mode;

    public final Object target;

    public ToggleStateAction2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) this.target;
                // For example, true becomes false. A null or non-Boolean state value throws here
                // instead of toggling.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
