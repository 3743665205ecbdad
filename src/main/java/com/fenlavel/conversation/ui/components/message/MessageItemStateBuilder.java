/*
 * Builds a LightboxMessage when invoked with the bubble's coordinates and shape, and passes it to
 * onItemBuilt. The corner radius comes from resolving the bubble styles for the message's sender
 * and style key. The reactions come from the current conversation item when it is a message item,
 * and then go through the view model's observeReactions, keyed by the message's originalId.
 */
package com.fenlavel.conversation.ui.components.message;

import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates;
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;
import com.fenlavel.database.persistent.messages.MessageEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import immutables.ImmutableList2;
import kotlin.Unit;
import shapes.BubbleShape;

public final class MessageItemStateBuilder implements Function2 {
    public final ConversationViewModel viewModel;
    public final Function1 onItemBuilt;
    public final ChatMessageBubbleStyles textState;
    public final MessageEntity message;
    public final ConversationItem currentItem;

    public MessageItemStateBuilder(Function1 function1, ChatMessageBubbleStyles chatMessageBubbleStyles, MessageEntity messageEntity, ConversationViewModel conversationViewModel, ConversationItem conversationItem) {
        this.onItemBuilt = function1;
        this.textState = chatMessageBubbleStyles;
        this.message = messageEntity;
        this.viewModel = conversationViewModel;
        this.currentItem = conversationItem;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        BubbleCoordinates bubbleCoordinatesCoordinates = (BubbleCoordinates) obj;
        BubbleShape bubbleShapeShape = (BubbleShape) obj2;
        // message must be non-null here, since its fields are read directly; the trailing 2 is
        // passed to resolve as given.
        float f = ChatMessageBubbleStyles.resolve(this.textState, this.message.isSentByMe, this.message.senderContactId, this.message.bubbleStyleKey, 2).bubble.cornerRadius;
        String str = this.message.originalId;
        ConversationItem conversationItem = this.currentItem;
        ConversationItem.MessageItem messageItem = conversationItem instanceof ConversationItem.MessageItem ? (ConversationItem.MessageItem) conversationItem : null;
        ImmutableList2 reactions = messageItem != null ? messageItem.getReactions() : null;
        // A non-message item and a null reaction list both end up with h_2.d, so observeReactions
        // always gets a reactions argument from one of the two sources.
        if (reactions == null) {
            reactions = kotlinx.collections.immutable.implementations.immutableList.h_2.d;
        }
        this.onItemBuilt.invoke(new LightboxMessage(bubbleCoordinatesCoordinates, bubbleShapeShape, f, this.message, this.viewModel.observeReactions(str, reactions), 480));
        return Unit.INSTANCE;
    }
}
