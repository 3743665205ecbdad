/*
 * Given a Composer, calls PickUsernameToRegisterViaSdkRoute with a captured destination, the
 * shared view model, and the back and done callbacks.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class PickUsernameScreenLambda implements Function2 {
    /**
     * Holds the PickUsernameToRegisterViaSdkDestination, which is passed as the route's first
     * argument.
     */
    public final PickUsernameToRegisterViaSdkDestination viewModelState;
    public final SharedViewModel sharedViewModel;
    public final Function0 onBack;
    public final Function1 onDone;
    public final int changedFlags;

    public PickUsernameScreenLambda(
            PickUsernameToRegisterViaSdkDestination viewModelState,
            SharedViewModel sharedViewModel,
            Function0 onBack,
            Function1 onDone,
            int changedFlags
    ) {
        this.viewModelState = viewModelState;
        this.sharedViewModel = sharedViewModel;
        this.onBack = onBack;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 0b1 sets bit 0 on the captured flags, so 0 becomes 1 and 2 becomes 3. The second invoke
        // argument is never read.
        int $changed = StringResources.updateChangedFlags(changedFlags | 0b1);
        PickUsernameDestinationKt.PickUsernameToRegisterViaSdkRoute(
                viewModelState, sharedViewModel, onBack, onDone, composer, $changed
        );
        return Unit.INSTANCE;
    }
}
