/*
 * Captures the arguments of one CommandUi.TextItem call so it can be replayed later as a
 * two-argument function that takes a Composer and an int.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Reruns CommandUi.TextItem with the arguments and both flag words captured at construction.
 */
public final class CommandChipLambda implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Bit 0 is forced on before use in invoke, so a captured 6 becomes 7 before it goes to
     * StringResources.updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Passed to TextItem unchanged as its last argument, with no bits added.
     */
    public final int defaultFlags;

    public CommandChipLambda(String str, Modifier modifier, boolean z, Function0 actionCallback,
                             int i, int i2) {
        this.label = str;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = actionCallback;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedInstance = StringResources.updateChangedFlags(this.changedFlags | 1);
        CommandUi.TextItem(this.label, this.modifier, this.enabled, this.onClick, composer,
                changedInstance, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
