/*
 * Takes a Boolean sign-in flag and sets the shared onboarding state to DisplayedCndScreen,
 * carrying the email from the current viewModelState. It then builds a
 * CNDDestinationKt$CNDRoute$4$1$1 block from connectViewModel, onConnected and the flag, and hands
 * it with scope to n1_2.l. The shared state is written before n1_2.l is called.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import androidx.compose.runtime.MutableState;

import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel;
import com.fenlavel.chat.booper.onboarding.OnboardingState;
import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class CndRouteStateHandler implements Function1 {
    /**
     * Read once per invoke. Its value must be an OnboardingState, because its email seeds
     * DisplayedCndScreen.
     */
    public final MutableState viewModelState;
    public final ConnectViewModel connectViewModel;
    public final Function1 onConnected;
    public final CoroutineScope scope;
    public final SharedViewModel sharedViewModel;

    public CndRouteStateHandler(SharedViewModel sharedViewModel, MutableState viewModelState, CoroutineScope scope, ConnectViewModel connectViewModel, Function1 onConnected) {
        this.sharedViewModel = sharedViewModel;
        this.viewModelState = viewModelState;
        this.scope = scope;
        this.connectViewModel = connectViewModel;
        this.onConnected = onConnected;
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing throws NullPointerException on null and ClassCastException on non-Boolean
        // input, before any state changes.
        boolean isSignedIn = (Boolean) o;
        // Replaces the current onboarding state.
        sharedViewModel.getOnboardingClientState().setValue(
                new OnboardingState.DisplayedCndScreen(
                    ((OnboardingState) viewModelState.getValue()).getEmail()
                )
        );
        // The two nulls and the flag 3 are passed as they stand. The block captures isSignedIn, so
        // the value is fixed at this call.
        n1_2.l(
                scope,
                null,
                null,
                new CNDDestinationKt$CNDRoute$4$1$1(connectViewModel, onConnected, isSignedIn, null),
                3
        );
        return Unit.INSTANCE;
    }
}
