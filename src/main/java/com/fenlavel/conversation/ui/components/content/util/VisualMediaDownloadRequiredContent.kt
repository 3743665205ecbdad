package com.fenlavel.conversation.ui.components.content.util

import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata

/**
 * The card shown in place of an image or video that is not on the device (its auto-download was
 * prevented, or its local copy was cleared), in the ten-argument form its restart lambda
 * (VisualMediaDownloadRequiredLambda) replays: a download button (enabled when onDownload is
 * given) with the media's size when showSize, a play mark for video, over the surface-variant
 * backdrop (the scrim's colour when the media is blurred). A blurred item shows the card only when
 * alwaysShowDownloadCard (cleared local media); a selected one is tinted with the primary colour.
 * The whole card takes onClick when isClickable.
 */
@Composable
fun VisualMediaDownloadRequiredContent(
    modifier: Modifier = Modifier,
    thumbnailMetadata: ThumbnailMetadata?,
    isVideo: Boolean,
    isBlurred: Boolean = false,
    alwaysShowDownloadCard: Boolean,
    isSelected: Boolean = false,
    showSize: Boolean = true,
    onDownload: (() -> Unit)?,
    isClickable: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    val backdrop = if (isBlurred) MaterialTheme.colorScheme.scrim else MaterialTheme.colorScheme.surfaceVariant
    val clickModifier = if (isClickable && onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Box(modifier.background(backdrop).then(clickModifier), contentAlignment = Alignment.Center) {
        if (alwaysShowDownloadCard || !isBlurred) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                if (isVideo) {
                    Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                FilledTonalIconButton(onClick = { onDownload?.invoke() }, enabled = onDownload != null) {
                    Icon(Icons.Filled.Download, contentDescription = stringResource(R.string.action_download))
                }
                val sizeBytes = (thumbnailMetadata?.fullRes ?: thumbnailMetadata?.thumbnail)?.sizeBytes
                if (showSize && sizeBytes != null) {
                    Text(
                        Formatter.formatShortFileSize(LocalContext.current, sizeBytes),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
        if (isSelected) {
            Box(Modifier.matchParentSize().background(MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)))
        }
    }
}
