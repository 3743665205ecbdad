/*
 * On invocation, passes the captured scope, two nulls, the constant 3 and a new
 * OnboardingGraphKt$OnboardingNavHost$5$1$1 holding the SharedViewModel to n1_2.l, then sets the
 * logout dialog flag to false.
 */
package com.fenlavel.chat.booper.ui.navigation;

import com.fenlavel.chat.booper.onboarding.LogoutState;
import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class ResetOnboardingAction implements Function0 {
    public final LogoutState $onboardingState;
    public final CoroutineScope $scope;
    public final SharedViewModel $sharedViewModel;

    public ResetOnboardingAction(CoroutineScope coroutineScope, LogoutState logoutState, SharedViewModel sharedViewModel) {
        this.$scope = coroutineScope;
        this.$onboardingState = logoutState;
        this.$sharedViewModel = sharedViewModel;
    }

    @Override
    public final Object invoke() {
        n1_2.l(this.$scope, null, null, new OnboardingGraphKt$OnboardingNavHost$5$1$1(this.$sharedViewModel, null), 3);
        // The flag is written through the public showLogoutDialogState field after n1_2.l returns,
        // on every invocation, whatever that call did.
        this.$onboardingState.showLogoutDialogState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
