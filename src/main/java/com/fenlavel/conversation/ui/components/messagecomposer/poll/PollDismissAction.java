/*
 * Runs when the poll dialog is dismissed. A valid form clears the view model's selection and then
 * calls onSubmitted, while an invalid form writes true to errorState instead. This class only ever
 * writes true, never false, to errorState.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll;

import androidx.compose.runtime.MutableState;

import com.fenlavel.conversation.ui.ConversationViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PollDismissAction implements Function0 {
    public final boolean valid;
    public final ConversationViewModel viewModel;
    public final Function0 onSubmitted;
    public final MutableState errorState;

    public PollDismissAction(boolean z, ConversationViewModel conversationViewModel,
                             Function0 actionCallback, MutableState state) {
        this.valid = z;
        this.viewModel = conversationViewModel;
        this.onSubmitted = actionCallback;
        this.errorState = state;
    }

    @Override
    public final Object invoke() {
        if (this.valid) {
            ConversationViewModel conversationViewModel = this.viewModel;
            // The reset comes first: onSubmitted runs only after resetSelection returns, and not
            // at all if it throws.
            conversationViewModel.resetSelection();
            this.onSubmitted.invoke();
        } else {
            Boolean boolValueOf = true;
            this.errorState.setValue(boolValueOf);
        }
        return Unit.INSTANCE;
    }
}
