/*
 * Defers a PopoverLayoutKt.PopoverLayout call. The list of popover state, the show and hide
 * callbacks, the content and the modifier are stored, and invoke passes them on with the given
 * Composer.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.Unit;

public final class PopoverLayoutWrapper implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 $content;
    public final Modifier $modifier;
    public final kotlin.jvm.functions.Function1 $onHide;
    public final kotlin.jvm.functions.Function1 $onShow;
    /**
     * The list is handed on exactly as received; nothing here reads or copies it.
     */
    public final ImmutableList $state;
    public final int $$changed1;

    // The passed changed flags are not kept; the call below always starts from 1.
    public PopoverLayoutWrapper(ImmutableList state, kotlin.jvm.functions.Function1 onShow, kotlin.jvm.functions.Function1 onHide, kotlin.jvm.functions.Function2 function2, Modifier modifier, int i, int i2) {
        this.$state = state;
        this.$onShow = onShow;
        this.$onHide = onHide;
        this.$content = function2;
        this.$modifier = modifier;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is cast but not used, and $$changed1 reaches PopoverLayout
        // unmodified as the last argument.
        int changedInstance = StringResources.updateChangedFlags(1);
        PopoverLayoutKt.PopoverLayout(this.$state, this.$onShow, this.$onHide, this.$content, this.$modifier, composer, changedInstance, this.$$changed1);
        return Unit.INSTANCE;
    }
}
