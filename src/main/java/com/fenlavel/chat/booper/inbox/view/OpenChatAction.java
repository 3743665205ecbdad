/*
 * Hands work for the captured room to the captured scope, but only when room.chatId passes the
 * check below. Rooms that fail the check are ignored, and the call still returns Unit.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import app.inbox.InboxPreview;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class OpenChatAction implements Function0 {
    public final InboxPreview room;
    public final CoroutineScope scope;
    public final InboxViewModel viewModel;

    public OpenChatAction(InboxPreview room, CoroutineScope scope, InboxViewModel viewModel) {
        this.room = room;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        InboxPreview room = this.room;
        String chatId = room.chatId;
        // A null chatId, or one for which kotlin.text.s.A0 returns true, skips the block. The new
        // object receives the chatId read above, so the value it holds is never null.
        if (chatId != null && !kotlin.text.s.A0(chatId)) {
            InboxKt$Inbox$25$5$4$2$4$16$1$1$1 openChat = new InboxKt$Inbox$25$5$4$2$4$16$1$1$1(this.viewModel, chatId, room, null);
            kotlinx.coroutines.n1_2.l(this.scope, null, null, openChat, 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
