/*
 * Finds the second real message item after index. When fallbackItem carries thread info, it passes
 * that info to MessageGrouper.group along with messageItem's message, the message found ahead and
 * the current item's message. The current item is item itself when it is a MessageItem, and
 * fallbackItem otherwise. The scan treats a null from itemAt as the end of the list and skips
 * IgnoredMessageItem entries. The result is whatever group returns, or null when any needed piece
 * is missing.
 */
package com.fenlavel.conversation.ui.components.message;

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.MessageGrouper;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyTargetState;
import com.fenlavel.database.persistent.messages.MessageEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Pair;

public final class ConnectivityUpdateLambda implements Function0 {

    public final ConversationItem item;

    public final ConversationItem.MessageItem fallbackItem;

    public final int index;

    public final Function1 itemAt;

    public final ConversationItem.MessageItem messageItem;

    public ConnectivityUpdateLambda(ConversationItem item, ConversationItem.MessageItem fallbackItem, int index, Function1 itemAt, ConversationItem.MessageItem messageItem) {
        this.item = item;
        this.fallbackItem = fallbackItem;
        this.index = index;
        this.itemAt = itemAt;
        this.messageItem = messageItem;
    }

    @Override
    public final Object invoke() {
        ConversationItem conversationItem = this.item;
        ConversationItem.MessageItem fallbackItem = this.fallbackItem;
        ConversationItem.MessageItem currentItem = conversationItem instanceof ConversationItem.MessageItem ? (ConversationItem.MessageItem) conversationItem : fallbackItem;
        // Walk forward to the second following message item, giving up after 100 steps.
        int remaining = Math.abs(2);
        int step = Integer.signum(2);
        // The scan starts one past index, because position is advanced before the first lookup.
        int position = this.index;
        int attempts = 0;
        Pair pair;
        while (true) {
            position += step;
            ConversationItem candidate = (ConversationItem) this.itemAt.invoke(Integer.valueOf(position));
            // A null from itemAt ends the scan with an empty pair, so nextItem becomes null below.
            if (candidate == null) {
                pair = new Pair<>(null, null);
                break;
            }
            if (candidate instanceof ConversationItem.MessageItem && !(candidate instanceof ConversationItem.IgnoredMessageItem)) {
                // For index 4, with a separator at 5 and messages at 6 and 7, remaining drops to 1
                // at 6 and to 0 at 7, giving the pair of item 7 and position 7.
                if (--remaining == 0) {
                    pair = new Pair<>(candidate, position);
                    break;
                }
            }
            // attempts is checked before it is incremented, so the scan stops with no result on
            // the 101st candidate that does not complete the count.
            if (attempts == 100) {
                pair = new Pair<>(null, null);
                break;
            }
            attempts++;
        }
        Object first = pair.getFirst();
        ConversationItem.MessageItem nextItem = first instanceof ConversationItem.MessageItem ? (ConversationItem.MessageItem) first : null;
        ConversationItem.MessageItem messageItem = this.messageItem;
        if (messageItem != null) {
            MessageEntity message = messageItem.getMessage();
            if (message != null) {
                // Thread info is taken from fallbackItem, not from item, so a thread-aware object
                // passed only as item does not enable grouping.
                ConversationItem.MessageWithThreadInfo threadItem = fallbackItem instanceof ConversationItem.MessageWithThreadInfo ? (ConversationItem.MessageWithThreadInfo) fallbackItem : null;
                if (threadItem != null) {
                    ReplyTargetState threadInfo = threadItem.threadInfo;
                    if (threadInfo != null) {
                        return MessageGrouper.group(threadInfo, message, nextItem != null ? nextItem.getMessage() : null, currentItem != null ? currentItem.getMessage() : null);
                    }
                }
            }
        }
        return null;
    }
}
