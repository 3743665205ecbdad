package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.content.LocationMessageContent
import com.fenlavel.conversation.ui.components.message.ImageBubble
import com.fenlavel.conversation.ui.components.message.MessageSendState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity

// Class: MessageContentRenderer
// Superclasses: [Object]
class MessageContentRenderer(
    // Name: message, Type: MessageEntity
    private val message: MessageEntity,
    // Name: onAction, Type: Function1<Object, Unit>
    private val onAction: Function1<Object, Unit>,
    // Name: actions, Type: MessageActions
    private val actions: MessageActions,
    // Name: shape, Type: androidx.compose.ui.unit.Dp
    private val shape: androidx.compose.ui.unit.Dp,
    // Name: timeFormatter, Type: TimeFormatter
    private val timeFormatter: TimeFormatter,
) : @Composable (androidx.compose.ui.unit.Dp, Modifier) -> Unit {

    // Field: message, Type: MessageEntity
    // Field: onAction, Type: Function1<Object, Unit>
    // Field: actions, Type: MessageActions
    // Field: shape, Type: androidx.compose.ui.unit.Dp
    // Field: timeFormatter, Type: TimeFormatter

    @Composable
    override fun invoke(bubble: androidx.compose.ui.unit.Dp, modifier: Modifier) {
        // The shape from the bubble passed at call time is the second positional argument. The
        // named bubbleShape argument takes the shape fixed at construction.
        val bubbleShape = bubble.c
        // Any type not listed below renders nothing.
        when (message.type) {
            // Video, image and sticker all render through ImageBubble, with the time hidden and no
            // send state. Only isSticker tells them apart.
            MessageContentType.VIDEO,
            MessageContentType.IMAGE,
            MessageContentType.STICKER -> {
                ImageBubble(
                    modifier,
                    bubbleShape,
                    message,
                    onAction,
                    false,
                    false,
                    actions,
                    MessageSendState.NoMssState,
                    showTime = false,
                    isSticker = message.type == MessageContentType.STICKER,
                    bubbleShape = shape,
                )
            }

            // Location content is the only other type drawn here, and it is the only one that uses
            // timeFormatter.
            MessageContentType.LOCATION -> {
                LocationMessageContent(
                    modifier = modifier,
                    message = message,
                    timeFormatter = timeFormatter,
                )
            }

            else -> Unit
        }
    }
}
