/*
 * Callback that sends one fixed event to the captured InboxViewModel2 each time it is invoked.
 * Variant 0 sends CloseMenus, and any other variant sends ExpandSpaces.
 */
package com.fenlavel.inbox4.ui;

import com.fenlavel.inbox4.viewmodel.InboxEvent;
import com.fenlavel.inbox4.viewmodel.InboxViewModel2;

public final class ViewModelActionCallback implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final InboxViewModel2 $viewModel;

    /**
     * The variant is fixed at construction, so a given instance always sends the same event.
     */
    public ViewModelActionCallback(InboxViewModel2 viewModel, int variant) {
        this.$variant = variant;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                this.$viewModel.onEvent(InboxEvent.CloseMenus.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                this.$viewModel.onEvent(InboxEvent.ExpandSpaces.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
