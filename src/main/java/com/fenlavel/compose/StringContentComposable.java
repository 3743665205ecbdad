/*
 * Two-argument composable lambda that draws a selectable chip with the captured label, selection
 * state, click handler, modifier and content. invoke casts the first argument to Composer, checks
 * the second is an Integer and forwards everything to InboxChatComposablesKt.SelectableChip.
 */
package com.fenlavel.compose;

import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class StringContentComposable implements Function2 {
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function2 content;
    public final int flags;
    public final int extraFlags;

    public StringContentComposable(String label, boolean selected, Function0 onClick, Modifier modifier,
            Function2 content, int flags, int extraFlags) {
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The lowest bit of flags is forced on before conversion; extraFlags goes through
        // unchanged as the final argument.
        int changed = StringResources.updateChangedFlags(flags | 1);
        InboxChatComposablesKt.SelectableChip(this.label, selected, onClick, modifier, content, composer, changed,
                extraFlags);
        return Unit.INSTANCE;
    }
}
