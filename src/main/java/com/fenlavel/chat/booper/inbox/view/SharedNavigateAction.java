/*
 * Calls sharedViewModel.onNavigate on every invocation before branching on expanded. When expanded
 * is true, onExpanded runs; when it is false, navigator.navigateBack is called. The two follow-ups
 * are exclusive, so with expanded true, navigateBack is never called here.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function0;

public final class SharedNavigateAction implements Function0 {
    public final SharedViewModel sharedViewModel;
    public final boolean expanded;
    public final Function0 onExpanded;
    public final com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState navigator;

    public SharedNavigateAction(SharedViewModel sharedViewModel, boolean expanded, Function0 onExpanded, com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState navigator) {
        this.sharedViewModel = sharedViewModel;
        this.expanded = expanded;
        this.onExpanded = onExpanded;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        this.sharedViewModel.onNavigate();
        if (this.expanded) {
            this.onExpanded.invoke();
        } else {
            this.navigator.navigateBack();
        }
        return kotlin.Unit.INSTANCE;
    }
}
