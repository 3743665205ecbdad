package com.fenlavel.chat.booper.ui.navigation.onboarding;

import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel;

import io.ActionCallback;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

/**
 * Passes a block that holds the view model and onDone to n1_2.l in the captured scope, then
 * returns at once.
 */
public final class VerifyRouteLaunchAction implements ActionCallback {
    public final CoroutineScope scope;
    public final VerifyThisDeviceViewModel viewModel;
    public final ActionCallback onDone;

    public VerifyRouteLaunchAction(CoroutineScope scope, VerifyThisDeviceViewModel viewModel, ActionCallback onDone) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        n1_2.l(
                scope,
                null,
                null,
                new VerifyDestinationKt$VerifyRoute$4$1$1(viewModel, onDone, null),
                3);
        return Unit.INSTANCE;
    }
}
