package com.fenlavel.chat.booper.verification.view;

import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import io.ActionCallback;
import io.Function1;
import io.Function2;

import kotlin.Unit;

/**
 * Holds the state and callbacks for VerifyAnotherDeviceScreen and passes them through on each
 * invocation.
 */
public final class VerifyAnotherDeviceContent2 implements Function2 {
    public final VerifyAnotherDeviceState state;
    public final Function1 onSelect;
    public final Function1 onBack;
    public final ActionCallback onStart;
    public final ActionCallback onCancel;
    public final ActionCallback onConfirm;
    public final ActionCallback onSkip;
    public final ActionCallback onEnd;
    public final ActionCallback onReset;
    public final ActionCallback onOpenSettings;
    public final ActionCallback onDone;

    public VerifyAnotherDeviceContent2(VerifyAnotherDeviceState state, Function1 onSelect, Function1 onBack,
            ActionCallback onStart, ActionCallback onCancel, ActionCallback onConfirm, ActionCallback onSkip,
            ActionCallback onEnd, ActionCallback onReset, ActionCallback onOpenSettings, ActionCallback onDone,
            int mask) {
        this.state = state;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onStart = onStart;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onSkip = onSkip;
        this.onEnd = onEnd;
        this.onReset = onReset;
        this.onOpenSettings = onOpenSettings;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Flags always come from the constant 1; the int passed to invoke is only type-checked.
        int changed = StringResources.updateChangedFlags(1);
        // Seven ActionCallbacks and two Function1s are positional and share types, so a swap
        // compiles silently; keep this order matching the screen's parameters.
        VerifyAnotherDeviceScreenKt.VerifyAnotherDeviceScreen(this.state, onSelect, onBack, onStart, onCancel,
                onConfirm, onSkip, onEnd, onReset, onOpenSettings, onDone, composer, changed);
        return Unit.INSTANCE;
    }
}
