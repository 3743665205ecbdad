package com.fenlavel.chat.booper.ui.navigation.inbox;

import androidx.compose.material3.DrawerState;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launches a new coroutine in $scope on every call. Nothing here stops a second call from starting
 * another block while the first is still running.
 */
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
        InboxRouteKt$InboxRoute$11$1$1$1$1 block = new InboxRouteKt$InboxRoute$11$1$1$1$1(this.$drawerState, this.$viewModel, null);
        BuildersKt.l(this.$scope, null, null, block, 3);
        return Unit.a;
    }
}
