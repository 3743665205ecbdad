/*
 * Replays a VideoIndicationOverlay.PlayPauseIndicator call each time it is invoked with a
 * Composer. The call uses a stored row scope, modifier, two paddings and a compact switch. Two
 * stored int words go along with them: one is reworked into flags and the other is forwarded
 * untouched.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;
import kotlin.Unit;

public final class LayoutWrapperLambda implements kotlin.jvm.functions.Function2 {
    public final x_2 rowScope;
    public final Modifier modifier;
    public final float paddingStart;
    public final float paddingEnd;
    public final boolean isCompact;
    /**
     * invoke sets bit 0 before calling updateChangedFlags, so 2 becomes 3 and 3 stays 3.
     */
    public final int changedFlags;
    /**
     * Goes straight to PlayPauseIndicator as its last argument.
     */
    public final int defaultFlags;

    public LayoutWrapperLambda(x_2 rowScope, Modifier modifier, float paddingStart, float paddingEnd,
            boolean isCompact, int changedFlags, int defaultFlags) {
        this.rowScope = rowScope;
        this.modifier = modifier;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.isCompact = isCompact;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).getClass();
        int updatedFlags = StringResources.updateChangedFlags(this.changedFlags | 1);
        VideoIndicationOverlay.PlayPauseIndicator(this.rowScope, this.modifier, this.paddingStart, this.paddingEnd,
                this.isCompact, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
