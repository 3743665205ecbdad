/*
 * Adapts mapMessage to a Function1 so it can go where a one-argument function is expected; the
 * argument must be a MessageEntity2, or the cast throws.
 */
package com.fenlavel.conversation.ui.components.message;

import com.fenlavel.database.persistent.messages.MessageEntity2;

public final class MessageMapperLambda implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(final Object o) {
        final MessageEntity2 message = (MessageEntity2)o;
        return ConversationListKt$ConversationList$12$1.mapMessage(message);
    }
}
