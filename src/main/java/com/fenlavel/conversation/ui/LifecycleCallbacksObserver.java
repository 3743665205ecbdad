package com.fenlavel.conversation.ui;

import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;

/**
 * The callbacks are read from their State at each event, so replacing the stored Function0 takes
 * effect without registering a new observer.
 */
public final class LifecycleCallbacksObserver implements LifecycleEventObserver {
    public final State onResumeAction;
    public final State onPauseAction;

    public LifecycleCallbacksObserver(State mutableState, State mutableState2) {
        this.onResumeAction = mutableState;
        this.onPauseAction = mutableState2;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Only ON_RESUME and ON_PAUSE run anything. A null value in the matching state throws
        // NullPointerException on invoke.
        switch (event) {
            case ON_RESUME:
                ((Function0) onResumeAction.getValue()).invoke();
                break;
            case ON_PAUSE:
                ((Function0) onPauseAction.getValue()).invoke();
                break;
            default:
                break;
        }
    }
}
