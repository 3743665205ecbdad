/*
 * Handles one dismiss gesture for the message composer by undoing the top layer first. It
 * collapses an expanded state, or else hides the soft keyboard, or else resets the attachment
 * picker to hidden, or else leaves the thread when allowed. Each of the first two steps returns as
 * soon as it acts, so one invoke performs at most one of the four. All decisions read Compose
 * state objects captured at construction.
 */
package com.fenlavel.conversation.ui;

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder;

import kotlinx.coroutines.flow.StateFlowImpl;

public final /* synthetic */ class ComposerDismissAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ android.content.Context context;
    public final /* synthetic */ android.view.View view;
    public final /* synthetic */ androidx.compose.runtime.MutableState attachmentState;
    public final /* synthetic */ AttachmentPickerStateHolder attachmentsSource;
    public final /* synthetic */ boolean allowPopBack;
    public final /* synthetic */ MessageComposerStateHolder stateHolder;
    public final /* synthetic */ androidx.compose.runtime.MutableState expandedState;
    public final /* synthetic */ androidx.compose.runtime.MutableState pickerState;
    /**
     * Declared as a read-only State even though the constructor receives a MutableState; invoke
     * only reads it.
     */
    public final /* synthetic */ androidx.compose.runtime.State keyboardState;

    public /* synthetic */ ComposerDismissAction(android.content.Context context,android.view.View view, androidx.compose.runtime.MutableState attachmentState, AttachmentPickerStateHolder attachmentsSource,boolean allowPopBack, MessageComposerStateHolder stateHolder,androidx.compose.runtime.MutableState expandedState, androidx.compose.runtime.MutableState pickerState, androidx.compose.runtime.MutableState keyboardState) {
        this.context = context;
        this.view = view;
        this.attachmentState = attachmentState;
        this.attachmentsSource = attachmentsSource;
        this.allowPopBack = allowPopBack;
        this.stateHolder = stateHolder;
        this.expandedState = expandedState;
        this.pickerState = pickerState;
        this.keyboardState = keyboardState;
    }

    @Override
    public final Object invoke() {
        // Collapsing needs both expandedState and readBooleanStateB(pickerState) to be true. If
        // either is false, the code falls through to the keyboard check.
        if(((Boolean)this.expandedState.getValue()).booleanValue() && ConversationScreenKt.readBooleanStateB(this.pickerState)) {
            Boolean boolFalse = Boolean.FALSE;
            this.expandedState.setValue(boolFalse);
            return kotlin.Unit.INSTANCE;
        }

        if(((Boolean)this.keyboardState.getValue()).booleanValue()) {
            com.fenlavel.ui.ImeUtils.hideKeyboard(this.context, this.view);
            return kotlin.Unit.INSTANCE;
        }

        com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState state =
                (com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState)this.attachmentState.getValue();
        // getClass() makes a null picker state fail here with a NullPointerException instead of
        // being treated as not hidden.
        state.getClass();
        boolean isHidden = state instanceof com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState.HiddenState;

        // Example: expanded is false, the keyboard is hidden and the picker is showing. A fresh
        // HiddenState(false) is handed to the picker flow, and the thread stays open.
        if(!isHidden) {
            StateFlowImpl pickerState = this.attachmentsSource.pickerState;
            boolean unexpectedBoolean = false;
            com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState.HiddenState hiddenState =
                    new com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState.HiddenState(unexpectedBoolean);

            pickerState.getClass();
            pickerState.k(null, hiddenState);
        } else if(this.allowPopBack) {
            ComposerStateHolderActionsKt.exitThread(this.stateHolder);
        }

        return kotlin.Unit.INSTANCE;
    }
}
