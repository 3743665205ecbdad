/*
 * Draws a small debug label in a corner of the enclosing Box, but only while the
 * SHOW_DELIVERY_STATUS preference is on. The label names the attachment's state: generated
 * thumbnail, ordinary thumbnail, full resolution, blocked, or else the first ten characters of its
 * string form.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlavel.conversation.model.Attachment
import com.fenlavel.conversation.model.isThumbnail
import com.fenlavel.datastore.BooperPrefKeys
import com.fenlavel.datastore.prefState

@Composable
fun BoxScope.DebugAttachmentStateOverlay(
    mediaState: Attachment?,
    alignment: Alignment = Alignment.BottomEnd,
    padding: Dp = 8.dp,
) {
    if (prefState(BooperPrefKeys.SHOW_DELIVERY_STATUS)) {
        val isThumbnail = mediaState?.isThumbnail
        // The thumbnail checks run first, so the Blocked test is reached only when isThumbnail is
        // null, and a null mediaState prints as "null" through Kotlin's nullable toString.
        val text = when {
            isThumbnail == true -> {
                // Locally generated thumbnails are stored under the thumbnail_generated cache directory
                val isGenerated = (mediaState as? Attachment.AttachmentReady)?.path?.contains("/cache/thumbnail_generated/") == true
                if (isGenerated) "thumb-gen" else "thumbnail"
            }
            isThumbnail == false -> "full-res"
            mediaState is Attachment.Blocked -> "Blocked"
            else -> mediaState.toString().take(10)
        }
        Text(
            text = text,
            modifier = Modifier.Companion.align(alignment).background(MaterialTheme.colorScheme.surface.copy(alpha = 0.7f)).padding(padding),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
