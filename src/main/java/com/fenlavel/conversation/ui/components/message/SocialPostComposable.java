/*
 * Stores a social-post provider and a modifier and replays renderProviderIcon with them. invoke
 * passes the Composer, a flags word built from changedFlags with bit 0 set, and defaultFlags
 * unchanged.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.formatting.SocialPostProvider;

import kotlin.Unit;

public final class SocialPostComposable implements kotlin.jvm.functions.Function2 {
    public final SocialPostProvider provider;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public SocialPostComposable(final SocialPostProvider provider, final Modifier modifier, final int changedFlags, final int defaultFlags) {
        this.provider = provider;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Example: a changedFlags of 0 gives 1, and 1 stays 1.
        final int updateChangedFlags = StringResources.updateChangedFlags(this.changedFlags | 0x1);
        final SocialPostProvider provider = this.provider;
        final Modifier modifier = this.modifier;
        // Arguments go by position: provider, modifier, Composer, then the two flags words.
        SocialPostViewsKt.renderProviderIcon(provider, modifier, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

}
