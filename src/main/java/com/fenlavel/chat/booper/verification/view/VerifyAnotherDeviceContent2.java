/*
 * Two-argument composable lambda that recomposes the verify-another-device screen from a captured
 * state and callbacks. invoke casts the first argument to Composer, requires the second to be a
 * non-null Integer, and forwards every captured field plus a changed value derived from the
 * constant 1 to VerifyAnotherDeviceScreen.
 */
package com.fenlavel.chat.booper.verification.view;

import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class VerifyAnotherDeviceContent2 implements Function2 {
    public final VerifyAnotherDeviceState state;
    public final Function1 onSelect;
    public final Function1 onBack;
    public final Function0 onStart;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onSkip;
    public final Function0 onEnd;
    public final Function0 onReset;
    public final Function0 onOpenSettings;
    public final Function0 onDone;

    /**
     * Callbacks are stored in the same order VerifyAnotherDeviceScreen takes them; most share the
     * Function0 type, so a swapped pair would still compile but wire the wrong handler.
     */
    public VerifyAnotherDeviceContent2(VerifyAnotherDeviceState state, Function1 onSelect, Function1 onBack,
            Function0 onStart, Function0 onCancel, Function0 onConfirm, Function0 onSkip,
            Function0 onEnd, Function0 onReset, Function0 onOpenSettings, Function0 onDone,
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
        // The changed value ignores the incoming int, so the screen gets the same flags on every
        // call.
        int changed = StringResources.updateChangedFlags(1);
        VerifyAnotherDeviceScreenKt.VerifyAnotherDeviceScreen(this.state, onSelect, onBack, onStart, onCancel,
                onConfirm, onSkip, onEnd, onReset, onOpenSettings, onDone, composer, changed);
        return Unit.INSTANCE;
    }
}
