/*
 * Resets the captured navigator's stacks when invoked; both branches call resetStacks, so the
 * class id does not change what happens.
 */
package com.fenlavel.chat.booper.ui.navigation;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PopBackStackAction implements Function0 {
    public final int $r8$classId;
    public final BeeperNavigationState $this_navigator;

    /**
     * The navigator comes before the class id in the constructor.
     */
    public PopBackStackAction(BeeperNavigationState beeperNavigationState, int i) {
        this.$r8$classId = i;
        this.$this_navigator = beeperNavigationState;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.$this_navigator.resetStacks();
                return Unit.INSTANCE;
            default:
                this.$this_navigator.resetStacks();
                return Unit.INSTANCE;
        }
    }
}
