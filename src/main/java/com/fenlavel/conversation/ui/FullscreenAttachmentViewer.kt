package com.fenlavel.conversation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia

/**
 * A draft's attachment, tapped in the composer, shown over the screen: the picked image (or a
 * video's frame) fitted on black, or the file's name for other kinds; close and back return.
 */
@Composable
fun FullscreenAttachmentViewer(imageLoader: ImageLoader, attachment: Any?, onClose: () -> Unit) {
    BackHandler(onBack = onClose)
    val data = (attachment as? ComposerMedia)?.attachmentData
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        if (data != null && data.mimeType?.let { it.startsWith("image/") || it.startsWith("video/") } == true) {
            AsyncImage(
                model = data.queryUri,
                contentDescription = data.name,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        } else if (data != null) {
            Text(data.name ?: data.queryUri.toString(), color = Color.White, modifier = Modifier.align(Alignment.Center))
        }
        IconButton(onClick = onClose, modifier = Modifier.systemBarsPadding().padding(8.dp)) {
            Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
        }
    }
}
