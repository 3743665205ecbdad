/*
 * Navigates the stored BeeperNavigationState to a settings destination chosen by kind: 0 gives a
 * ReportBugDestination with four null arguments, and any other value gives a
 * ChatAccountsDestination from its no-argument constructor. Both calls pass false as navigateTo's
 * second argument and return Unit.
 */
package com.fenlavel.chat.booper.core.di;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination;

import kotlin.jvm.functions.Function0;

public final class ProfileNavigationAction implements Function0 {
    public final int kind;
    public final BeeperNavigationState navigator;

    public ProfileNavigationAction(BeeperNavigationState beeperNavigationState, int kind) {
        this.kind = kind;
        this.navigator = beeperNavigationState;
    }

    @Override
    public final Object invoke() {
        int choice = this.kind;
        if (choice != 0) {
            // A new destination object is built on every invoke rather than reused.
            ChatAccountsDestination chatAccountsDestination = new ChatAccountsDestination();
            this.navigator.navigateTo(chatAccountsDestination, false);
            return kotlin.Unit.INSTANCE;
        }
        ReportBugDestination reportBugDestination = new ReportBugDestination(null, null, null, null);
        this.navigator.navigateTo(reportBugDestination, false);
        return kotlin.Unit.INSTANCE;
    }
}
