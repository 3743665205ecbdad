/*
 * Wraps one command row for deferred composition. invoke takes the Composer, computes changed
 * flags from StringResources.updateChangedFlags(1) and calls CommandUi.CommandItem with the five
 * captured values.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Reruns CommandUi.CommandItem with the captured row data and selection callback.
 */
public final class CommandItemLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final boolean selected;
    /**
     * Held by reference and read on each invoke, so every rerun hands the same callback object to
     * CommandItem.
     */
    public final Function0 onSelect;

    public CommandItemLambda(Modifier modifier, String str, String str2, boolean z,
                             Function0 actionCallback, int i) {
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.selected = z;
        this.onSelect = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedInstance = StringResources.updateChangedFlags(1);
        // The final argument is the literal 0 on every call, since this lambda captures no
        // default-flags word, unlike CommandChipLambda and CommandDialogLambda.
        CommandUi.CommandItem(this.modifier, this.title, this.subtitle, this.selected, this.onSelect,
                composer, changedInstance, 0);
        return Unit.INSTANCE;
    }
}
