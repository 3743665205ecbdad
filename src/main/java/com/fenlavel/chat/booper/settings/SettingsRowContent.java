/*
 * Runs ConfirmationDialog again with the label, the enabled flag, both callbacks and both flag
 * ints captured at construction, so it can be passed around as a Function2 of Composer and flags.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

public final class SettingsRowContent implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final int changedFlags;
    public final int defaultFlags;

    public SettingsRowContent(String label, boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, int changedFlags, int defaultFlags) {
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the stored changed flags before updateChangedFlags, so 6
        // becomes 7 and 7 stays 7. defaultFlags is passed unchanged. The caller's own flag Integer
        // is only null-checked.
        int iUpdateChangedFlags = StringResources.updateChangedFlags(this.changedFlags | 1);
        ConfirmationDialogKt.ConfirmationDialog(this.label, enabled, onClick, onLongClick, composer, iUpdateChangedFlags, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
