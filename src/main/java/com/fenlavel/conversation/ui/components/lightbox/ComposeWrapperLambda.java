/*
 * Captures every argument for LightboxLayoutKt.LightboxReactions so that call can be handed around
 * as a two-argument function and replayed later. The constructor stores the twelve values as
 * given. invoke casts its first argument to Composer and casts the second to Integer without
 * reading it. It then calls LightboxReactions with the eleven stored inputs, the composer and a
 * flag word derived from flags.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.l1_2;

import app.media.util.StringResources;
import geometry.RectF2;
import kotlin.Unit;

public final class ComposeWrapperLambda implements kotlin.jvm.functions.Function2 {
    public final LightboxMessage state;
    public final TransformState colorScheme;
    public final float width;
    public final float height;
    public final RectF2 shape;
    public final j1_2 selectedState;
    public final l1_2 progressState;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function2 content;
    /**
     * This value is not forwarded as is: invoke sets bit 0 and passes the result through
     * StringResources.updateChangedFlags.
     */
    public final int flags;

    public ComposeWrapperLambda(LightboxMessage state, TransformState colorScheme, float width, float height,
            RectF2 shape, j1_2 selectedState, l1_2 progressState, boolean enabled,
            kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function2 content, int flags) {
        this.state = state;
        this.colorScheme = colorScheme;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.selectedState = selectedState;
        this.progressState = progressState;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onSelect = onSelect;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).getClass();
        // Because bit 0 is set first, stored flags of 4 reach updateChangedFlags as 5, while an
        // odd value such as 7 is unchanged.
        int changedFlags = StringResources.updateChangedFlags(this.flags | 1);
        // Arguments are positional, so this order must follow LightboxReactions' parameter list.
        LightboxLayoutKt.LightboxReactions(this.state, this.colorScheme, this.width, this.height, this.shape,
                this.selectedState, this.progressState, this.enabled, this.onValueChange, this.onSelect,
                this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
