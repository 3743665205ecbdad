/*
 * Repeats a renderVoteToggleButton call with the checked state, change callback, modifier, enabled
 * flag and interaction source captured at construction, using the composer passed as the first
 * argument. The two flag words are stored as given: changed has its low bit set before the call,
 * and changedFlags is passed through unchanged as the last argument.
 */
package com.fenlavel.chat.booper.settings.components;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.media.util.StringResources;

public final class ToggleRowLambda implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final int changed;
    public final int changedFlags;

    public ToggleRowLambda(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, int changed, int changedFlags) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Setting the low bit makes the repeated call run its body even if every captured input is
        // unchanged.
        int flags = StringResources.updateChangedFlags(this.changed | 1);
        VoteToggleButton.renderVoteToggleButton(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.interactionSource, (Composer) obj, flags, this.changedFlags);
        return Unit.INSTANCE;
    }
}
