/*
 * Renders the placeholder shown when an attachment thumbnail can't be displayed: a tinted icon
 * centred above a one-line message, inside a Box that becomes clickable only when a click or retry
 * callback is supplied. The icon and message are chosen by checking isFailedDownload first, then
 * isVideo. When the attachment has a blur hash, the content shrinks to its own size and gets a
 * translucent rounded backdrop. Otherwise it is only centred within the caller's modifier.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenlavel.android.R
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import gestures.clickableWithRetry
import shapes.clipToShape

@Composable
fun ThumbnailErrorContent(
    modifier: Modifier,
    attachment: ThumbnailMetadata,
    isVideo: Boolean,
    isFailedDownload: Boolean,
    onRetry: (() -> Unit)?,
    onClick: (() -> Unit)?,
) {
    // Download failures get their own painter; every other error, video or image, shows
    // BrokenImage.
    val iconPainter = if (isFailedDownload) {
        rememberVectorPainter(i1.y_2.a())
    } else
        rememberVectorPainter(Icons.Filled.BrokenImage)

    // remember is keyed on the blur hash, so a later attachment at the same call site gets its
    // own answer.
    val hasBlurHash by remember(attachment.blurHash) { mutableStateOf((attachment.blurHash != null)) }
    // With neither callback, the Box gets no click handling at all. If only onClick is set, an
    // empty lambda stands in for retry so clickableWithRetry still gets a non-null function.
    val interactionModifier =
        if (onRetry == null && onClick == null) Modifier
        else Modifier.clickableWithRetry(onClick, onRetry ?: {})

    Box(
        modifier.then(interactionModifier)
    ) {
        // Half the surface alpha lets whatever lies behind the Box show through the backdrop.
        val backgroundColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.5f)
        val backgroundShape = RoundedCornerShape(12.dp)
        // A translucent backdrop keeps the message readable over the blurred preview.
        val contentModifier = Modifier.align(Alignment.Center).let {
            // Without a blur hash, only centring applies, with no size wrapping, backdrop or clip.
            if (hasBlurHash) {
                it.wrapContentSize()
                    .translucentBackground(backgroundColor, backgroundShape)
                    .clipToShape(backgroundShape)
            } else {
                it
            }
        }

        // Padding is on start, end and bottom only; the label's own 4.dp top padding keeps it
        // apart from the icon.
        ConstraintLayout(
            contentModifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            val (icon, label) = createRefs()
            // A failed download wins even for video: isFailedDownload=true with isVideo=true still
            // shows the download message.
            val text = if (isFailedDownload) {
                stringResource(R.string.toast_failed_to_download)
            } else if (isVideo) {
                stringResource(R.string.fallback_failed_to_render_video_thumbnail)
            } else {
                stringResource(R.string.fallback_failed_to_render_image)
            }

            Image(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    // Linked on all four sides, the icon is centred in the layout, and the label
                    // then hangs below it.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
            )

            Column(
                Modifier
                    .padding(top = 4.dp)
                    .constrainAs(label) {
                        // The label's top follows the icon's bottom, and it is centred
                        // horizontally against the parent.
                        top.linkTo(icon.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                // Centres the Text within the Column's width, matching the icon's horizontal
                // centring above.
                Text(
                    text,
                    Modifier.align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}
