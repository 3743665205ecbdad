/*
 * Runs one navigation step on the stored BeeperNavigationState, chosen by kind: 0 navigates to a
 * ReportBugDestination built with four null arguments, and every other value calls resetStacks.
 * Each invoke returns Unit.
 */
package com.fenlavel.chat.booper.core.di;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination;

import kotlin.jvm.functions.Function0;

public final class DefaultNavigationAction implements Function0 {
    public final int kind;
    public final BeeperNavigationState navigator;

    public DefaultNavigationAction(BeeperNavigationState beeperNavigationState, int kind) {
        this.kind = kind;
        this.navigator = beeperNavigationState;
    }

    @Override
    public final Object invoke() {
        int choice = this.kind;
        if (choice != 0) {
            this.navigator.resetStacks();
            return kotlin.Unit.INSTANCE;
        }
        // A new destination is built on every invoke, and false is passed to navigateTo.
        ReportBugDestination reportBugDestination = new ReportBugDestination(null, null, null, null);
        this.navigator.navigateTo(reportBugDestination, false);
        return kotlin.Unit.INSTANCE;
    }
}
