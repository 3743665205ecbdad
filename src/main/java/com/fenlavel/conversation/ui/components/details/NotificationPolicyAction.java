/*
 * When invoked, asks the system NotificationManager whether notification policy access is granted.
 * Without access it sets showRationale to true; with access it calls onToggle with the inverse of
 * the captured flag.
 */
package com.fenlavel.conversation.ui.components.details;

import android.app.NotificationManager;
import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NotificationPolicyAction implements Function0 {
    public final Context $context;
    public final androidx.compose.runtime.MutableState showRationale;
    public final Function1 onToggle;
    /**
     * Holds the constructor's enabled value, not rationale state; invoke passes its negation to
     * onToggle.
     */
    public final boolean $showRationale;

    public NotificationPolicyAction(Context context, androidx.compose.runtime.MutableState showRationale, Function1 onToggle,
            boolean enabled) {
        this.$context = context;
        this.showRationale = showRationale;
        this.onToggle = onToggle;
        this.$showRationale = enabled;
    }

    @Override
    public final Object invoke() {
        // Without notification policy access, ask for it first instead of toggling.
        if (!this.$context.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted()) {
            // onToggle is not called on this path, so the setting stays as it is until access is
            // granted and the action runs again.
            this.showRationale.setValue(Boolean.TRUE);
        } else {
            // For example, a captured true sends false to onToggle.
            this.onToggle.invoke(Boolean.valueOf(!this.$showRationale));
        }
        return Unit.INSTANCE;
    }
}
