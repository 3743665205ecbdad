/*
 * Zero-argument callback that resets the navigation stacks of the captured BeeperNavigationState
 * each time it is invoked, then returns Unit.
 */
package com.fenlavel.chat.booper.ui.navigation.settings;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SettingsNavigateAction implements Function0 {
    public final int branch;
    public final BeeperNavigationState screen;

    public SettingsNavigateAction(BeeperNavigationState screen, int branch) {
        this.branch = branch;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        // Whatever branch holds, the outcome is the same resetStacks call, because both arms are
        // identical.
        switch (branch) {
            case 0:
                screen.resetStacks();
                return Unit.INSTANCE;
            default:
                screen.resetStacks();
                return Unit.INSTANCE;
        }
    }
}
