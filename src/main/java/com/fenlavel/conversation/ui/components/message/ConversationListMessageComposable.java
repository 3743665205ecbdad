/*
 * Re-runs AnimatedMessageVisibility on recomposition with the sent and highlighted flags, colour,
 * modifier and content captured at construction, taking the Composer from the first invoke
 * argument and ignoring the second.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ConversationListMessageComposable implements Function2 {
    public final ComposableLambdaImpl content;
    public final boolean isSent;
    public final Modifier modifier;
    public final long color;
    public final boolean isHighlighted;

    public ConversationListMessageComposable(boolean z, boolean z2, long j, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.isSent = z;
        this.isHighlighted = z2;
        this.color = j;
        this.modifier = modifier;
        this.content = composableLambdaImpl;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerS = (Composer) obj;
        // The changed mask is the fixed constant 24577 rather than a stored value, so every re-run
        // passes the same mask.
        ConversationListMessageKt.AnimatedMessageVisibility(this.isSent, this.isHighlighted, this.color, this.modifier, this.content, composerS, StringResources.updateChangedFlags(24577));
        return Unit.INSTANCE;
    }
}
