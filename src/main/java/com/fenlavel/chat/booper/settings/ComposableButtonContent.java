/*
 * Passes androidx.compose.material3.r9_2.b a remembered DeferredAction click handler and
 * SettingsComposables3.iconContent. The handler is built from the stored action, haptic feedback
 * and mutable state.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.chat.booper.core.DeferredAction;

import app.ui.design.HapticFeedback;

public final class ComposableButtonContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 action;
    public final HapticFeedback hapticFeedback;
    public final androidx.compose.runtime.MutableState state;

    public ComposableButtonContent(kotlin.jvm.functions.Function0 action, HapticFeedback hapticFeedback, androidx.compose.runtime.MutableState state) {
        this.action = action;
        this.hapticFeedback = hapticFeedback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        // When the low two bits of changed equal 2, the group may skip and the earlier output
        // stays.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            kotlin.jvm.functions.Function0 action = this.action;
            boolean actionChanged = composer.changed(action);
            HapticFeedback hapticFeedback = this.hapticFeedback;
            // The non-short-circuit | makes both checks run on every pass. Each one then records
            // its input in the composer's slots, even when the first already reports a change.
            boolean invalid = actionChanged | composer.changedInstance(hapticFeedback);
            // Reuse the remembered click handler unless one of its inputs changed
            Object onClick = composer.rememberedValue();
            // A new DeferredAction is built on first composition, while the slot still holds
            // Empty, or when action or hapticFeedback changed. state is not compared, so a new
            // state instance alone keeps the old handler.
            if (invalid || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                onClick = new DeferredAction(action, 2, hapticFeedback, state);
                composer.updateRememberedValue(onClick);
            }
            androidx.compose.material3.r9_2.b((kotlin.jvm.functions.Function0) onClick, null, false, null, null, SettingsComposables3.iconContent, composer, 1572864, 62);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
