/*
 * First reports QrLoginResult.DismissedByMe to the verify view model. It then builds a
 * VerifyDestinationKt$VerifyRoute$13$1$1 block from the shared view model and onSuccess, and hands
 * it with the scope to n1_2.l.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import com.fenlavel.chat.booper.onboarding.login.view.QrLoginResult;
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel;
import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class VerifyRouteAction implements Function0 {
    public final VerifyThisDeviceViewModel viewModel;
    public final CoroutineScope scope;
    public final SharedViewModel sharedViewModel;
    public final Function1 onSuccess;

    public VerifyRouteAction(VerifyThisDeviceViewModel viewModel, CoroutineScope scope, SharedViewModel sharedViewModel, Function1 onSuccess) {
        this.viewModel = viewModel;
        this.scope = scope;
        this.sharedViewModel = sharedViewModel;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke() {
        // This call returns before the block is built and handed to n1_2.l, so the dismissal is
        // always reported first.
        this.viewModel.onQrLoginResult(QrLoginResult.DismissedByMe.INSTANCE);

        n1_2.l(
                scope,
                null,
                null,
                new VerifyDestinationKt$VerifyRoute$13$1$1(sharedViewModel, onSuccess, null),
                3);
        return Unit.INSTANCE;
    }
}
