/*
 * Replays debugOverlayPlaceholder on a captured BoxScope with the supplied composer, passing only
 * the stored mask with bit 0 set.
 */
package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

public final class PlaceholderLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final BoxScope $this_DebugOverlayPlaceholder;

    public PlaceholderLambda(BoxScope scope, int changed) {
        this.$this_DebugOverlayPlaceholder = scope;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The scope is the receiver and the only argument besides the composer and the mask. A
        // stored $$changed of 4 goes in as 5.
        DebugOverlayKt.debugOverlayPlaceholder(this.$this_DebugOverlayPlaceholder, composer, StringResources.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
