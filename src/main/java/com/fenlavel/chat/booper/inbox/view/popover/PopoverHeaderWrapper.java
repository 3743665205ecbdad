/*
 * Captures one call to PopoverActionsKt.PopoverItem, storing the modifier, close callback,
 * elevation, content, overlay and two changed-flag words. It makes that call when invoked with a
 * Composer.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;
import kotlin.Unit;

public final class PopoverHeaderWrapper implements kotlin.jvm.functions.Function2 {
    public final Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onClose;
    public final kotlin.jvm.functions.Function2 $content;
    public final float $elevation;
    /**
     * The overlay is held as ComposableLambdaImpl but cast to Function2 when passed on, and that
     * cast runs on every invocation.
     */
    public final ComposableLambdaImpl $overlay;
    public final int $$changed;
    public final int $$changed1;

    public PopoverHeaderWrapper(Modifier modifier, kotlin.jvm.functions.Function0 onClose, float elevation, kotlin.jvm.functions.Function2 function2, ComposableLambdaImpl overlay, int i, int i2) {
        this.$modifier = modifier;
        this.$onClose = onClose;
        this.$elevation = elevation;
        this.$content = function2;
        this.$overlay = overlay;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on in $$changed before StringResources.updateChangedFlags, and
        // $$changed1 goes through as stored. A null or non-Integer second argument fails at the
        // cast before this point.
        int changedInstance = StringResources.updateChangedFlags(this.$$changed | 1);
        PopoverActionsKt.PopoverItem(this.$modifier, this.$onClose, this.$elevation, this.$content, (kotlin.jvm.functions.Function2) this.$overlay, composer, changedInstance, this.$$changed1);
        return Unit.INSTANCE;
    }
}
