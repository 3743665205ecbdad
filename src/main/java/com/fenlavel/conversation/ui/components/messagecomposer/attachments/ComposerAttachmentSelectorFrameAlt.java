/*
 * Has the same shape as ComposerAttachmentSelectorFrame but routes the stored scope, title,
 * elevation, five-argument content function and two one-argument callbacks to
 * ComposerAttachmentSelectorKt.StickerSelector on each invocation.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ComposerAttachmentSelectorFrameAlt implements Function2 {
    // Fields
    public final CoroutineScope scope;
    public final String title;
    public final float elevation;
    public final Function5 content;
    public final Function1 onCloseRequest;
    public final Function1 onConfirm;

    /**
     * Values are stored by position; onCloseRequest and onConfirm are both Function1, so swapping
     * them would compile.
     */
    public ComposerAttachmentSelectorFrameAlt(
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

        // Built from the constant 1, so the changed word passed to StickerSelector does not depend
        // on i.
        final int updatedInt = StringResources.updateChangedFlags(1);

        ComposerAttachmentSelectorKt.StickerSelector(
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
