package com.fenlavel.chat.booper.ui.navigation.inbox;

import androidx.compose.material3.DrawerState;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.n1_2;
import kotlinx.coroutines.CoroutineScope;

public final class DrawerToggleAction implements Function0 {
    public final DrawerState $drawerState;
    public final CoroutineScope $scope;
    public final BeeperNavigationState $this_InboxRoute;

    public DrawerToggleAction(DrawerState drawerState, CoroutineScope coroutineScope, BeeperNavigationState beeperNavigationState) {
        this.$drawerState = drawerState;
        this.$scope = coroutineScope;
        this.$this_InboxRoute = beeperNavigationState;
    }

    @Override // io.Function0
    public final Object invoke() {
        DrawerState drawerState = this.$drawerState;
        // When the drawer is open, its closing is launched in $scope and invoke returns before
        // it runs. Otherwise resetStacks runs at once on the calling thread.
        if (drawerState.isOpen()) {
            Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (scope, continuation) -> drawerState.close(continuation);
            n1_2.l(this.$scope, null, null, block, 3);
        } else {
            this.$this_InboxRoute.resetStacks();
        }
        return Unit.INSTANCE;
    }
}
