/*
 * Replays a CommandUi.selectionSurface call from captured state. invoke casts the first argument
 * to Composer, ORs 1 into the captured changed flags, runs them through
 * StringResources.updateChangedFlags and passes the result along with the unchanged default flags.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class CommandDialogLambda implements Function2 {
    public final boolean expanded;
    public final Function0 onDismiss;
    /**
     * Stored as ComposableLambdaImpl but cast to Function3 at the call, so the object must also
     * implement Function3 or invoke throws ClassCastException.
     */
    public final ComposableLambdaImpl content;
    public final int changedFlags;
    public final int defaultFlags;

    public CommandDialogLambda(boolean z, Function0 actionCallback,
                               ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.expanded = z;
        this.onDismiss = actionCallback;
        this.content = composableLambdaImpl;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedInstance = StringResources.updateChangedFlags(1 | this.changedFlags);
        CommandUi.selectionSurface(this.expanded, this.onDismiss, (Function3) this.content,
                composer, changedInstance, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
