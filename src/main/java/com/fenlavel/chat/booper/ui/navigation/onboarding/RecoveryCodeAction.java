/*
 * Wraps onDone in an EnterRecoveryCodeDestinationKt$EnterRecoveryCodeRoute$5$1$1 block and passes
 * it to the view model's launch.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class RecoveryCodeAction implements Function0 {
    public final RecoveryCodeViewModel viewModel;
    public final Function1 onDone;

    public RecoveryCodeAction(RecoveryCodeViewModel viewModel, Function1 onDone) {
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // A fresh block is built on each invoke. The trailing null is passed as it stands.
        EnterRecoveryCodeDestinationKt$EnterRecoveryCodeRoute$5$1$1 onCancelLoginFlowCallback =
            new EnterRecoveryCodeDestinationKt$EnterRecoveryCodeRoute$5$1$1(onDone, null);

        viewModel.launch(onCancelLoginFlowCallback);

        return Unit.INSTANCE;
    }
}
