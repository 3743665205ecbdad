/*
 * A zero-argument click action whose stored action code picks the value handed to a single
 * callback: codes 0 and 1 pass navigation destinations, 2 passes Boolean.TRUE, and any other code
 * passes DataSavingSettings.DAY.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.chat.booper.ui.navigation.settings.HapticFeedbackTesterDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.UserProfileDestination;
import com.fenlavel.conversation.ui.components.dialog.DataSavingSettings;

import kotlin.Unit;

public final class ChipSelectionAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    /**
     * Typed as a plain Function1, so it must accept each of the differently typed values the cases
     * pass to it.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public ChipSelectionAction(kotlin.jvm.functions.Function1 function1, int i) {
        this.action = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.callback.invoke(HapticFeedbackTesterDestination.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(UserProfileDestination.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Only this branch makes a call before the callback, with two fixed label strings;
                // codes such as 3 or -1 both land here.
                qs.a_2.a.a("Assist chip", "Turn on for a day");
                this.callback.invoke(DataSavingSettings.DAY);
                return Unit.INSTANCE;
        }
    }
}
