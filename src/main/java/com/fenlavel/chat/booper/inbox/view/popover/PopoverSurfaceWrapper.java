/*
 * Stores the arguments of one PopoverActionsKt.PopoverContainer call and performs that call when
 * invoked with a Composer. The arguments are two modifiers, a close callback, a background colour,
 * a shadow elevation, a corner shape, content and an overlay, plus a single changed-flag word.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;
import kotlin.Unit;
import shape.CornerShape;

public final class PopoverSurfaceWrapper implements kotlin.jvm.functions.Function2 {
    public final Modifier $modifier;
    public final long $backgroundColor;
    public final kotlin.jvm.functions.Function2 $content;
    public final Modifier $contentModifier;
    public final CornerShape $shape;
    public final kotlin.jvm.functions.Function0 $onClose;
    public final ComposableLambdaImpl $overlay;
    public final androidx.compose.foundation.t_2 $shadowElevation;
    public final int $$changed;

    /**
     * The first Modifier becomes $modifier and the second becomes $contentModifier. Both have the
     * same type, so swapping them at a call site compiles.
     */
    public PopoverSurfaceWrapper(Modifier modifier, Modifier modifier2, kotlin.jvm.functions.Function0 onClose, long backgroundColor, androidx.compose.foundation.t_2 shadowElevation, CornerShape shape, kotlin.jvm.functions.Function2 function2, ComposableLambdaImpl overlay, int i) {
        this.$modifier = modifier;
        this.$contentModifier = modifier2;
        this.$onClose = onClose;
        this.$backgroundColor = backgroundColor;
        this.$shadowElevation = shadowElevation;
        this.$shape = shape;
        this.$content = function2;
        this.$overlay = overlay;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedInstance = StringResources.updateChangedFlags(this.$$changed | 1);
        // Unlike the other wrappers, the overlay is passed without a cast to Function2, and there
        // is no second flag word. $$changed still gets bit 0 set first.
        PopoverActionsKt.PopoverContainer(this.$modifier, this.$contentModifier, this.$onClose, this.$backgroundColor, this.$shadowElevation, this.$shape, this.$content, this.$overlay, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
