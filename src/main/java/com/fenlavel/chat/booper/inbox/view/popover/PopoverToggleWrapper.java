/*
 * Defers a call to SavePasswordPopoverKt.savePasswordPopover. It stores three flags, three
 * callbacks and two changed-flag words, and replays them with the Composer passed to invoke.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import kotlin.Unit;

public final class PopoverToggleWrapper implements kotlin.jvm.functions.Function2 {
    public final boolean $isEnabled;
    public final boolean $isExpanded;
    public final boolean $isVisible;
    public final kotlin.jvm.functions.Function0 $onClose;
    public final kotlin.jvm.functions.Function0 $onHide;
    public final kotlin.jvm.functions.Function0 $onShow;
    public final int $$changed;
    public final int $$changed1;

    /**
     * The booleans map by position: z is the visible flag, z2 the enabled flag, and z3, which
     * comes after the three callbacks, the expanded flag.
     */
    public PopoverToggleWrapper(boolean z, boolean z2, kotlin.jvm.functions.Function0 onShow, kotlin.jvm.functions.Function0 onHide, kotlin.jvm.functions.Function0 onClose, boolean z3, int i, int i2) {
        this.$isVisible = z;
        this.$isEnabled = z2;
        this.$onShow = onShow;
        this.$onHide = onHide;
        this.$onClose = onClose;
        this.$isExpanded = z3;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // $$changed gets bit 0 forced on before StringResources.updateChangedFlags. $$changed1 is
        // passed through, and the Integer argument is only cast.
        int changedInstance = StringResources.updateChangedFlags(this.$$changed | 1);
        SavePasswordPopoverKt.savePasswordPopover(this.$isVisible, this.$isEnabled, this.$onShow, this.$onHide, this.$onClose, this.$isExpanded, composer, changedInstance, this.$$changed1);
        return Unit.INSTANCE;
    }
}
