/*
 * No-argument action that calls resetStacks on the captured navigation state and returns Unit.
 */
package com.fenlavel.chat.booper.ui;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;

public final class NavigationBackAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BeeperNavigationState navigationState;

    public NavigationBackAction(BeeperNavigationState navigationState, int kind) {
        this.kind = kind;
        this.navigationState = navigationState;
    }

    @Override
    public final Object invoke() {
        // Both branches call resetStacks, so the effect is the same for every kind value.
        switch (kind) {
            case 0:
                navigationState.resetStacks();
                return kotlin.Unit.INSTANCE;
            default:
                navigationState.resetStacks();
                return kotlin.Unit.INSTANCE;
        }
    }
}
