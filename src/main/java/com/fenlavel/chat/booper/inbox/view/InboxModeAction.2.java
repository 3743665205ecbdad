/*
 * Action bound to an inbox view model that does one of two things, chosen by caseIndex: 0 clears
 * the model's pending state, and any other value sets the inbox mode back to InboxMode.Default.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InboxModeAction implements Function0 {
    public final int caseIndex;
    public final InboxViewModel viewModel;

    public InboxModeAction(InboxViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0, negative ones included, lands in the reset branch.
        switch (this.caseIndex) {
            case 0:
                this.viewModel.clearPendingState();
                return Unit.INSTANCE;
            default:
                this.viewModel.setInboxMode(InboxMode.Default.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
