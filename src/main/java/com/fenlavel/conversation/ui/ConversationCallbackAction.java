/*
 * Packs three conversation-screen callbacks into one class; mode picks the branch, and the three
 * Object fields are cast differently in each. Mode 0 opens an edit destination for a numeric id.
 * Mode 1 loads a lightbox message into the composer. Any other mode dismisses an inbox preview and
 * then shows a sheet.
 */
package com.fenlavel.conversation.ui;

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder;

public final /* synthetic */ class ConversationCallbackAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;

    public /* synthetic */ ConversationCallbackAction(Object first, int mode, Object second, Object third) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                kotlin.jvm.functions.Function1 action = (kotlin.jvm.functions.Function1)this.first;
                String raw = (String)this.second;
                androidx.compose.runtime.MutableState sheetVisibility = (androidx.compose.runtime.MutableState)this.third;

                // The sheet is hidden before parsing, so it stays hidden even when parseInt throws
                // NumberFormatException. Example: "42" yields destination 42, while "abc" throws
                // and action is never invoked.
                sheetVisibility.setValue(Boolean.FALSE);
                int threadId = Integer.parseInt(raw);
                com.fenlavel.chat.booper.ui.navigation.inbox4.EditMeltaVikDestination path =
                        new com.fenlavel.chat.booper.ui.navigation.inbox4.EditMeltaVikDestination(threadId);

                action.invoke(path);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                com.fenlavel.conversation.ui.components.lightbox.LightboxMessage lightbox = (com.fenlavel.conversation.ui.components.lightbox.LightboxMessage)this.first;
                ConversationViewModel viewModel = (ConversationViewModel)this.second;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0)this.third;

                com.fenlavel.database.persistent.messages.MessageEntity message = lightbox.message;
                MessageComposerStateHolder composer = viewModel.composerStateHolder;
                String roomId = message.roomId;
                String txnId = message.originalId;
                String targetId = message.threadId;
                // A message with no threadId targets its own originalId. For example, threadId
                // null with originalId "m1" gives targetId "m1".
                if(targetId == null) targetId = txnId;
                String fallbackId = message.resolveFallbackId();
                String senderId = message.senderContactId;
                com.fenlavel.database.persistent.messages.TextMessageContentEntity textEntity = message.textContent;
                String content = textEntity != null ? textEntity.content : null;
                // Missing text, whether the entity or its content string is null, becomes an empty
                // string, so updateComposerState never receives null for it here.
                String contentOrEmpty = content != null ? content : "";

                composer.updateComposerState(roomId, txnId, targetId, fallbackId,
                        false, senderId, contentOrEmpty, true);
                // The callback runs only after the composer has been updated.
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                com.fenlavel.inbox4.viewmodel.InboxPagerViewModel viewModel = (com.fenlavel.inbox4.viewmodel.InboxPagerViewModel)this.first;
                androidx.compose.animation.core.p1_2 action = (androidx.compose.animation.core.p1_2)this.second;
                androidx.compose.runtime.MutableState sheetVisibility = (androidx.compose.runtime.MutableState)this.third;

                // The preview is dismissed and action is run before the sheet is made visible.
                viewModel.onAction(com.fenlavel.inbox4.viewmodel.PreviewAction.Dismiss.INSTANCE);
                action.invoke();

                sheetVisibility.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
