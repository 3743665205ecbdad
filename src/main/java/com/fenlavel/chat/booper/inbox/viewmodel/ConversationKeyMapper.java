/*
 * Maps a String to a conversation key through InboxViewModel$2$11.toConversationKey; input that is
 * not a String fails the cast.
 */
package com.fenlavel.chat.booper.inbox.viewmodel;

import kotlin.jvm.functions.Function1;

public final class ConversationKeyMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return InboxViewModel$2$11.toConversationKey((String) obj);
    }
}
