/*
 * A no-argument click handler that navigates: kind 0 opens an
 * AdvancedMessageBubbleColorsDestination built with null, and any other kind opens
 * SubscriptionsDestination. Both calls pass false as the second navigate argument.
 */
package com.fenlavel.chat.booper.settings.appearance;

public final class NavigationClickHandler implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState navigator;

    public NavigationClickHandler(com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState navigator, int i) {
        this.kind = i;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new destination object is built on every click, while the other branch reuses
                // the shared SubscriptionsDestination instance.
                this.navigator.navigate(new com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination(null), false);
                return kotlin.Unit.INSTANCE;
            default:
                this.navigator.navigate(com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination.INSTANCE, false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
