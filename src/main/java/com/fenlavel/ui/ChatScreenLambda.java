/*
 * Replays PermissionRationaleDialogKt.PermissionRationaleDialog with a captured icon, four
 * strings, confirm and dismiss callbacks and two masks. It uses the composer supplied to invoke
 * and returns Unit.
 */
package com.fenlavel.ui;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ChatScreenLambda implements Function2 {
    public final String dismissText;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final String title;
    public final String description;
    public final String confirmText;
    /**
     * Neither callback runs here; both are only handed to the dialog.
     */
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaults;

    public ChatScreenLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String title, String description, String confirmText, String dismissText, Function0 onConfirm, Function0 onDismiss, int changed, int defaults) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The strings go in the order title, description, confirmText, dismissText, which differs
        // from the field order. changed has bit 0 set before updateChangedFlags, so 2 becomes 3,
        // and defaults is passed as stored.
        PermissionRationaleDialogKt.PermissionRationaleDialog(this.icon, this.title, this.description, this.confirmText, this.dismissText, this.onConfirm, this.onDismiss, (Composer) composerObject, StringResources.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
