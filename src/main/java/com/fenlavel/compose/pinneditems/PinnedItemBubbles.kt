package com.fenlavel.compose.pinneditems

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.LottieAnimation
import com.fenlavel.compose.PreviewContent
import app.inbox.InboxPreview
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * The unread chat's visible avatar in a small round bubble above the item, loaded through the
 * image state holder of its url. Nothing shows without a holder or before the image has loaded.
 */
@Composable
fun BoxScope.PinnedItemImage(
    pinnedChat: InboxPreview,
    getImagePreviewStateHolder: (String) -> InboxImageStateHolder?,
) {
    val url = pinnedChat.visibleAvatarUrl() ?: return
    val holder = remember(url) { getImagePreviewStateHolder(url) } ?: return
    val content = holder.readOnlyStateFlow.collectAsState().value ?: return
    val modifier = Modifier
        .align(Alignment.TopCenter)
        .offset(y = 24.dp)
        .padding(2.dp)
        .size(32.dp)
        .shadow(elevation = 4.dp, shape = CircleShape)
        .clip(CircleShape)
    when (content) {
        is PreviewContent.DrawablePreview ->
            Image(
                painter = rememberDrawablePainter(drawable = content.drawable),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop,
            )

        is PreviewContent.LottiePreview ->
            LottieAnimation(content.composition, modifier, iterations = Int.MAX_VALUE)
    }
}

/** The unread chat's last sender, by name, in a small bubble above the item. */
@Composable
fun BoxScope.PinnedChatBubble(pinnedChat: InboxPreview) {
    val name = pinnedChat.senderName ?: return
    val shape = RoundedCornerShape(12.dp)
    Text(
        text = name,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(y = 24.dp)
            .widthIn(max = bubbleMaxWidth)
            .shadow(elevation = 4.dp, shape = shape)
            .background(MaterialTheme.colorScheme.surface, shape)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.labelSmall,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

private val bubbleMaxWidth = 96.dp
