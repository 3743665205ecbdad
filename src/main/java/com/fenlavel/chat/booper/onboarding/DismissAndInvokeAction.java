/*
 * Builds a click action that writes false into visibleState and then runs onDismissed. The switch
 * on index leads to those same two steps for every value.
 */
package com.fenlavel.chat.booper.onboarding;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DismissAndInvokeAction implements Function0 {
    public final int index;
    public final MutableState visibleState;
    public final Function0 onDismissed;

    public DismissAndInvokeAction(int index, MutableState visibleState, Function0 onDismissed) {
        this.index = index;
        this.visibleState = visibleState;
        this.onDismissed = onDismissed;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                // Clearing visibility first means the holder already reads false by the time
                // onDismissed runs.
                visibleState.setValue(false);
                onDismissed.invoke();
                return Unit.INSTANCE;
            }
            default: {
                // Any index other than 0 takes this path with identical steps.
                visibleState.setValue(false);
                onDismissed.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
