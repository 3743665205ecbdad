/*
 * Holds the arguments of a StickerGrid call so the call can run again with a new Composer. The
 * constructor copies the list, height, three callbacks and a flag int into final fields. invoke
 * passes them back in the same order to StickerPickerKt.StickerGrid, rewriting only the flag int
 * on the way.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

/**
 * Re-invokes StickerGrid with the values captured at construction. The passed Integer is
 * only unboxed. The call uses the stored flags instead.
 */
public final class StickerPickerBody implements kotlin.jvm.functions.Function2 {
    public final kotlinx.collections.immutable.ImmutableList items;
    public final float height;
    public final kotlin.jvm.functions.Function4 onDismiss;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onClose;
    public final int flags;

    /**
     * Nothing is checked or copied here. The list and callbacks are kept by reference, so a null
     * argument reaches StickerGrid as null.
     */
    public StickerPickerBody(kotlinx.collections.immutable.ImmutableList immutableList2, float height, kotlin.jvm.functions.Function4 onDismiss, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onClose, int flags) {
        this.items = immutableList2;
        this.height = height;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).intValue();
        // Bit 0 is forced on before updateChangedFlags, so stored flags 4 go in as 5 and flags 5
        // stay 5.
        int changed = StringResources.updateChangedFlags(this.flags | 1);
        kotlinx.collections.immutable.ImmutableList immutableList2 = this.items;
        float height = this.height;
        StickerPickerKt.StickerGrid(immutableList2, height, this.onDismiss, this.onSelect, this.onClose, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
