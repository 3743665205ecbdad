/*
 * Writes FALSE into the captured state holder. On SDK 31 and later, it then starts
 * ConversationViewModel$requestScheduleExactAlarmPermission$1 for the view model through n1_2.l,
 * on the scope from d1_2.a. The result is always Unit.
 */
package com.fenlavel.conversation.ui;

import android.os.Build;

public final class RequestExactAlarmLambda implements kotlin.jvm.functions.Function0 {

    public final ConversationViewModel $viewModel;

    public final androidx.compose.runtime.l1_2 $visibleState;

    public RequestExactAlarmLambda(androidx.compose.runtime.l1_2 visibleState, ConversationViewModel conversationViewModel) {
        this.$viewModel = conversationViewModel;
        this.$visibleState = visibleState;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // The flag is written on every SDK level, so below 31 the call only hides and starts
        // nothing.
        this.$visibleState.setValue(Boolean.FALSE);
        ConversationViewModel viewModel = this.$viewModel;
        // The exact alarm permission request only applies from API 31 on
        if (Build.VERSION.SDK_INT >= 31) {
            kotlinx.coroutines.n1_2.l(androidx.lifecycle.d1_2.a(viewModel), null, null,
                    new ConversationViewModel$requestScheduleExactAlarmPermission$1(viewModel, null), 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
