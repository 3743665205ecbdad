/*
 * Fills a BoxWithConstraints with a message bubble whose inner content gets a width taken from the
 * box's maximum width. All other constructor values pass straight through to
 * ReactionListMenuContent.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.ui.MessageBubble
import links.LinkHandler

class MessageBubbleHost(
    val modifier: Modifier,
    val linkHandler: LinkHandler,
    val onClick: (MessageDbId) -> Unit,
    val onLongClick: (String) -> Unit,
    val mediaState: AttachmentRepository,
    val imageLoader: ImageLoader,
    val textStyle: TextStyle,
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val rowWidth = scope.maxWidth
        // This is half of what is left after 48 dp, with a floor of 24 dp. A 360 dp row gives (360
        // − 48) / 2 = 156 dp, and an 80 dp row gives 16 dp, which is raised to 24 dp.
        val innerWidth = maxOf(24.dp, (rowWidth - 48.dp) / 2)
        MessageBubble(modifier = modifier) {
            ReactionListMenuContent(
                linkHandler = linkHandler,
                onClick = onClick,
                onLongClick = onLongClick,
                mediaState = mediaState,
                imageLoader = imageLoader,
                textStyle = textStyle,
                innerWidth = innerWidth,
            )
        }
    }
}
