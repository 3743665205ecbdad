/*
 * Replays RlottieAnimation with a URL, an aspect ratio, a modifier, an autoplay flag, a cover
 * photo and a click callback. All of them are stored by the constructor and passed in the
 * constructor's order.
 */
package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

public final class ThumbnailContentLambda implements kotlin.jvm.functions.Function2 {
    public final String $url;
    /**
     * Both url and coverPhoto are Strings, so only their positions in the call tie each one to its
     * parameter.
     */
    public final String $coverPhoto;
    public final kotlin.jvm.functions.Function1 $onClick;
    public final boolean $shouldAutoplay;
    public final float $aspectRatio;
    public final Modifier $modifier;

    public ThumbnailContentLambda(
        String url,
        float aspectRatio,
        Modifier modifier,
        boolean shouldAutoplay,
        String coverPhoto,
        kotlin.jvm.functions.Function1 onClick,
        int changed
    ) {
        this.$url = url;
        this.$aspectRatio = aspectRatio;
        this.$modifier = modifier;
        this.$shouldAutoplay = shouldAutoplay;
        this.$coverPhoto = coverPhoto;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The mask is built from the constant 1 rather than a stored value, so bit 0 is the only
        // bit set before updateChangedFlags.
        ThumbnailContentKt.RlottieAnimation(this.$url, this.$aspectRatio, this.$modifier, this.$shouldAutoplay, this.$coverPhoto, this.$onClick, composer, StringResources.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
