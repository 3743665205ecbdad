/*
 * Reads the current GetStartedState once and acts on its kind. For an EmailProvider, it asks the
 * view model to request a code and records EmailFilled with that email in the shared onboarding
 * state. For InputUsernamePassword, it records UsernamePasswordFilled with the entered
 * credentials, then hands a block calling continueUsernamePasswordSignIn with the shared view
 * model and onSignIn to n1_2.l. Any other state leaves everything unchanged.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import androidx.compose.runtime.State;

import com.fenlavel.chat.booper.onboarding.OnboardingState;
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.EmailProvider;
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel;
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState;
import com.fenlavel.chat.booper.onboarding.login.SignInCredentials;
import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class GetStartedStateHandler implements Function0<Unit> {
    public final State viewModelState;
    public final GetStartedScreenViewModel viewModel;
    public final SharedViewModel sharedViewModel;
    public final CoroutineScope scope;
    public final Function1 onSignIn;

    public GetStartedStateHandler(State viewModelState, GetStartedScreenViewModel viewModel, SharedViewModel sharedViewModel, CoroutineScope scope, Function1 onSignIn) {
        this.viewModelState = viewModelState;
        this.viewModel = viewModel;
        this.sharedViewModel = sharedViewModel;
        this.scope = scope;
        this.onSignIn = onSignIn;
    }

    @Override
    public final Unit invoke() {
        GetStartedState state = (GetStartedState) this.viewModelState.getValue();
        // EmailProvider is checked first, so a state that was both an EmailProvider and an
        // InputUsernamePassword would take the email path.
        boolean z = state instanceof EmailProvider;
        SharedViewModel sharedViewModel = this.sharedViewModel;
        if (z) {
            // requestCode runs before the shared state is updated. The email comes from the same
            // snapshot read above and is not read again.
            this.viewModel.requestCode();
            // Replaces the current onboarding state.
            sharedViewModel.getOnboardingClientState().setValue(new OnboardingState.EmailFilled(((EmailProvider) state).getEmail()));
        } else if (state instanceof GetStartedState.InputUsernamePassword) {
            // The shared state already holds these credentials when n1_2.l is called below.
            sharedViewModel.getOnboardingClientState().setValue(new OnboardingState.UsernamePasswordFilled(new SignInCredentials.UsernamePassword(
                    ((GetStartedState.InputUsernamePassword) state).getUsername(),
                    ((GetStartedState.InputUsernamePassword) state).getPassword())
            ));
            // The lambda ignores its scope argument and passes its Continuation on to
            // continueUsernamePasswordSignIn, whose return value becomes the lambda's result.
            n1_2.l(
                    this.scope,
                    null,
                    null,
                    (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (launchScope, continuation) -> HandleGetStartedStateKt.continueUsernamePasswordSignIn(sharedViewModel, this.onSignIn, continuation),
                    3);
        }
        // A null state fails both instanceof checks and reaches here with no effect.
        return Unit.INSTANCE;
    }
}
