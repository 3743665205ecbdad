/*
 * Either opens a ReportBugDestination or resets the navigator's stacks, depending on the class id
 * given to the constructor.
 */
package com.fenlavel.chat.booper.ui.navigation;

import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SettingsNavAction implements Function0 {
    public final int $r8$classId;
    public final BeeperNavigationState $this_navigator;

    public SettingsNavAction(BeeperNavigationState beeperNavigationState, int i) {
        this.$r8$classId = i;
        this.$this_navigator = beeperNavigationState;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Id 0 builds a new ReportBugDestination with all four arguments null on every
                // call and passes false to navigateTo; any other id resets the stacks.
                this.$this_navigator.navigateTo(new ReportBugDestination(null, null, null, null), false);
                return Unit.INSTANCE;
            default:
                this.$this_navigator.resetStacks();
                return Unit.INSTANCE;
        }
    }
}
