/*
 * Function2 that re-enters LightboxKt.LightboxMedia for one page with every stored argument: the
 * page, the current and default TransformState, the view model, the audio focus manager, the top
 * padding, width and zoom, the Coil ImageLoader, the animated and interactive flags and the
 * modifier. The second argument is ignored. The changed flags are always built from ag.m_2.Z(1),
 * while the defaults mask captured at construction goes through ag.m_2.Z as a second flag value on
 * every call.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import coil3.ImageLoader;
import kotlin.Unit;

import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.util.AudioFocusManager;

public final class LightboxImageComposable implements kotlin.jvm.functions.Function2 {
    public final LightboxMessage page;
    public final TransformState transformState;
    public final TransformState defaultState;
    public final ConversationViewModel viewModel;
    public final AudioFocusManager audioFocusManager;
    public final float topPadding;
    public final float width;
    public final float zoom;
    public final ImageLoader imageLoader;
    public final boolean animated;
    public final boolean interactive;
    public final Modifier modifier;
    public final int defaults;

    public LightboxImageComposable(LightboxMessage page, TransformState transformState, TransformState defaultState,
            ConversationViewModel viewModel, AudioFocusManager audioFocusManager, float topPadding, float width,
            float zoom, ImageLoader imageLoader, boolean animated, boolean interactive, Modifier modifier,
            int changed, int defaults) {
        this.page = page;
        this.transformState = transformState;
        this.defaultState = defaultState;
        this.viewModel = viewModel;
        this.audioFocusManager = audioFocusManager;
        this.topPadding = topPadding;
        this.width = width;
        this.zoom = zoom;
        this.imageLoader = imageLoader;
        this.animated = animated;
        this.interactive = interactive;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changedFlags = ag.m_2.Z(1);
        // Only defaults carries over from the creating call, because the constructor's changed
        // parameter is not stored.
        int defaultFlags = ag.m_2.Z(defaults);
        LightboxKt.LightboxMedia(this.page, transformState, defaultState, viewModel, audioFocusManager, topPadding,
                width, zoom, imageLoader, animated, interactive, modifier, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
