/*
 * Turns an InboxViewModel into a no-argument callback. Id 0 calls confirm, and any other id calls
 * dismiss, each returning Unit.INSTANCE.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import kotlin.Unit;

public final class InboxViewModelAction2 implements kotlin.jvm.functions.Function0 {
    /**
     * Any value other than 0, such as 1 or -1, selects dismiss.
     */
    public final int id;
    public final InboxViewModel viewModel;

    public InboxViewModelAction2(InboxViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.viewModel.confirm();
                return Unit.INSTANCE;
            default:
                this.viewModel.dismiss();
                return Unit.INSTANCE;
        }
    }
}
