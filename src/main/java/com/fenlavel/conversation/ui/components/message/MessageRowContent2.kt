/*
 * Renders one message row as a clickable bubble surface and takes one of two paths depending on
 * isOutgoing. The outgoing path requires formattedText and shows only that text in a bubble with
 * fixed non-emphasized styling. The other path derives pending and scheduled flags from the
 * message's echo info and uses them to pick colors, outline and an indicator. It then hands most
 * constructor values to MessageBubbleBody. Both paths build a long-click that reads replyOffset
 * and dragOffset when it fires and calls contentLambda only when both are set.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import collections.ImmutableList2
import com.fenlavel.ai.transcribe.Transcriber
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationListItem
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.formatting.SocialPostMatch
import app.html.spans.RoomMentionHighlighter
import postprocessors.MentionsPostProcessor
import app.ui.bubble.MessageBubbleStroke

internal class MessageRowContent2(
    private val message: MessageEntity,
    private val isOutgoing: Boolean,
    private val formattedText: SocialPostMatch?,
    private val isSelected: Boolean,
    private val bubbleShape: MessageBubbleShape,
    private val onMessageAction: (MessageEntity, Boolean) -> Unit,
    private val onTap: () -> Unit,
    private val contentLambda: (BubbleCoordinates, Dp, MessageBubbleShapeType) -> Unit,
    private val style: ObscureMessageState,
    private val stroke: MessageBubbleStroke,
    private val onReplyChange: (BubbleCoordinates) -> Unit,
    private val replyOffset: MutableState<BubbleCoordinates?>,
    private val dragOffset: MutableState<Dp?>,
    private val item: ConversationListItem.WithMessage,
    private val onSwipe: (BubbleCoordinates?) -> Unit,
    private val conversationState: ChatPermissions?,
    private val replyTo: MessageEntity?,
    private val reactionState: RoomMentionHighlighter?,
    private val linkPreview: MentionsPostProcessor?,
    private val mentions: MediaInfo?,
    private val transcriber: Transcriber?,
    private val isRead: Boolean,
    private val onRetryAction: (MessageEntity, Boolean) -> Unit,
    private val emojiHelper: ImmutableList2?,
    private val onRetry: (Boolean, Boolean) -> Unit,
    private val menuState: MessageActions,
    private val showMenu: Boolean,
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        val echo = message.echoInfo
        val contentType = message.contentType
        // Both flags are false when echoInfo is null.
        val pending = echo != null && echo.isPending()
        val scheduled = echo != null && echo.isScheduled()
        // spec becomes MessageLayoutSpec only for pending or scheduled messages and is used only
        // in the non-outgoing branch.
        val spec = if (!pending && !scheduled) null else MessageLayoutSpec
        if (isOutgoing) {
            // Throws IllegalStateException when formattedText is null, so outgoing rows must be
            // built with it.
            val post = checkNotNull(formattedText)
            // The fixed false flags keep outgoing bubbles out of pending, scheduled and emphasized
            // styling regardless of echo info.
            val background = bubbleBackground(false, isSelected, false, false)
            val contentColor = bubbleContentColor(false, isSelected, false, false)
            val shape = bubbleOutline(false, isSelected, false, bubbleShape)
            // Rebuilt when onMessageAction or message changes; a click reports the message with
            // false.
            val onClick: () -> Unit =
                remember(onMessageAction, message) {
                    { onMessageAction(message, false) }
                }
            // Keyed only on contentLambda and bubbleShape; the two states are read when the click
            // happens, so later values are seen without rebuilding the lambda.
            val onLongClick: () -> Unit =
                remember(contentLambda, bubbleShape) {
                    {
                        val coordinates = replyOffset.value
                        val width = dragOffset.value
                        // For example, coordinates set but width still null means the long-click
                        // does nothing.
                        if (coordinates != null && width != null) contentLambda(coordinates, width, bubbleShape.type)
                    }
                }
            MessageBubbleSurface(
                modifier,
                onClick,
                onTap,
                onLongClick,
                isSelected,
                false,
                false,
                obscureState = style,
                background = background,
                contentColor = contentColor,
                shape = shape,
                stroke = stroke,
            ) {
                // Outgoing content is only the formatted text; MessageBubbleBody is not used on
                // this path.
                FormattedMessageText(post)
            }
        } else {
            val isBorderless = isBorderlessMessage(message)
            // Pending and scheduled share the first flag, and scheduled is also passed on its own,
            // so the color helpers can tell the two apart.
            val background = bubbleBackground(pending || scheduled, isSelected, scheduled, false)
            val contentColor = bubbleContentColor(pending || scheduled, isSelected, scheduled, false)
            // Call-action messages get the emphasized outline even when neither pending nor
            // scheduled.
            val emphasized = pending || scheduled || contentType == MessageContentType.CALL_ACTION_MESSAGE
            val shape = bubbleOutline(emphasized, isSelected, isBorderless, bubbleShape)
            // Unlike the outgoing path, a click here does not call onMessageAction; it passes the
            // current replyOffset to onReplyChange and is skipped while that value is null.
            val onClick: () -> Unit =
                remember(onReplyChange) {
                    {
                        val coordinates = replyOffset.value
                        if (coordinates != null) onReplyChange(coordinates)
                    }
                }
            // Same guard as the outgoing long-click: it needs both the coordinates and the width.
            val onLongClick: () -> Unit =
                remember(contentLambda, bubbleShape) {
                    {
                        val coordinates = replyOffset.value
                        val width = dragOffset.value
                        if (coordinates != null && width != null) contentLambda(coordinates, width, bubbleShape.type)
                    }
                }
            // Receives the emphasized and borderless flags computed above, plus spec as the
            // indicator width, which is null unless the message is pending or scheduled.
            MessageBubbleSurface(
                modifier,
                onClick,
                onTap,
                onLongClick,
                isSelected,
                emphasized,
                isBorderless,
                indicatorWidth = spec,
                obscureState = style,
                background = background,
                contentColor = contentColor,
                shape = shape,
                stroke = stroke,
            ) {
                // Gets the derived pending and scheduled flags together with the same state
                // holders and callbacks the row was built with.
                MessageBubbleBody(
                    item,
                    pending,
                    scheduled,
                    message,
                    style,
                    onSwipe,
                    conversationState,
                    replyTo,
                    reactionState,
                    contentLambda,
                    bubbleShape,
                    linkPreview,
                    mentions,
                    transcriber,
                    isRead,
                    onRetryAction,
                    emojiHelper,
                    onRetry,
                    menuState,
                    showMenu,
                    formattedText,
                    onMessageAction,
                    replyOffset,
                    dragOffset,
                )
            }
        }
    }
}
