/*
 * A no-argument action over the inbox view model. Kind 0 calls returnToRegularInboxMode and
 * returns Unit.INSTANCE, while any other kind returns ScopeUtils.fromScope applied to
 * d1_2.a(viewModel).
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import support.ScopeUtils;

public final class InboxViewModelAction implements Function0 {
    public final int kind;
    public final InboxViewModel viewModel;

    public InboxViewModelAction(InboxViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.returnToRegularInboxMode();
                return Unit.INSTANCE;
            default:
                // This branch returns fromScope's result instead of Unit.INSTANCE, so callers
                // cannot assume a Unit result.
                return ScopeUtils.fromScope(androidx.lifecycle.d1_2.a(this.viewModel));
        }
    }
}
