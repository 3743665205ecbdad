/*
 * Chooses by class id. Id 0 navigates to a new ReportBugDestination whose four arguments are null
 * and passes false as navigateTo's second argument, while id 1 and every other id call resetStacks
 * on the captured navigator.
 */
package com.fenlavel.chat.booper.ui.navigation;

import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SettingsNavOrBackAction implements Function0 {
    public final int $r8$classId;
    public final BeeperNavigationState $this_navigator;

    /**
     * The navigator comes before the class id, so new SettingsNavOrBackAction(nav, 0) opens the
     * report destination and (nav, 2) resets the stacks.
     */
    public SettingsNavOrBackAction(BeeperNavigationState beeperNavigationState, int i) {
        this.$r8$classId = i;
        this.$this_navigator = beeperNavigationState;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.$this_navigator.navigateTo(new ReportBugDestination(null, null, null, null), false);
                return Unit.INSTANCE;
            case 1:
                this.$this_navigator.resetStacks();
                return Unit.INSTANCE;
            default:
                this.$this_navigator.resetStacks();
                return Unit.INSTANCE;
        }
    }
}
