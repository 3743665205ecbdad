/*
 * Dispatches on variant. 0 passes target as a LogoutState to CNDDestinationKt$CNDRoute$3$1.invoke,
 * and any other value calls handleAction on target as a VerifyThisDeviceViewModel.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import com.fenlavel.chat.booper.onboarding.LogoutState;
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RouteActionCallback implements Function0 {
    public final int variant;
    public final Object target;

    public RouteActionCallback(Object target, int i) {
        this.variant = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Returns whatever that invoke returns, not Unit. A target of the wrong type
                // throws ClassCastException.
                return CNDDestinationKt$CNDRoute$3$1.invoke((LogoutState) target);
            default:
                ((VerifyThisDeviceViewModel) target).handleAction();
                return Unit.INSTANCE;
        }
    }
}
