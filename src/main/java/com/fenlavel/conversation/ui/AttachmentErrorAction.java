/*
 * Runs one of two actions, chosen by kind, which each constructor sets. Kind 0, from the
 * CoroutineScope constructor, sets the sending state to true and passes a ConversationScreen
 * coroutine block to n1_2.l. Kind 1, from the Context constructor, checks the composer first:
 * pending uploads or attachment errors show a long toast, and otherwise exact-alarm permission
 * decides which state becomes true. The context and compressionState fields are typed Object
 * because the two constructors store different types in them.
 */
package com.fenlavel.conversation.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class AttachmentErrorAction implements Function0 {
    public final int kind;
    public final ConversationViewModel viewModel;
    public final Object context;
    public final MutableState sendingState;
    public final Object compressionState;

    public AttachmentErrorAction(ConversationViewModel conversationViewModel, Context context, MutableState mutableState, MutableState mutableState2) {
        this.kind = 1;
        this.viewModel = conversationViewModel;
        this.context = context;
        this.sendingState = mutableState;
        this.compressionState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // The casts in each branch are valid only because kind always matches the constructor that
        // filled these fields.
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.context;
                va.a_2 chatMetaInfo = (va.a_2) this.compressionState;
                Boolean bool = Boolean.TRUE;
                MutableState mutableState = this.sendingState;
                // The state is already true before the block that receives it is created and
                // handed off.
                mutableState.setValue(bool);
                kotlinx.coroutines.n1_2.l(coroutineScope, null, null, new ConversationScreenKt$ConversationScreen$60$3$5$1$1$2$1$1(this.viewModel, chatMetaInfo, mutableState, null), 3);
                break;
            default:
                Context context = (Context) this.context;
                MutableState pendingScreenTarget = (MutableState) this.compressionState;
                ConversationViewModel conversationViewModel = this.viewModel;
                // The checks run in a fixed order, so when uploads are pending and an attachment
                // has errors, only the compression toast shows.
                if (!conversationViewModel.composerStateHolder.hasPendingUploads()) {
                    if (!conversationViewModel.composerStateHolder.hasAttachmentErrors()) {
                        // Without permission, sendingState is left untouched and only
                        // pendingScreenTarget becomes true.
                        if (conversationViewModel.hasExactAlarmPermission()) {
                            Boolean bool2 = Boolean.TRUE;
                            this.sendingState.setValue(bool2);
                        } else {
                            pendingScreenTarget.setValue(Boolean.TRUE);
                        }
                    } else {
                        // A duration of 1 is Toast.LENGTH_LONG.
                        Toast.makeText(context, context.getString(com.fenlavel.android.R.string.toast_attachment_error), 1).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(com.fenlavel.android.R.string.toast_tried_send_before_compression_finished), 1).show();
                }
                break;
        }
        return Unit.INSTANCE;
    }

    public AttachmentErrorAction(CoroutineScope coroutineScope, MutableState mutableState, ConversationViewModel conversationViewModel, va.a_2 chatMetaInfo) {
        this.kind = 0;
        this.context = coroutineScope;
        this.sendingState = mutableState;
        this.viewModel = conversationViewModel;
        this.compressionState = chatMetaInfo;
    }
}
