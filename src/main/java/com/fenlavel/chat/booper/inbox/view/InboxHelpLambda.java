/*
 * A zero-argument callback. For kind 0 it switches the view model's inbox mode to a new
 * DirectMode; for any other kind it clears the search query by setting it to an empty string with
 * the flag false.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import kotlin.Unit;

public final class InboxHelpLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final InboxViewModel viewModel;

    public InboxHelpLambda(InboxViewModel inboxViewModel, int i) {
        this.kind = i;
        this.viewModel = inboxViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.setInboxMode(new InboxMode.DirectMode());
                break;
            default:
                this.viewModel.updateSearchQuery("", false);
                break;
        }
        return Unit.INSTANCE;
    }
}
