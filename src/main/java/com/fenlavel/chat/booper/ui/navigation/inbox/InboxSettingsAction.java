package com.fenlavel.chat.booper.ui.navigation.inbox;

import androidx.compose.material3.DrawerState;

import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.n1_2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launches one block in $scope that closes the drawer and opens the settings (the shared view
 * model is kept but not used by it). invoke returns Unit before the block finishes, so a caller
 * cannot wait on it through this method.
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
        Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (scope, continuation) -> InboxDrawerActionsKt.closeDrawerAndOpenSettings(this.$drawerState, this.$this_InboxRoute, continuation);
        n1_2.l(this.$scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
