/*
 * The constructor stores a URL, two state holders, a loaded attachment type, an aspect ratio and a
 * modifier. On invoke, these are forwarded in that order to ThumbnailContentVideoGif with the
 * given composer.
 */
package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.conversation.model.MediaLoadState;

/**
 * Restart lambda that replays ThumbnailContentVideoGif. It passes the two MutableState holders themselves,
 * not values read from them.
 */
public final class ThumbnailContentBLambda implements kotlin.jvm.functions.Function2 {
    public final float $aspectRatio;
    public final MediaLoadState.Loaded $attachmentType;
    /**
     * The holder instance itself is passed, so a value set through it in the replayed call is
     * visible to every other holder of that same instance.
     */
    public final MutableState $placeholder;
    public final MutableState $playing;
    public final Modifier $modifier;
    public final String $url;

    public ThumbnailContentBLambda(String url, MutableState placeholder, MutableState playing, MediaLoadState.Loaded attachmentType, float aspectRatio, Modifier modifier, int changed) {
        this.$url = url;
        this.$placeholder = placeholder;
        this.$playing = playing;
        this.$attachmentType = attachmentType;
        this.$aspectRatio = aspectRatio;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The mask is the fixed value updateChangedFlags(1), so bit 0 is the only bit set going
        // in.
        ThumbnailContentKt.ThumbnailContentVideoGif(this.$url, this.$placeholder, this.$playing, this.$attachmentType, this.$aspectRatio, this.$modifier, composer, StringResources.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
