/*
 * Stores one StickerPackRow call's arguments so the call can be repeated with a later Composer.
 * invoke sends every field in declaration order, then the composer, then three trailing ints that
 * none of the fields supply.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.media.sticker.ImagePackUsage;
import com.fenlavel.media.sticker.StickerPackSection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Re-runs StickerPackRow with all fifteen captured values in field order and flags fixed at 1.
 * onSelect, onDelete and onConfirm are all Function1, and content and dialog are both Function2. A
 * swap among them compiles and rewires the screen without warning.
 */
public final class StickerPickerFullUpdateScope implements Function2 {
    public final Modifier modifier;
    public final StickerPackSection pack;
    public final String title;
    public final boolean enabled;
    /**
     * A plain argument to StickerPackRow, not a flag word; it passes through unchanged.
     */
    public final int count;
    public final boolean showHeader;
    public final Function0 onDismiss;
    public final Function2 content;
    public final ImagePackUsage usage;
    public final boolean selected;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final boolean isLoading;
    public final Function1 onConfirm;
    public final Function2 dialog;

    public StickerPickerFullUpdateScope(Modifier modifier, StickerPackSection pack, String title, boolean enabled, int count, boolean showHeader, Function0 onDismiss, Function2 content, ImagePackUsage usage, boolean selected, Function1 onSelect, Function1 onDelete, boolean isLoading, Function1 onConfirm, Function2 dialog, int i) {
        this.modifier = modifier;
        this.pack = pack;
        this.title = title;
        this.enabled = enabled;
        this.count = count;
        this.showHeader = showHeader;
        this.onDismiss = onDismiss;
        this.content = content;
        this.usage = usage;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.isLoading = isLoading;
        this.onConfirm = onConfirm;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only null-checked through getClass; a null throws
        // NullPointerException before StickerPackRow is called.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The trailing ints are updateChangedFlags(1), updateChangedFlags(0) and a literal 0, so
        // every replay passes the same three values.
        StickerPickerKt.StickerPackRow(this.modifier, this.pack, this.title, this.enabled, this.count, this.showHeader, this.onDismiss, this.content, this.usage, this.selected, this.onSelect, this.onDelete, this.isLoading, this.onConfirm, this.dialog, composer, StringResources.updateChangedFlags(1), StringResources.updateChangedFlags(0), 0);
        return Unit.INSTANCE;
    }
}
