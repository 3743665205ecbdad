/*
 * Draws the top bar of a full-screen attachment viewer from an AttachmentInfo. The title shows a
 * sticker label or the media kind, and the line below it shows the MIME format, the kind and an
 * optional file size. Both lines cross-fade whenever their text changes. The close button only
 * calls the dismiss callback the caller passes in.
 */
package com.fenlavel.conversation.ui.components.fsv

import com.fenlavel.conversation.model.AttachmentInfo

import android.text.format.Formatter

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

/**
 * The opt-in is needed because TopAppBar is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LightboxTopBar(
    info: AttachmentInfo,
    dismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The navigation icon, the title and the action icons all use onSurface, so the bar's text and
    // icons share one color.
    TopAppBar(
        title = {
            // Title line above a "<FORMAT> <kind> · <size>" detail line.
            Column {
                // AnimatedContent keys on the title string, so the fade runs only when the text
                // changes, for example when a different attachment is shown.
                AnimatedContent(
                    targetState = info.mediaMessageTitle(),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "lightboxTitle",
                ) { title ->
                    Text(
                        title,
                        style = MaterialTheme.typography.titleMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // Subtype of the MIME type, e.g. "image/png" -> "PNG".
                val format = info.mimeType.split("/").getOrNull(1)?.uppercase()
                // The format is null only when mimeType has no "/", and then the line shows just
                // the kind; "video/mp4" gives "MP4 " followed by the video kind title.
                val kind = if (format == null) {
                    info.mediaKindTitle()
                } else {
                    "$format ${info.mediaKindTitle()}"
                }
                // A null fileSize drops the " · size" part entirely. The size text is formatted
                // for the current Context's locale, so 1536 bytes shows as roughly "1.5 kB".
                val size = info.fileSize?.let { " · " + Formatter.formatFileSize(LocalContext.current, it) }
                val detail = kind + (size ?: "")
                // The detail line fades on its own, so a size change does not animate the title.
                AnimatedContent(
                    targetState = detail,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "lightboxTitle",
                ) { targetDetail ->
                    Text(
                        targetDetail,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = dismiss,
                content = {
                    Icon(
                        Icons.Default.Close,
                        "Close",
                    )
                },
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
            titleContentColor = MaterialTheme.colorScheme.onSurface,
            actionIconContentColor = MaterialTheme.colorScheme.onSurface,
        ),
    )
}

/**
 * Stickers get one fixed string resource, and every other attachment falls back to mediaKindTitle.
 */
@Composable
private fun AttachmentInfo.mediaMessageTitle(): String =
    if (isSticker) {
        stringResource(2131886720)
    } else {
        mediaKindTitle()
    }

/**
 * This is public and also feeds the detail line. Any attachment that is not a video, stickers
 * included, gets the same non-video string.
 */
@Composable
fun AttachmentInfo.mediaKindTitle(): String =
    stringResource(if (isVideo) 2131886721 else 2131886719)
