/*
 * Replays CameraPickerItemKt.CameraPickerItem from captured callbacks and booleans. invoke casts
 * the first argument to Composer and passes changed flags from
 * StringResources.updateChangedFlags(3073).
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MediaPickerLambda implements Function2 {
    public final boolean multiSelect;
    public final Function0 onDismiss;
    public final boolean enabled;
    public final Function0 onConfirm;

    /**
     * Arguments arrive as int, onDismiss, onConfirm, multiSelect, enabled. CameraPickerItem
     * instead takes the flags and composer first, then onDismiss, onConfirm, multiSelect and
     * enabled.
     */
    public MediaPickerLambda(int i, Function0 actionCallback, Function0 actionCallback2,
                             boolean z, boolean z2) {
        this.multiSelect = z;
        this.onDismiss = actionCallback;
        this.enabled = z2;
        this.onConfirm = actionCallback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedInstance = StringResources.updateChangedFlags(3073);
        CameraPickerItemKt.CameraPickerItem(changedInstance, composer, this.onDismiss,
                this.onConfirm, this.multiSelect, this.enabled);
        return Unit.INSTANCE;
    }
}
