/*
 * Turns a drawer state and an InboxViewModel into a no-argument callback. invoke builds a
 * suspending block that calls InboxDrawerActionsKt.closeDrawerAndClearFilter with them, passes it
 * with $scope to n1_2.l and returns Unit.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox;

import androidx.compose.material3.DrawerState;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.n1_2;
import kotlinx.coroutines.CoroutineScope;

public final class InboxRefreshAction implements Function0 {
    public final CoroutineScope $scope;
    public final DrawerState $drawerState;
    public final InboxViewModel $viewModel;

    public InboxRefreshAction(CoroutineScope coroutineScope, DrawerState drawerState, InboxViewModel inboxViewModel) {
        this.$scope = coroutineScope;
        this.$drawerState = drawerState;
        this.$viewModel = inboxViewModel;
    }

    @Override // io.Function0
    public final Object invoke() {
        // The block ignores its own CoroutineScope argument and forwards only the continuation, so
        // the call may suspend inside it.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (scope, continuation) -> InboxDrawerActionsKt.closeDrawerAndClearFilter(this.$drawerState, this.$viewModel, continuation);
        n1_2.l(this.$scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
