package com.fenlavel.conversation.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;

/**
 * The callbacks are read from MutableState at each event, so replacing the stored Function0 takes
 * effect without registering a new observer.
 */
public final class LifecycleCallbacksObserver implements LifecycleEventObserver {
    public final MutableState onResumeAction;
    public final MutableState onPauseAction;

    public LifecycleCallbacksObserver(MutableState mutableState, MutableState mutableState2) {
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
