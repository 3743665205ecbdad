/*
 * Callback that sets the captured visible state to true. It then passes a new
 * ReminderBottomSheetKt$ReminderBottomSheet$7$1$1 over the sheet state, together with the captured
 * scope, to kotlinx.coroutines.n1_2.l.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.material3.nf_2;

import kotlinx.coroutines.CoroutineScope;

public final class ReminderSheetDismissAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.l1_2 $visibleState;
    public final nf_2 $sheetState;
    public final CoroutineScope $this_ReminderBottomSheet;

    public ReminderSheetDismissAction(nf_2 sheetState, androidx.compose.runtime.l1_2 visibleState, CoroutineScope scope) {
        this.$this_ReminderBottomSheet = scope;
        this.$visibleState = visibleState;
        this.$sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        // The state is set before the sheet work is handed to the scope, so it already holds true
        // when that call is made.
        this.$visibleState.setValue(bool);
        // Built on every invoke around the captured sheet state; the null second argument is
        // passed as is.
        ReminderBottomSheetKt$ReminderBottomSheet$7$1$1 suspendLambda = new ReminderBottomSheetKt$ReminderBottomSheet$7$1$1(this.$sheetState, null);
        kotlinx.coroutines.n1_2.l(this.$this_ReminderBottomSheet, null, null, suspendLambda, 3);
        return kotlin.Unit.INSTANCE;
    }
}
