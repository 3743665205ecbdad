/*
 * Stores a coroutine scope, a title, an elevation, a five-argument content function and two
 * one-argument callbacks. On each invocation it passes them, with the given Composer, to
 * ComposerAttachmentSelectorKt.EmoteSelector.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ComposerAttachmentSelectorFrame implements Function2 {
    // Fields
    public final CoroutineScope scope;
    public final String title;
    public final float elevation;
    public final Function5 content;
    public final Function1 onCloseRequest;
    public final Function1 onConfirm;

    /**
     * All six values are stored as final fields, so every invocation hands EmoteSelector the same
     * scope, title, elevation and callbacks.
     */
    public ComposerAttachmentSelectorFrame(
        CoroutineScope scope,
        String title,
        float elevation,
        Function5 content,
        Function1 onCloseRequest,
        Function1 onConfirm,
        int i) {
        this.scope = scope;
        this.title = title;
        this.elevation = elevation;
        this.content = content;
        this.onCloseRequest = onCloseRequest;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object changed, Object i) {
        final Composer composer = (Composer) changed;
        final int changedFlags = ((Integer) i).intValue(); // Unboxing

        // The changed word comes from the constant 1, not from the incoming i, so it is identical
        // on every pass.
        final int updatedInt = StringResources.updateChangedFlags(1);

        ComposerAttachmentSelectorKt.EmoteSelector(
            this.scope,
            this.title,
            this.elevation,
            this.content,
            this.onCloseRequest,
            this.onConfirm,
            composer,
            updatedInt);

        return Unit.INSTANCE;
    }
}
