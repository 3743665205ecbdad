/*
 * Computes a reply state for one conversation item when invoked with no arguments. It first picks
 * an anchor message: startItem when that is a message item, otherwise fallbackItem. It then walks
 * the list backwards through itemAt to find the second earlier message item that is not excluded.
 * Finally it requires currentItem to carry a message and thread info, and passes the thread info,
 * the current message, the anchor's message and the found message to
 * MessageGrouper.computeReplyState. Any missing piece along the way returns null instead.
 */
package com.fenlavel.conversation.ui.components.message;

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.MessageGrouper;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyTargetState;
import com.fenlavel.database.persistent.messages.MessageEntity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class AdjacentMessageLookup implements Function0 {
    public final ConversationItem startItem;
    public final ConversationItem.MessageItem fallbackItem;
    public final int startIndex;
    /**
     * Maps a list position to the item there; a null result marks the end of the list and stops
     * the backward walk with an empty pair.
     */
    public final Function1 itemAt;
    public final ConversationItem.MessageItem currentItem;

    public AdjacentMessageLookup(ConversationItem conversationItem, ConversationItem.MessageItem messageItem, int i, Function1 function1, ConversationItem.MessageItem messageItem2) {
        this.startItem = conversationItem;
        this.fallbackItem = messageItem;
        this.startIndex = i;
        this.itemAt = function1;
        this.currentItem = messageItem2;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        ConversationItem conversationItem = this.startItem;
        ConversationItem.MessageItem messageItem = conversationItem instanceof ConversationItem.MessageItem ? (ConversationItem.MessageItem) conversationItem : this.fallbackItem;
        // Walk backwards from startIndex to the second preceding message item, giving up after 100 steps.
        int remaining = Math.abs(-2);
        // step is -1 and remaining starts at 2, so each pass moves one position lower and the walk
        // ends on the second qualifying item. Example: from startIndex 10, with 9 excluded, 8 a
        // message and 7 a message, it stops at 7.
        int step = Integer.signum(-2);
        int index = this.startIndex;
        int steps = 0;
        Pair pair;
        while (true) {
            index += step;
            ConversationItem item = (ConversationItem) this.itemAt.invoke(Integer.valueOf(index));
            if (item == null) {
                pair = new Pair<>(null, null);
                break;
            }
            if (item instanceof ConversationItem.MessageItem && !(item instanceof ConversationItem.ExcludedMessageItem)) {
                if (--remaining == 0) {
                    pair = new Pair<>(item, Integer.valueOf(index));
                    break;
                }
            }
            // The cap is checked after each lookup, so at most 101 positions are read before the
            // result is empty.
            if (steps == 100) {
                pair = new Pair<>(null, null);
                break;
            }
            steps++;
        }
        Object found = pair.getFirst();
        ConversationItem.MessageItem previousItem = found instanceof ConversationItem.MessageItem ? (ConversationItem.MessageItem) found : null;
        ConversationItem.MessageItem currentItem = this.currentItem;
        if (currentItem == null) {
            return null;
        }
        MessageEntity messageEntity = currentItem.getMessage();
        if (messageEntity == null) {
            return null;
        }
        ConversationItem.MessageWithThreadInfo messageWithThreadInfo = currentItem instanceof ConversationItem.MessageWithThreadInfo ? (ConversationItem.MessageWithThreadInfo) currentItem : null;
        if (messageWithThreadInfo == null) {
            return null;
        }
        ReplyTargetState preComputedReplyState = messageWithThreadInfo.threadInfo;
        if (preComputedReplyState == null) {
            return null;
        }
        // The anchor's message may be null; computeReplyState then receives null for it, just as
        // it does for a missing earlier message.
        MessageEntity messageMessage = messageItem != null ? messageItem.getMessage() : null;
        return MessageGrouper.computeReplyState(preComputedReplyState, messageEntity, messageMessage, previousItem != null ? previousItem.getMessage() : null);
    }
}
