/*
 * Runs one step on the stored BeeperNavigationState, chosen by kind: 0 pushes the
 * EnterRecoveryCodeDestination singleton, and every other value calls resetStacks.
 */
package com.fenlavel.chat.booper.core.di;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination;

import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final BeeperNavigationState navigator;

    public NavigationAction(BeeperNavigationState beeperNavigationState, int kind) {
        this.kind = kind;
        this.navigator = beeperNavigationState;
    }

    @Override
    public final Object invoke() {
        // Kinds 1, 2, 3 and any other non-zero value, negatives included, all end in the same
        // resetStacks call. For example, kind 2 passes the first two checks and resets at the
        // third level. Only 0 differs, and it pushes rather than navigates.
        int choice = this.kind;
        if (choice != 0) {
            if (choice != 1) {
                if (choice != 2) {
                    if (choice != 3) {
                        this.navigator.resetStacks();
                        return kotlin.Unit.INSTANCE;
                    }
                    this.navigator.resetStacks();
                    return kotlin.Unit.INSTANCE;
                }
                this.navigator.resetStacks();
                return kotlin.Unit.INSTANCE;
            }
            this.navigator.resetStacks();
            return kotlin.Unit.INSTANCE;
        }
        this.navigator.push(EnterRecoveryCodeDestination.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
