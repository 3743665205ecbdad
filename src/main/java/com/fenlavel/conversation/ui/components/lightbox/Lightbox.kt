package com.fenlavel.conversation.ui.components.lightbox

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import com.fenlavel.conversation.ui.ConversationViewModel

/**
 * The full-screen viewer of [lightboxMessage]'s media over the conversation: the image (a video's
 * thumbnail) fitted on black. Back and the close button clear [lightboxMessage], which closes it.
 */
@Composable
internal fun Lightbox(lightboxMessage: MutableState<LightboxMessage?>, viewModel: ConversationViewModel) {
    val lightbox = lightboxMessage.value ?: return
    // The message as the conversation holds it now, so an edit or a deletion shows while open.
    val shown = viewModel.messages.collectAsState().value
        .firstOrNull { it.originalId == lightbox.message.originalId } ?: lightbox.message
    val close = { lightboxMessage.value = null }
    BackHandler(onBack = close)
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        val path = shown.imageContent?.path ?: shown.videoContent?.thumbnail?.path
        if (path != null) {
            AsyncImage(
                model = path,
                contentDescription = shown.imageContent?.caption,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
        IconButton(onClick = close, modifier = Modifier.align(Alignment.TopStart).statusBarsPadding()) {
            Icon(Icons.Default.Close, "Close", tint = Color.White)
        }
    }
}
