/*
 * Gates a toggle on notification policy access. Without that access it sets showPermissionDialog
 * to true; with it, it calls onToggle with the opposite of isEnabled.
 */
package com.fenlavel.conversation.ui.components.details;

import android.app.NotificationManager;
import android.content.Context;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NotificationPolicyAccessAction implements Function0 {
    public final Context context;
    public final MutableState showPermissionDialog;
    public final Function1 onToggle;
    public final boolean isEnabled;

    public NotificationPolicyAccessAction(Context context, MutableState showPermissionDialog, Function1 onToggle, boolean isEnabled) {
        this.context = context;
        this.showPermissionDialog = showPermissionDialog;
        this.onToggle = onToggle;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke() {
        // This line needs getSystemService to return a NotificationManager. isEnabled is the value
        // captured at construction, so onToggle receives its negation (true gives false) even if
        // the real setting has changed since.
        if (!this.context.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted()) {
            this.showPermissionDialog.setValue(Boolean.TRUE);
        } else {
            this.onToggle.invoke(Boolean.valueOf(!this.isEnabled));
        }
        return Unit.INSTANCE;
    }
}
