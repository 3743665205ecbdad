/*
 * Receives an integer and an immutable list and forwards both, with the view model and the sent
 * callback, to SendMessageToShareSheetKt.onChatsUpdated, then returns Unit.
 */
package com.fenlavel.chat.booper.inbox.viewmodel;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SendMessageHandler implements Function2 {
    public final Function0 onSent;
    public final InboxViewModel viewModel;

    public SendMessageHandler(InboxViewModel inboxViewModel, Function0 actionCallback) {
        this.viewModel = inboxViewModel;
        this.onSent = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is null or not an Integer throws before anything is forwarded.
        int intValue = ((Integer) obj).intValue();
        ImmutableList immutableList = (ImmutableList) obj2;
        SendMessageToShareSheetKt.onChatsUpdated(this.viewModel, this.onSent, intValue, immutableList);
        return kotlin.Unit.INSTANCE;
    }
}
