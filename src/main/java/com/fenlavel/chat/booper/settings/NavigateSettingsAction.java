/*
 * Holds a navigate callback and a kind code. On invoke it passes one of two fixed destinations to
 * that callback and then returns Unit.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

public final class NavigateSettingsAction implements kotlin.jvm.functions.Function0 {
    public final int destinationKind;
    public final kotlin.jvm.functions.Function1 navigate;

    public NavigateSettingsAction(kotlin.jvm.functions.Function1 navigate, int destinationKind) {
        this.destinationKind = destinationKind;
        this.navigate = navigate;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects SignalBusStressDestination. Every other value, including negatives, falls
        // to the default branch and passes InboxMode.Filter.FilterType.Videos instead.
        switch (destinationKind) {
            case 0:
                {
                    navigate.invoke(com.fenlavel.chat.booper.ui.navigation.settings.SignalBusStressDestination.INSTANCE);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    navigate.invoke(InboxMode.Filter.FilterType.Videos);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
