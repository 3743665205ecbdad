package com.fenlavel.chat.booper.settings;

import com.fenlavel.chat.booper.core.DeferredAction;

import app.ui.design.HapticFeedback;

/**
 * Renders a button whose click handler is kept in the composition and rebuilt only when action or
 * hapticFeedback changes. state is captured when the handler is built but never compared, so a new
 * state alone keeps the old handler.
 */
public final class ComposableButtonContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 action;
    public final HapticFeedback hapticFeedback;
    public final androidx.compose.runtime.l1_2 state;

    public ComposableButtonContent(kotlin.jvm.functions.Function0 action, HapticFeedback hapticFeedback, androidx.compose.runtime.l1_2 state) {
        this.action = action;
        this.hapticFeedback = hapticFeedback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        int changed = (Integer) changedArg;
        // With changed = 2 or 6 the low two bits equal 2 and the second argument is false; with 0,
        // 1 or 3 it is true.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            kotlin.jvm.functions.Function0 action = this.action;
            boolean actionChanged = composer.O(action);
            HapticFeedback hapticFeedback = this.hapticFeedback;
            // The bitwise | means composer.O and composer.D both run on every pass, even when the
            // first already reports a change.
            boolean invalid = actionChanged | composer.D(hapticFeedback);
            // Reuse the remembered click handler unless one of its inputs changed
            Object onClick = composer.B();
            if (invalid || onClick == androidx.compose.runtime.j.a_2.a) {
                onClick = new DeferredAction(action, 2, hapticFeedback, state);
                composer.t(onClick);
            }
            androidx.compose.material3.r9_2.b((kotlin.jvm.functions.Function0) onClick, null, false, null, null, SettingsComposables3.iconContent, composer, 1572864, 62);
        } else {
            composer.H();
        }
        return kotlin.t_2.a;
    }
}
