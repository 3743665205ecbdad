/*
 * Replays EmailCodeScreenKt.CodeTextField as Compose content. It uses the stored state, two
 * Function1 callbacks, an enabled switch, the focusManager object and a modifier, plus the
 * composer passed at invoke time.
 */
package com.fenlavel.chat.booper.onboarding.login;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.y_2;
import androidx.compose.ui.text.input.d0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LoginFieldRenderer implements Function2 {
    public final d0_2 state;
    public final Function1 onChange;
    public final Function1 onAction;
    public final boolean enabled;
    public final y_2 focusManager;
    public final Modifier modifier;
    public final int flags;

    public LoginFieldRenderer(d0_2 state, Function1 onChange, Function1 onAction, boolean enabled, y_2 focusManager, Modifier modifier, int flags) {
        this.state = state;
        this.onChange = onChange;
        this.onAction = onAction;
        this.enabled = enabled;
        this.focusManager = focusManager;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // flags gains its lowest bit before the update. For example, flags 48 gives 49, while an
        // odd value such as 49 is unchanged.
        int newFlags = StringResources.updateChangedFlags(flags | 1);
        // onChange precedes onAction. Both are Function1, so exchanging them compiles but routes
        // edits and actions to the wrong handlers.
        EmailCodeScreenKt.CodeTextField(state, onChange, onAction, enabled, focusManager, modifier, composer, newFlags);
        return Unit.INSTANCE;
    }
}
