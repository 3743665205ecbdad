/*
 * Acts on the stored SharedViewModel by kind: 0 reports the onboarding step "SigningIn", and any
 * other value sets the isSigningOut state flow to TRUE. Either way invoke returns Unit.
 */
package com.fenlavel.chat.booper.core.di;

import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SharedViewModelAction implements Function0 {
    public final int kind;
    public final SharedViewModel viewModel;

    public SharedViewModelAction(SharedViewModel sharedViewModel, int kind) {
        this.kind = kind;
        this.viewModel = sharedViewModel;
    }

    @Override
    public final Object invoke() {
        int choice = this.kind;
        if (choice != 0) {
            MutableStateFlow stateFlowImpl = this.viewModel.isSigningOut;
            Boolean value = Boolean.TRUE;
            // getClass here throws NullPointerException if isSigningOut is null, so a missing flow
            // fails before any value is written.
            stateFlowImpl.getClass();
            stateFlowImpl.setValue(value);
            return kotlin.Unit.INSTANCE;
        }
        this.viewModel.reportOnboardingStepStarted("SigningIn");
        return kotlin.Unit.INSTANCE;
    }
}
