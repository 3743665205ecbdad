package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.shared.SharedViewModel;

import io.ActionCallback;

public final class SharedNavigateAction implements ActionCallback {
    public final SharedViewModel sharedViewModel;
    public final boolean expanded;
    public final ActionCallback onExpanded;
    public final com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState navigator;

    public SharedNavigateAction(SharedViewModel sharedViewModel, boolean expanded, ActionCallback onExpanded, com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState navigator) {
        this.sharedViewModel = sharedViewModel;
        this.expanded = expanded;
        this.onExpanded = onExpanded;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // onNavigate always runs first, before either branch.
        this.sharedViewModel.onNavigate();
        // When expanded, control goes to onExpanded instead of popping the back stack. Otherwise
        // the navigator goes back.
        if (this.expanded) {
            this.onExpanded.invoke();
        } else {
            this.navigator.navigateBack();
        }
        return kotlin.Unit.INSTANCE;
    }
}
