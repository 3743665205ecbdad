package com.fenlavel.chat.booper.connect.ui.chataccounts;

import androidx.compose.animation.core.g1_2;
import androidx.compose.foundation.lazy.o_2;

import util.ProvidedValues;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxDialogState;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Two kinds of the R8-merged holder ChatAccountsAction, kept out of the build (excluded.txt):
 * nothing constructs ChatAccountsAction with kind 2 or 5, and they name members and classes no
 * file of the tree holds (InboxViewModel's deleteChat and clearPendingState; the minified
 * g1_2/o_2 lambda groups and util.ProvidedValues); ChatAccountsAction.java keeps the other kinds.
 */
public final class ChatAccountsActionUnbuilt implements Function0 {
    public final Object argument;
    public final Object target;
    public final int kind;

    public ChatAccountsActionUnbuilt(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        Object target;
        Object argument;
        int i = this.kind;
        argument = this.argument;
        target = this.target;
        switch (i) {
            case 2:
                InboxViewModel inboxViewModel = (InboxViewModel) target;
                InboxDialogState.ConfirmDeleteChat confirmDeleteChat = (InboxDialogState.ConfirmDeleteChat) argument;
                // Deletes first and clears pending state after, so the confirm dialog's roomId and
                // flag are read before that state is reset.
                inboxViewModel.deleteChat(confirmDeleteChat.getRoomId(), Boolean.TRUE, confirmDeleteChat.getCanDeleteForEveryone());
                inboxViewModel.clearPendingState();
                return Unit.INSTANCE;
            case 5:
                return ProvidedValues.of(new Object[]{(InboxMode) target, new g1_2((SharedViewModel) argument, 9), new o_2((SharedViewModel) argument, 8)});
            default:
                return Unit.INSTANCE;
        }
    }
}
