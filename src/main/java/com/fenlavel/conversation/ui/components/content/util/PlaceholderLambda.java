package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.foundation.layout.x_2;

import app.media.util.StringResources;

/**
 * Restart lambda that replays debugOverlayPlaceholder on the captured scope, with bit 0 set in the
 * saved mask.
 */
public final class PlaceholderLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final x_2 $this_DebugOverlayPlaceholder;

    public PlaceholderLambda(x_2 scope, int changed) {
        this.$this_DebugOverlayPlaceholder = scope;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Number) changedArg).intValue();
        DebugOverlayKt.debugOverlayPlaceholder(this.$this_DebugOverlayPlaceholder, composer, StringResources.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
