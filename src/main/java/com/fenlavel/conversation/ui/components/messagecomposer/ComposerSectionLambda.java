/*
 * Replays MessageComposerUiKt.ComposerRow with a stored modifier, horizontal arrangement and
 * content lambda against the Composer passed to invoke. Bit 0 is set on flags before
 * StringResources.updateChangedFlags, and extraFlags is passed through unchanged.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposerSectionLambda implements Function2 {
    public final Modifier modifier;
    public final Arrangement.Horizontal arrangement;
    /**
     * Kept as ComposableLambdaImpl but used as a three-argument function in invoke.
     */
    public final ComposableLambdaImpl content;
    public final int flags;
    public final int extraFlags;
    public ComposerSectionLambda(Modifier modifier, Arrangement.Horizontal arrangement, ComposableLambdaImpl content, int flags, int extraFlags) {
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).getClass();
        // The cast to Function3 throws ClassCastException if content does not implement it.
        // Example: flags 0 becomes 1.
        MessageComposerUiKt.ComposerRow(this.modifier, this.arrangement, (kotlin.jvm.functions.Function3) this.content, (Composer)composer, StringResources.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
