/*
 * On invocation, hands the captured scope, two nulls, the constant 3 and a new
 * MissingVerificationDestinationKt$MissingVerificationRoute$4$11$1$1 built from the view model and
 * navigator to n1_2.l, then returns Unit.
 */
package com.fenlavel.chat.booper.ui.navigation;

import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

/**
 * MissingVerificationRouteContent remembers one instance per scope, view model and navigator, and
 * passes it as the last callback of VerifyThisDeviceScreen.
 */
public final class LaunchVerifyDeviceAction implements Function0 {
    public final CoroutineScope $scope;
    public final BeeperNavigationState $this_navigator;
    public final VerifyThisDeviceViewModel $viewModel;

    public LaunchVerifyDeviceAction(CoroutineScope coroutineScope, VerifyThisDeviceViewModel verifyThisDeviceViewModel, BeeperNavigationState beeperNavigationState) {
        this.$scope = coroutineScope;
        this.$viewModel = verifyThisDeviceViewModel;
        this.$this_navigator = beeperNavigationState;
    }

    @Override
    public final Object invoke() {
        // A fresh object is built on every invocation from fields that stay fixed for this
        // instance.
        n1_2.l(this.$scope, null, null, new MissingVerificationDestinationKt$MissingVerificationRoute$4$11$1$1(this.$viewModel, this.$this_navigator, null), 3);
        return Unit.INSTANCE;
    }
}
