package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import com.fenlavel.inbox4.ui.MergeChatsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * kind 0 draws an ActionButton; every other value draws a MergeChatsButton with the same label and
 * click handler. The Integer argument of invoke is cast but not read.
 */
public final class StickerPickerDelegate implements Function2 {
    public final int kind;
    public final String label;
    public final Function0 onClick;

    public StickerPickerDelegate(String label, Function0 onClick, int i, int kind) {
        this.kind = kind;
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                StickerPickerKt.ActionButton(this.label, this.onClick, composer, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                MergeChatsScreenKt.MergeChatsButton(this.label, this.onClick, composer, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
