/*
 * Captures one InlineStickerItem call's arguments and repeats that call when invoked with a
 * Composer. Nine fields go as arguments in declaration order, the changed flags are the constant
 * updateChangedFlags(1), and count is sent last as the final int.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.lifecycle.ViewModelStoreOwner;

import app.media.util.StringResources;

import com.fenlavel.conversation.model.AttachmentViewModel;
import com.fenlavel.media.sticker.StickerPickerItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Re-runs InlineStickerItem with the captured arguments. onClick and onLongClick share a type, so
 * swapping them here or in the constructor compiles silently.
 */
public final class StickerItemUpdateScope implements Function2 {
    public final Modifier modifier;
    public final StickerPickerItem pack;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean selected;
    public final ViewModelStoreOwner storeOwner;
    public final float elevation;
    public final Shape shape;
    public final AttachmentViewModel item;
    public final int count;

    public StickerItemUpdateScope(Modifier modifier, StickerPickerItem pack, Function0 onClick, Function0 onLongClick, boolean selected, ViewModelStoreOwner storeOwner, float elevation, Shape shape, AttachmentViewModel item, int i, int count) {
        this.modifier = modifier;
        this.pack = pack;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.selected = selected;
        this.storeOwner = storeOwner;
        this.elevation = elevation;
        this.shape = shape;
        this.item = item;
        // count is stored from the constructor's last parameter and reaches InlineStickerItem
        // after the flags, untouched by updateChangedFlags.
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags do not depend on the Integer that invoke receives, which is only null-checked
        // through getClass, so every replay reports the same bits.
        StickerPickerKt.InlineStickerItem(this.modifier, this.pack, this.onClick, this.onLongClick, this.selected, this.storeOwner, this.elevation, this.shape, this.item, composer, StringResources.updateChangedFlags(1), this.count);
        return Unit.INSTANCE;
    }
}
