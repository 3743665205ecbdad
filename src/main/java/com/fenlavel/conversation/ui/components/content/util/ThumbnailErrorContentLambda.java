/*
 * Replays ThumbnailErrorContent using values captured by the constructor: the modifier, the
 * thumbnail metadata, the encryption and blur flags, and the retry and click callbacks. It uses
 * the composer handed to invoke.
 */
package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.chat.booper.attachments.ThumbnailMetadata;

public final class ThumbnailErrorContentLambda implements kotlin.jvm.functions.Function2 {
    public final ThumbnailMetadata $attachment;
    public final boolean $isBlurred;
    /**
     * isEncrypted is passed before isBlurred. Both are boolean, so only the call keeps them in the
     * right order.
     */
    public final boolean $isEncrypted;
    public final kotlin.jvm.functions.Function0 $onClick;
    /**
     * The two Function0 callbacks sit side by side, retry before click. Swapping them would still
     * compile but would wire each action to the wrong handler.
     */
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final Modifier $modifier;

    public ThumbnailErrorContentLambda(Modifier modifier, ThumbnailMetadata attachment, boolean isEncrypted, boolean isBlurred, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.$modifier = modifier;
        this.$attachment = attachment;
        this.$isEncrypted = isEncrypted;
        this.$isBlurred = isBlurred;
        this.$onRetry = onRetry;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Number) changedArg).intValue();
        ThumbnailErrorContentKt.ThumbnailErrorContent(this.$modifier, this.$attachment, this.$isEncrypted, this.$isBlurred, this.$onRetry, this.$onClick, composer, StringResources.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
