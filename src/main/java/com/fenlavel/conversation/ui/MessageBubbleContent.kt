/*
 * Draws one message bubble. The scheduling flags come from message's echoInfo, while the sender,
 * type, content state and borderless check come from displayMessage, so the two sources can
 * differ. The flags set the border width, brush, background colour and shape, and the highlight
 * state adds an extra border. The inner content is a MessageBubbleInnerContent that is created and
 * invoked inside the MessageBubble slot.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import borders.highlightBorder
import com.fenlavel.conversation.ui.components.message.MessageBubble
import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType
import com.fenlavel.conversation.ui.components.message.MessageTheme
import com.fenlavel.conversation.ui.components.message.ScheduledBubbleBorderWidth
import com.fenlavel.conversation.ui.components.message.isBorderlessMessage
import com.fenlavel.conversation.ui.components.message.messageBubbleStyle
import com.fenlavel.conversation.ui.components.message.scheduledBubbleBrush
import com.fenlavel.conversation.ui.components.message.scheduledBubbleColor
import com.fenlavel.conversation.ui.components.message.scheduledBubbleShape
import com.fenlavel.database.persistent.messages.MessageEntity
import kotlinx.coroutines.flow.StateFlow
import media.ContentLoader

internal class MessageBubbleContent(
    private val message: MessageEntity,
    private val displayMessage: MessageEntity,
    private val shapeType: MessageBubbleShapeType,
    private val isHighlighted: State<Boolean>,
    private val messageItem: com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem.MessageItem,
    private val itemState: StateFlow<*>,
    private val contentLoader: ContentLoader,
    private val isSelectable: Boolean,
    private val onReplyTouched: (Any?, Any?) -> Unit,
    private val onMessageHold: (Any?, Any?) -> Unit,
    private val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        val echoInfo = message.echoInfo
        // A null echoInfo makes both flags false, so the message is treated as not scheduled.
        val isScheduled = echoInfo?.isScheduled == true
        val isScheduledCanceledByReply = echoInfo?.isScheduledCanceledByReply == true
        // Scheduled bubbles (pending or canceled) get a border
        val borderWidth = if (!isScheduled && !isScheduledCanceledByReply) {
            null
        } else {
            ScheduledBubbleBorderWidth
        }
        val isBorderless = isBorderlessMessage(displayMessage)
        // Takes the base shape from the style for this sender, message type and content state,
        // then copies it with the given shapeType.
        val bubbleShape = messageBubbleStyle(
            MessageTheme.colors,
            displayMessage.isSentByMe,
            displayMessage.messageType,
            displayMessage.contentState,
        ).shape.copy(shapeType)
        // Reads isHighlighted.value during composition, so a change to it recomposes this bubble;
        // when it is false, no highlight border is passed.
        val highlight = if (isHighlighted.value) highlightBorder(color = Color(0x4DFFFFFF)) else null
        // The brush and colour calls get the same arguments: scheduled or canceled, sent by me,
        // canceled, and false. Only the third argument tells a reply-canceled message apart from a
        // pending one.
        val borderBrush = scheduledBubbleBrush(
            isScheduled || isScheduledCanceledByReply,
            displayMessage.isSentByMe,
            isScheduledCanceledByReply,
            false,
        )
        val backgroundColor = scheduledBubbleColor(
            isScheduled || isScheduledCanceledByReply,
            displayMessage.isSentByMe,
            isScheduledCanceledByReply,
            false,
        )
        val isSentByMe = displayMessage.isSentByMe
        MessageBubble(
            modifier = modifier,
            isSentByMe = isSentByMe,
            isScheduled = isScheduled || isScheduledCanceledByReply,
            isBorderless = isBorderless,
            highlightBorder = highlight,
            borderWidth = borderWidth,
            clipContent = true,
            borderBrush = borderBrush,
            backgroundColor = backgroundColor,
            shape = scheduledBubbleShape(
                isScheduled || isScheduledCanceledByReply,
                isSentByMe,
                isBorderless,
                bubbleShape,
            ),
        ) {
            // The bubble gets the combined scheduled flag, but the inner content receives
            // isScheduled and isScheduledCanceledByReply separately.
            MessageBubbleInnerContent(
                messageItem,
                isScheduled,
                isScheduledCanceledByReply,
                itemState,
                displayMessage,
                contentLoader,
                isSelectable,
                onReplyTouched,
                onMessageHold,
                expandedState,
            )()
        }
    }
}
