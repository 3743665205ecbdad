/*
 * Resets one composer flag depending on mode. Mode 0 sets the popup visibility to GONE, and any
 * other value hands FALSE to the isLoading flow.
 */
package com.fenlavel.conversation.ui;

import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder;

import kotlinx.coroutines.flow.StateFlowImpl;

public final /* synthetic */ class ComposerPopupDismissAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ MessageComposerStateHolder stateHolder;

    /**
     * Arguments arrive as stateHolder then mode, the reverse of the field order.
     */
    public /* synthetic */ ComposerPopupDismissAction(MessageComposerStateHolder stateHolder, int mode) {
        this.mode = mode;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                stateHolder.popupVisibility.setValue(ComposerPopupVisibility.GONE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                StateFlowImpl loadingFlow = stateHolder.isLoading;
                Boolean loadingChanged = Boolean.FALSE;
                // getClass() forces a NullPointerException here if isLoading is null, before k is
                // reached.
                loadingFlow.getClass();
                loadingFlow.k(null, loadingChanged);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
