/*
 * Builds a VerifyDestinationKt$VerifyRoute$4$1$1 block from the verify view model and onDone,
 * hands it with the captured scope to n1_2.l, and returns Unit.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class VerifyRouteLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final VerifyThisDeviceViewModel viewModel;
    public final Function0 onDone;

    public VerifyRouteLaunchAction(CoroutineScope scope, VerifyThisDeviceViewModel viewModel, Function0 onDone) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // onDone is a Function0 here, and the block is rebuilt on each invoke with the two nulls
        // and the flag 3 passed as they stand.
        n1_2.l(
                scope,
                null,
                null,
                new VerifyDestinationKt$VerifyRoute$4$1$1(viewModel, onDone, null),
                3);
        return Unit.INSTANCE;
    }
}
