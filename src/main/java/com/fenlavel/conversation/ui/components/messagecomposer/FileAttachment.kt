/*
 * Renders a removable preview card for a file attachment in the message composer. The card shows a
 * document icon, a shortened file name, a readable size and a media preview, with a close button
 * overlaid on its top-right corner. FileAttachment computes the display name once per name value,
 * takes the card background from the theme through fileBgColor, and hands the whole attachment to
 * onRemoved when the close button is tapped. PreviewFileAttachment builds a sample attachment and
 * shows it inside the app theme.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import R.documentIcon
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.chat.booper.ui.theme.isThemeEffectivelyDark
import com.fenlavel.conversation.R
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData

/**
 * Attachment preview for a file
 */
@Composable
internal fun FileAttachment(
    attachment: ComposerMedia,
    onRemoved: (ComposerMedia) -> Unit,
) {
    // The context is read outside remember so that the fallback string lookup inside the block can
    // use it.
    val context = LocalContext.current
    val trimmedFileName =
        remember(attachment.contentAttachmentData.name) {
            val fileName = attachment.contentAttachmentData.name
                ?: context.getString(R.string.conversation_composer_attach_document)
            // Matches a final dot followed by word characters, for example ".pdf". A name with no
            // such suffix, such as "README", yields an empty extension.
            var extension = Regex("\\.\\w+$").find(fileName)?.value ?: ""
            var trimmedFileName = when {
                // Names of 15 characters or fewer are shown unchanged. Longer ones keep their
                // first 10 characters plus the extension, so "quarterly_summary.pdf" becomes
                // "quarterly_....pdf". A long extension can make the result longer than 15
                // characters.
                fileName.length > 15 -> {
                    fileName.take(10) + "..." + extension
                }

                else -> fileName
            }
            trimmedFileName
        }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The top and end padding leave room for the remove button, which is aligned to the outer
        // box's top-end corner and overlaps the card.
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = 5.dp, end = 5.dp)
        ) {
            // The same rounded shape is used for the background and the clip, so content drawn
            // inside is cut to the painted corners.
            Row(
                modifier = Modifier
                    .widthIn(min = 120.dp)
                    .height(66.dp)
                    .background(
                        color = fileBgColor(),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clip(RoundedCornerShape(10.dp)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Icon and file name
                Spacer(modifier = Modifier.size(15.dp))
                Icon(
                    imageVector = documentIcon,
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(modifier = Modifier.size(9.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = trimmedFileName,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleSmall
                    )

                    // File size below title, left-aligned, followed by the attachment preview
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A missing size is treated as zero and shown as "0B".
                        val contentSize = attachment.contentAttachmentData.size ?: 0L
                        // The thresholds are strict and integer division truncates. So 1_500_000
                        // shows as "1MB", and exactly 1_000_000 falls to the KB branch as
                        // "1000KB".
                        val sizeText = when {
                            contentSize > 1_000_000_000 -> "${contentSize / 1_000_000_000}GB"
                            contentSize > 1_000_000 -> "${contentSize / 1_000_000}MB"
                            contentSize > 1_000 -> "${contentSize / 1_000}KB"
                            else -> "${contentSize}B"
                        }
                        Text(
                            text = sizeText,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // Attachment preview
                        Box(contentAlignment = Alignment.TopStart) {
                            // Only three corner radii are passed here, so the top-start corner is
                            // not set by this call.
                            MediaAttachment(
                                attachment = attachment.media,
                                previewRadiusBottomEnd = 12.dp,
                                previewRadiusBottomStart = 12.dp,
                                previewRadiusTopEnd = 12.dp
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.size(17.dp))
            }
        }
        // Remove button
        IconButton(
            modifier = Modifier.size(24.dp).align(Alignment.TopEnd),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.White,
                contentColor = Color(0xFF4E4E57),
            ),
            onClick = { onRemoved(attachment) },
        ) {
            // The 12dp glyph sits inside the 24dp button, leaving a margin around the close mark.
            Icon(
                modifier = Modifier.size(12.dp),
                imageVector = Icons.Default.Close,
                contentDescription = "",
            )
        }
    }
}

private val darkFileBgColor: Color = Color(0xFF28282A)

private val lightFileBgColor: Color = Color(0xFFDEDEDE)

/**
 * Chooses between the two fixed background colors according to whether the current theme is
 * effectively dark.
 */
@Composable
private fun fileBgColor(): Color =
    if (isThemeEffectivelyDark()) darkFileBgColor else lightFileBgColor

@Composable
internal fun PreviewFileAttachment() {
    val parse = Uri.parse("file://beans_report.xlsx")
    // The size of 10_000_000_000 exercises the GB branch and shows as "10GB". The 14-character
    // name stays under the 15-character limit, so it is not trimmed.
    val media = ComposerMedia(
        contentAttachmentData = ContentAttachmentData(
            size = 10000000000L,
            name = "Pepperoni.xlsx",
            uri = parse,
            mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            type = ContentAttachmentData.Type.FILE,
        )
    )
    // The theme wrapper supplies the MaterialTheme colors and typography, and the darkness check,
    // that FileAttachment reads.
    BooperTheme {
        FileAttachment(
            attachment = media,
            onRemoved = {},
        )
    }
}
