/*
 * Runs one of two view-model actions chosen by kind. Kind 0 switches the inbox to a new
 * DirectMode, and any other value hands the view model's d1_2.a result to ScopeUtils.collectScope.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import app.media.util.ScopeUtils;
import kotlin.jvm.functions.Function0;

public final class InboxModeResetAction implements Function0 {
    public final int kind;
    public final InboxViewModel viewModel;

    public InboxModeResetAction(InboxViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.setInboxMode(new InboxMode.DirectMode(null, true, null, 11));
                return kotlin.Unit.INSTANCE;
            default:
                // Unlike the other branch, this one returns whatever collectScope returns rather
                // than Unit.
                return ScopeUtils.collectScope(androidx.lifecycle.d1_2.a(this.viewModel));
        }
    }
}
