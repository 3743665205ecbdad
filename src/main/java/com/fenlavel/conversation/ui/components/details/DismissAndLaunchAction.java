/*
 * Runs the captured action right away. It then passes the captured coroutine scope to n1_2.l,
 * together with a new RoomInfoKt$RoomInfoSheet$5$10$1$1 built from the sheet state and onAction.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.material3.nf_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;
import kotlin.Unit;

public final class DismissAndLaunchAction implements Function0 {
    public final Function0 action;
    public final Function1 onAction;
    public final CoroutineScope scope;
    public final nf_2 sheetState;

    public DismissAndLaunchAction(Function0 action, CoroutineScope scope, nf_2 sheetState, Function1 onAction) {
        this.action = action;
        this.scope = scope;
        this.sheetState = sheetState;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        // The action runs before the block object is created, so its effects are in place first.
        this.action.invoke();
        n1_2.l(this.scope, null, null, new RoomInfoKt$RoomInfoSheet$5$10$1$1(this.sheetState, this.onAction, null), 3);
        return Unit.INSTANCE;
    }
}
