/*
 * Captures the full argument set of LightboxContentKt.FullscreenMedia and calls FullscreenMedia
 * with it when invoked with a Composer and an int. The set includes the lightbox and transform
 * state, the media model, two floats (maxWidth, bottomInset), nine l1_2 playback holders, three
 * callbacks, a controls flag, a Coil ImageLoader and a composable content block. Nothing is read
 * or changed in between; the values are kept only so the same call can be repeated with a fresh
 * Composer. Two flag words are kept because FullscreenMedia receives two.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import coil3.ImageLoader;
import com.fenlavel.conversation.model.AttachmentViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FullscreenMediaLambda implements Function2 {
    public final LightboxMessage state;
    public final TransformState transformState;
    public final AttachmentViewModel media;
    public final float maxWidth;
    public final androidx.compose.runtime.l1_2 overlayVisible;
    public final androidx.compose.runtime.l1_2 playingState;
    public final androidx.compose.runtime.l1_2 positionState;
    public final androidx.compose.runtime.l1_2 durationState;
    public final androidx.compose.runtime.l1_2 bufferingState;
    public final androidx.compose.runtime.l1_2 errorState;
    public final androidx.compose.runtime.l1_2 volume;
    public final androidx.compose.runtime.l1_2 repeatModeState;
    public final androidx.compose.runtime.l1_2 speedState;
    public final Function0 onDismiss;
    public final boolean showControls;
    public final Function0 onShare;
    public final Function0 onDownload;
    public final float bottomInset;
    public final ImageLoader imageLoader;
    /**
     * A ComposableLambdaImpl rather than a plain function, passed through unchanged.
     */
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int changed1;

    /**
     * Nine parameters share the l1_2 type, so swapping two, for example positionState and
     * durationState, here or in invoke would compile silently. The order must follow
     * FullscreenMedia's parameters exactly.
     */
    public FullscreenMediaLambda(LightboxMessage state, TransformState transformState, AttachmentViewModel media,
            float maxWidth, androidx.compose.runtime.l1_2 overlayVisible, androidx.compose.runtime.l1_2 playingState,
            androidx.compose.runtime.l1_2 positionState, androidx.compose.runtime.l1_2 durationState,
            androidx.compose.runtime.l1_2 bufferingState, androidx.compose.runtime.l1_2 errorState,
            androidx.compose.runtime.l1_2 volume, androidx.compose.runtime.l1_2 repeatModeState,
            androidx.compose.runtime.l1_2 speedState, Function0 onDismiss, boolean showControls,
            Function0 onShare, Function0 onDownload, float bottomInset, ImageLoader imageLoader,
            ComposableLambdaImpl content, int changed, int changed1) {
        this.state = state;
        this.transformState = transformState;
        this.media = media;
        this.maxWidth = maxWidth;
        this.overlayVisible = overlayVisible;
        this.playingState = playingState;
        this.positionState = positionState;
        this.durationState = durationState;
        this.bufferingState = bufferingState;
        this.errorState = errorState;
        this.volume = volume;
        this.repeatModeState = repeatModeState;
        this.speedState = speedState;
        this.onDismiss = onDismiss;
        this.showControls = showControls;
        this.onShare = onShare;
        this.onDownload = onDownload;
        this.bottomInset = bottomInset;
        this.imageLoader = imageLoader;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first word gets bit 0 set: a captured 4 becomes 5, and 5 stays 5.
        int updateChangedFlags = app.media.util.ChangedFlags.updateChangedFlags(this.changed | 1);
        // changed1 is converted with its captured value as is.
        int updateChangedFlags1 = app.media.util.ChangedFlags.updateChangedFlags(this.changed1);
        // The Composer and both converted words come last, after the captured values in
        // constructor order.
        LightboxContentKt.FullscreenMedia(this.state, this.transformState, this.media, this.maxWidth,
                this.overlayVisible, this.playingState, this.positionState, this.durationState, this.bufferingState,
                this.errorState, this.volume, this.repeatModeState, this.speedState, this.onDismiss,
                this.showControls, this.onShare, this.onDownload, this.bottomInset, this.imageLoader, this.content,
                composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
