/*
 * Makes the same call as FullscreenErrorLambda: it captures the VideoPlaybackOverlay arguments
 * and, on invoke, calls LightboxContentKt.VideoPlaybackOverlay with them and the given Composer.
 * The only difference is that the flag word is computed inline in the argument list, which yields
 * the same value.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import com.google.android.exoplayer2.PlaybackException;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FullscreenErrorOtherLambda implements Function2 {
    public final androidx.compose.foundation.layout.x_2 modifier;
    public final LightboxMessage state;
    public final TransformState viewModel;
    public final androidx.compose.runtime.l1_2 overlayVisible;
    public final boolean isPlaying;
    public final androidx.compose.runtime.l1_2 positionState;
    public final float alpha;
    public final int repeatMode;
    public final float speed;
    public final long positionMs;
    public final long durationMs;
    public final PlaybackException error;
    public final androidx.compose.runtime.l1_2 volumeState;
    /**
     * Combined with 1 at call time rather than in a separate local.
     */
    public final int changedFlags;

    public FullscreenErrorOtherLambda(
        androidx.compose.foundation.layout.x_2 modifier, LightboxMessage state,
        TransformState viewModel, androidx.compose.runtime.l1_2 overlayVisible,
        boolean isPlaying, androidx.compose.runtime.l1_2 positionState,
        float alpha, int repeatMode, float speed,
        long positionMs, long durationMs, PlaybackException error,
        androidx.compose.runtime.l1_2 volumeState, int changedFlags
    ) {
        this.modifier = modifier;
        this.state = state;
        this.viewModel = viewModel;
        this.overlayVisible = overlayVisible;
        this.isPlaying = isPlaying;
        this.positionState = positionState;
        this.alpha = alpha;
        this.repeatMode = repeatMode;
        this.speed = speed;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.error = error;
        this.volumeState = volumeState;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Argument order must match VideoPlaybackOverlay position by position; the three l1_2
        // holders share a type, so swapping them would still compile.
        LightboxContentKt.VideoPlaybackOverlay(
            this.modifier, this.state, this.viewModel,
            this.overlayVisible, this.isPlaying, this.positionState,
            this.alpha, this.repeatMode, this.speed,
            this.positionMs, this.durationMs, this.error,
            this.volumeState, composer, app.media.util.ChangedFlags.updateChangedFlags(this.changedFlags | 1)
        );
        return Unit.INSTANCE;
    }
}
