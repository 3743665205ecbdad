/*
 * Puts three different no-argument actions into one Function0 and picks one by kind: scrolling a
 * list to an item, showing developer info for a notice, or passing a message's thread key to a
 * two-argument callback. target and argument are untyped and are cast in invoke according to kind,
 * so whoever constructs this must pair them correctly or a ClassCastException follows.
 */
package com.fenlavel.conversation.ui.components.message;

import com.fenlavel.conversation.ui.MessageActions;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;
import com.fenlavel.database.persistent.messages.MessageEntity2;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;

public final class ConversationActionLambda implements kotlin.jvm.functions.Function0 {
    /**
     * 0 and 1 select the first two actions; any other value, such as 2 or -1, falls to the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ConversationActionLambda(final Object target, final int kind, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        return switch (this.kind) {
            // Returns whatever scrollToItem returns, not Unit as the other branches do.
            case 0 -> com.fenlavel.conversation.ui.components.message.ConversationListKt$ConversationList$12$1.scrollToItem(
                            (LazyListState) this.target,
                            (ConversationItem) this.argument);
            case 1 -> {
                ((MessageActions) this.target).showDevInfo(((ConversationItem.Notice) (ConversationItem) this.argument).message);
                yield Unit.INSTANCE;
            }
            default -> {
                final kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2)this.target;
                final MessageEntity2 messageEntity = (MessageEntity2)this.argument;
                final String threadId = messageEntity.threadId;
                // Example: if threadId is null and originalId is "a", the callback receives "a" as
                // its first argument. A non-null threadId always wins over originalId.
                String id = threadId;
                if (threadId == null) {
                    id = messageEntity.originalId;
                }
                callback.invoke(id, messageEntity.resolveFallbackId());
                yield Unit.INSTANCE;
            }
        };
    }
}
