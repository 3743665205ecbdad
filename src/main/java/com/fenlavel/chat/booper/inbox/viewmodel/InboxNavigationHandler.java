/*
 * Adapts a one-argument navigation callback. Each NavigationRoute it receives is passed, with the
 * view model and the stored callback, to SendMessageToShareSheetKt.onShareNavigate, and Unit is
 * returned.
 */
package com.fenlavel.chat.booper.inbox.viewmodel;

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute;
import kotlin.jvm.functions.Function1;

public final class InboxNavigationHandler implements Function1 {
    public final Function1 onNavigate;
    public final InboxViewModel viewModel;

    public InboxNavigationHandler(InboxViewModel inboxViewModel, Function1 function1) {
        this.viewModel = inboxViewModel;
        this.onNavigate = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        InboxViewModel inboxViewModel = this.viewModel;
        Function1 function1 = this.onNavigate;
        // An argument that is not a NavigationRoute throws ClassCastException before
        // onShareNavigate is reached.
        NavigationRoute navigationRoute = (NavigationRoute) obj;
        SendMessageToShareSheetKt.onShareNavigate(inboxViewModel, function1, navigationRoute);
        return kotlin.Unit.INSTANCE;
    }
}
