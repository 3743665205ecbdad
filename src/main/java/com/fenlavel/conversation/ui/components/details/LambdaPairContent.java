/*
 * Stores a header lambda, a body lambda, a no-argument callback and a flag word. On invoke it
 * passes them, with the given Composer, to GroupInfoComposables.SlotRow.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import app.media.util.StringResources;

public final class LambdaPairContent implements kotlin.jvm.functions.Function2 {
    public final ComposableLambdaImpl header;
    public final ComposableLambdaImpl body;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changedFlags;

    public LambdaPairContent(ComposableLambdaImpl composableLambdaImpl, ComposableLambdaImpl composableLambdaImpl2, kotlin.jvm.functions.Function0 actionCallback, int i) {
        this.header = composableLambdaImpl;
        this.body = composableLambdaImpl2;
        this.onDismiss = actionCallback;
        this.changedFlags = i;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The order header, body, onDismiss follows SlotRow's parameters, and since both lambdas
        // share a type, swapping them still compiles. changedFlags gets bit 0 set first, so 2
        // becomes 3.
        GroupInfoComposables.SlotRow(this.header, this.body, this.onDismiss, (Composer) obj, StringResources.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
