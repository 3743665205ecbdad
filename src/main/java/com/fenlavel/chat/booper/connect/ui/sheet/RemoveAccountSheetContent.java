/*
 * Holds the remove-account sheet's two text resources, three callbacks and two flags. On each call
 * it passes them unchanged, with the composer and the unboxed change flags, to
 * RemoveAccountBottomSheetKt.renderRemoveAccountContent and returns its result.
 */
package com.fenlavel.chat.booper.connect.ui.sheet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class RemoveAccountSheetContent implements Function2 {
    public final boolean hasConfirmation;
    public final boolean isDestructive;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int titleRes;
    public final int messageRes;

    /**
     * The constructor takes resources, then callbacks, then booleans, but invoke passes booleans
     * first and resources last, so keep both orders in step when adding or moving a parameter.
     */
    public RemoveAccountSheetContent(int titleRes, int messageRes, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, boolean hasConfirmation, boolean isDestructive) {
        this.hasConfirmation = hasConfirmation;
        this.isDestructive = isDestructive;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        return RemoveAccountBottomSheetKt.renderRemoveAccountContent(this.hasConfirmation, this.isDestructive, this.onDismiss, this.onConfirm, this.onCancel, this.titleRes, this.messageRes, composer, changed);
    }
}
