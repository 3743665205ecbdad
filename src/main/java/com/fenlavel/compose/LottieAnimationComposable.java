/*
 * Two-argument composable lambda that replays a Lottie animation with the composition, modifier,
 * playback settings, render mode, alignment, content scale and clipping it captured. invoke casts
 * the first argument to Composer, checks the second is a non-null Integer, derives the changed
 * value from flags and forwards all values to LottieAnimationOverlayKt.LottieAnimation.
 */
package com.fenlavel.compose;

import androidx.compose.ui.Modifier;

import com.airbnb.lottie.RenderMode;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LottieAnimationComposable implements Function2 {
    public final com.airbnb.lottie.LottieComposition composition;
    public final Modifier modifier;
    public final boolean isPlaying;
    public final boolean isRepeating;
    public final float speed;
    public final int iterations;
    public final RenderMode renderMode;
    public final androidx.compose.ui.Alignment alignment;
    public final androidx.compose.ui.layout.ContentScale contentScale;
    public final boolean clipToBounds;
    public final int flags;
    public final int extraFlags;

    /**
     * isPlaying and isRepeating share a type and sit side by side, so their order here and in the
     * call below must stay aligned or the settings trade places silently.
     */
    public LottieAnimationComposable(com.airbnb.lottie.LottieComposition composition, Modifier modifier, boolean isPlaying,
            boolean isRepeating, float speed, int iterations, RenderMode renderMode,
            androidx.compose.ui.Alignment alignment, androidx.compose.ui.layout.ContentScale contentScale, boolean clipToBounds,
            int flags, int extraFlags) {
        this.composition = composition;
        this.modifier = modifier;
        this.isPlaying = isPlaying;
        this.isRepeating = isRepeating;
        this.speed = speed;
        this.iterations = iterations;
        this.renderMode = renderMode;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.clipToBounds = clipToBounds;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Only the lowest bit is forced on; extraFlags is forwarded untouched after the composer
        // and the changed value.
        int changed = StringResources.updateChangedFlags(flags | 1);
        LottieAnimationOverlayKt.LottieAnimation(this.composition, modifier, isPlaying, isRepeating, speed, iterations,
                renderMode, alignment, contentScale, clipToBounds, composer, changed, extraFlags);
        return Unit.INSTANCE;
    }
}
