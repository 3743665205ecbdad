/*
 * A no-argument action that asks the system NotificationManager whether notification policy access
 * has been granted. It then either raises a shared state flag or reports the flipped enabled
 * value.
 */
package com.fenlavel.conversation.ui.components.details;

import android.app.NotificationManager;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class NotificationPolicyCheck implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final MutableState state;
    public final kotlin.jvm.functions.Function1 onResult;
    public final boolean enabled;

    public NotificationPolicyCheck(Context context, MutableState mutableState, kotlin.jvm.functions.Function1 function1, boolean z) {
        this.context = context;
        this.state = mutableState;
        this.onResult = function1;
        this.enabled = z;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        Object systemService = this.context.getSystemService(NotificationManager.class);
        // Without access, state is set to true and onResult is skipped. With access, onResult gets
        // !enabled, so enabled true reports false.
        if (!((NotificationManager) systemService).isNotificationPolicyAccessGranted()) {
            this.state.setValue(Boolean.TRUE);
        } else {
            this.onResult.invoke(Boolean.valueOf(!this.enabled));
        }
        return Unit.INSTANCE;
    }
}
