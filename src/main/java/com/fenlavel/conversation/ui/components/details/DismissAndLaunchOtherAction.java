/*
 * Does the same as DismissAndLaunchAction: it runs the action, then hands the scope to n1_2.l. The
 * only difference is that the block object built from the sheet state and onAction is
 * RoomInfoKt$RoomInfoSheet$5$11$1$1.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.material3.nf_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;
import kotlin.Unit;

public final class DismissAndLaunchOtherAction implements Function0 {
    public final Function0 action;
    public final Function1 onAction;
    public final CoroutineScope scope;
    public final nf_2 sheetState;

    public DismissAndLaunchOtherAction(Function0 action, CoroutineScope scope, nf_2 sheetState, Function1 onAction) {
        this.action = action;
        this.scope = scope;
        this.sheetState = sheetState;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        // The action runs synchronously before the scope receives the block, so reordering these
        // two lines changes what the block observes.
        this.action.invoke();
        n1_2.l(this.scope, null, null, new RoomInfoKt$RoomInfoSheet$5$11$1$1(this.sheetState, this.onAction, null), 3);
        return Unit.INSTANCE;
    }
}
