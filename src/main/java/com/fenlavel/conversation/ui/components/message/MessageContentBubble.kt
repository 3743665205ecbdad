package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.message.shapes.MessageBubbleStrokeType

/**
 * A message bubble drawn in the given style around [content]: the style's shape (with its tail on
 * the sender's side), fill, stroke and content colour. The appearance settings' preview draws its
 * sample messages with it.
 */
@Composable
fun MessageContent(
    modifier: Modifier,
    isMine: Boolean,
    bubbleStyle: MessageBubbleStyle,
    content: @Composable () -> Unit,
) {
    val shape = bubbleShape(outgoing = isMine, type = bubbleStyle.shape)
    val stroke = bubbleStyle.stroke
    // A stroke of type NONE draws no border; every other type is drawn as a solid line.
    val strokeModifier = if (stroke.type == MessageBubbleStrokeType.NONE) {
        Modifier
    } else {
        Modifier.border(1.dp, stroke.color, shape)
    }
    CompositionLocalProvider(LocalContentColor provides bubbleStyle.contentColor) {
        Box(
            modifier = modifier
                .clip(shape)
                .background(bubbleStyle.bubbleColor, shape)
                .then(strokeModifier)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        ) {
            content()
        }
    }
}
