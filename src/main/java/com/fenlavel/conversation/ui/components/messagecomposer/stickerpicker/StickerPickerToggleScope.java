package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Re-runs PackEnabledToggleRow with title, enabled, checked and onToggle passed in that order. The flags
 * are fixed at 1, whatever the last constructor argument was.
 */
public final class StickerPickerToggleScope implements Function2 {
    public final String title;
    public final boolean enabled;
    public final boolean checked;
    public final Function1 onToggle;

    public StickerPickerToggleScope(String title, boolean enabled, boolean checked, Function1 onToggle, int i) {
        this.title = title;
        this.enabled = enabled;
        this.checked = checked;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        StickerPickerKt.PackEnabledToggleRow(this.title, this.enabled, this.checked, this.onToggle, composer, StringResources.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
