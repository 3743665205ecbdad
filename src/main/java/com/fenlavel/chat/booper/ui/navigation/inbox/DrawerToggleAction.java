package com.fenlavel.chat.booper.ui.navigation.inbox;

import androidx.compose.material3.DrawerState;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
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
        // When drawerState.c() is true, the block is launched in $scope and invoke returns before
        // it runs. Otherwise resetStacks runs at once on the calling thread.
        if (drawerState.c()) {
            InboxRouteKt$InboxRoute$12$1$3$1$1 block = new InboxRouteKt$InboxRoute$12$1$3$1$1(drawerState, null);
            BuildersKt.l(this.$scope, null, null, block, 3);
        } else {
            this.$this_InboxRoute.resetStacks();
        }
        return Unit.INSTANCE;
    }
}
