/*
 * Clears a view-model flag. Mode 0 sets flagState to FALSE. Any other mode resets the nudge use
 * case and then sets its nudgeState to FALSE.
 */
package com.fenlavel.conversation.ui;

import kotlinx.coroutines.flow.MutableStateFlow;

public final /* synthetic */ class ConversationFlagResetAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ com.fenlavel.conversation.ui.ConversationViewModel viewModel;

    public /* synthetic */ ConversationFlagResetAction(com.fenlavel.conversation.ui.ConversationViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                MutableStateFlow flow = this.viewModel.flagState;
                Boolean boolFalse = Boolean.FALSE;
                // getClass() makes a null flow fail with a NullPointerException before setValue
                // runs.
                flow.getClass();
                flow.setValue(boolFalse);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                com.fenlavel.conversation.ui.ConversationViewModel vm = this.viewModel;
                // reset() runs first, so the setValue that follows leaves nudgeState FALSE
                // whatever reset wrote to it.
                vm.nudgeUseCase.reset();

                MutableStateFlow state = vm.nudgeUseCase.nudgeState;
                Boolean boolFalse = Boolean.FALSE;
                state.getClass();
                state.setValue(boolFalse);

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
