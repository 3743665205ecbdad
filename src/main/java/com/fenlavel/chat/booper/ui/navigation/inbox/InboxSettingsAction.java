package com.fenlavel.chat.booper.ui.navigation.inbox;

import androidx.compose.material3.DrawerState;

import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launches one block in $scope with the drawer state, shared view model and navigation state.
 * invoke returns Unit before the block finishes, so a caller cannot wait on it through this
 * method.
 */
public final class InboxSettingsAction implements Function0 {
    public final CoroutineScope $scope;
    public final DrawerState $drawerState;
    public final SharedViewModel $sharedViewModel;
    public final BeeperNavigationState $this_InboxRoute;

    public InboxSettingsAction(CoroutineScope coroutineScope, DrawerState drawerState, SharedViewModel sharedViewModel, BeeperNavigationState beeperNavigationState) {
        this.$scope = coroutineScope;
        this.$drawerState = drawerState;
        this.$sharedViewModel = sharedViewModel;
        this.$this_InboxRoute = beeperNavigationState;
    }

    @Override // io.Function0
    public final Object invoke() {
        InboxRouteKt$InboxRoute$11$1$6$1$1 block = new InboxRouteKt$InboxRoute$11$1$6$1$1(this.$drawerState, this.$sharedViewModel, this.$this_InboxRoute, null);
        BuildersKt.l(this.$scope, null, null, block, 3);
        return Unit.a;
    }
}
