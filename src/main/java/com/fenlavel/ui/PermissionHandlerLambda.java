/*
 * Replays PermissionRequestSheet.PermissionRequestContent with three captured strings, the
 * permissions state, a flag, an action and a changed mask, using the supplied composer.
 */
package com.fenlavel.ui;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PermissionHandlerLambda implements Function2 {
    public final String actionText;
    public final String title;
    public final String message;
    public final boolean flag;
    public final Function0 action;
    public final com.google.accompanist.permissions.a_2 permissionsState;
    public final int changed;

    public PermissionHandlerLambda(String title, String message, String actionText, com.google.accompanist.permissions.a_2 permissionsState, boolean flag, Function0 action, int changed) {
        this.title = title;
        this.message = message;
        this.actionText = actionText;
        this.permissionsState = permissionsState;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The strings go in the order title, message, actionText. changed gets bit 0 set before
        // updateChangedFlags, so 8 becomes 9, and no defaults argument follows. SwitchableLambda's
        // kind 0 branch makes this same call.
        PermissionRequestSheet.PermissionRequestContent(this.title, this.message, this.actionText, this.permissionsState, this.flag, this.action, (Composer) composerObject, StringResources.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
