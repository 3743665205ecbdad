/*
 * Navigates the stored BeeperNavigationState to one of three destinations chosen by kind: 0 goes
 * to the GetStartedDestination singleton, 1 to a NewAppearanceDestination with a null argument,
 * and any other value to a ChatAccountsDestination. Every branch calls navigateTo with false and
 * returns Unit.
 */
package com.fenlavel.chat.booper.core.di;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.ui.navigation.onboarding.GetStartedDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction;
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination;

import kotlin.jvm.functions.Function0;

public final class SettingsNavigationAction implements Function0 {
    public final int kind;
    public final BeeperNavigationState navigator;

    public SettingsNavigationAction(BeeperNavigationState beeperNavigationState, int kind) {
        this.kind = kind;
        this.navigator = beeperNavigationState;
    }

    @Override
    public final Object invoke() {
        int choice = this.kind;
        // For example, kind 1 passes this check and fails the next, so it reaches the appearance
        // branch; kind 5 or -1 passes both checks and lands on the accounts branch.
        if (choice != 0) {
            if (choice != 1) {
                // The destination with all its defaults (no entry action, bridge or account).
                ChatAccountsDestination chatAccountsDestination = new ChatAccountsDestination(ChatAccountManagementEntryAction.NONE, null, null);
                this.navigator.navigateTo(chatAccountsDestination, false);
                return kotlin.Unit.INSTANCE;
            }
            NewAppearanceDestination newAppearanceDestination = new NewAppearanceDestination(null);
            this.navigator.navigateTo(newAppearanceDestination, false);
            return kotlin.Unit.INSTANCE;
        }
        GetStartedDestination getStartedDestination = GetStartedDestination.INSTANCE;
        this.navigator.navigateTo(getStartedDestination, false);
        return kotlin.Unit.INSTANCE;
    }
}
