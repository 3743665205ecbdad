/*
 * Builds a composable lambda that takes an item width and a modifier and draws the media or
 * location part of the message in the shared state. The content type is read from that state
 * inside the lambda, so recomposing after the state changes picks the matching branch. Media goes
 * through ImageBubble, capped at mediaMaxWidth. Locations go through LocationContent together with
 * the date formatter.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.fenlavel.conversation.ui.components.content.LocationContent
import com.fenlavel.conversation.ui.components.message.ImageBubble
import com.fenlavel.conversation.ui.components.message.MessageActions
import com.fenlavel.conversation.ui.components.message.MessageBubbles
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.DateFormatter
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.UploadProgressState
import com.fenlavel.database.persistent.messages.Message2
import com.fenlavel.database.persistent.messages.MessageContentType

/** Shows the media or location of the displayed message; other content types render nothing. */
internal fun ContextMenuMediaContent(
    getUploadProgressStateHolder: (String) -> UploadProgressState,
    messageActions: MessageActions,
    mediaMaxWidth: Dp,
    dateFormatter: DateFormatter,
    displayedMessage: MutableState<Message2>,
): @Composable (Dp, Modifier) -> Unit = { itemWidth, modifier ->
    when (displayedMessage.value.contentType) {
        // Video, image and sticker all render through the same image bubble, with
        // MessageBubbles.Single as the bubble style.
        MessageContentType.VIDEO, MessageContentType.IMAGE, MessageContentType.STICKER ->
            ImageBubble(
                modifier,
                itemWidth,
                displayedMessage.value,
                getUploadProgressStateHolder,
                false,
                false,
                messageActions,
                MessageBubbles.Single,
                maxWidth = mediaMaxWidth,
            )
        // itemWidth and the media width cap are not passed here, so only the modifier can size the
        // location.
        MessageContentType.LOCATION ->
            LocationContent(modifier, displayedMessage.value, dateFormatter)
        else -> {}
    }
}
