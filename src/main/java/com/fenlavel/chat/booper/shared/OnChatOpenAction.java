/*
 * Deferred action that, when invoked, returns resolveRoom's result for the chat id fixed at
 * construction.
 */
package com.fenlavel.chat.booper.shared;

public final class OnChatOpenAction implements kotlin.jvm.functions.Function0 {
    public final String chatId;

    public OnChatOpenAction(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public final Object invoke() {
        return SharedViewModel$onChatOpen$1.resolveRoom(chatId);
    }
}
