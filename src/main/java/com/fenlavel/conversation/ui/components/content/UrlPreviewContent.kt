/*
 * Renders a link preview inside a message bubble: an optional cropped thumbnail above a coloured
 * text block with the title, the description and a shortened URL. A thumbnail path without a
 * content, file or android.resource scheme goes through an AttachmentViewModel made for that path,
 * and that view model's Loaded state supplies the local path handed to Coil. Whether a thumbnail
 * or a description exists sets the fixed 294dp width, the colours and the paddings. A missing
 * thumbnail path adds a question-mark icon. Tapping opens the URL with an ACTION_VIEW intent,
 * while long-pressing calls the caller's callback.
 */
package com.fenlavel.conversation.ui.components.content

import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri

import coil3.compose.AsyncImage

import com.fenlavel.conversation.R
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.ui.components.message.bubbleShape
import com.fenlavel.database.persistent.messages.LinkPreviewEntity

import logging.AppLog

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import typography.bubbleStyle
import typography.emphasized

/**
 * The fixed thumbnail size; the width also sets the width of the whole rich preview and drives the
 * horizontal offset below.
 */
val ThumbnailWidth = 294.dp
val ThumbnailHeight = 154.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod", "LongParameterList")
fun UrlPreviewContent(
    messageId: String,
    linkPreview: LinkPreviewEntity,
    outgoing: Boolean,
    isUrlOnlyMessage: Boolean,
    modifier: Modifier = Modifier,
    maxWidth: Dp? = null,
    onLongClick: () -> Unit
) {
    // Local thumbnails are loaded directly, remote ones go through the attachment view model
    val attachmentViewModel =
        linkPreview.localThumbnailPath?.takeUnless {
            // takeUnless yields null for these three schemes, so no view model is created and the
            // path is used as it is. Any other path gets a view model keyed by that path, so each
            // distinct thumbnail has its own instance.
            it.startsWith("content://") ||
                it.startsWith("file://") ||
                it.startsWith("android.resource://")
        }
            ?.let {
                koinViewModel<AttachmentViewModel>(
                    key = linkPreview.localThumbnailPath,
                    parameters = { parametersOf(linkPreview.localThumbnailPath, null) }
                )
            }

    // Null when there is no view model; otherwise the current download state, read again on each
    // change.
    val embeddedAttachmentState = attachmentViewModel?.getDownloadProgressFlow()?.collectAsState()?.value
    val localThumbnailPath =
        if (embeddedAttachmentState is MediaLoadState.Loaded) {
            embeddedAttachmentState.localPath
        } else {
            linkPreview.localThumbnailPath
        }
    val title = linkPreview.title
    val description = linkPreview.description
    // A preview with only a title counts as plain: it wraps its width and uses the tighter 8dp
    // title padding.
    val hasRichPreview = localThumbnailPath != null || description != null
    // Set whenever no thumbnail path exists, even if a URL is present; it adds the end padding and
    // the question-mark icon.
    val isBrokenLink = localThumbnailPath == null

    val hasCustomColor = hasRichPreview && linkPreview.brandColor != null
    val customColor = linkPreview.brandColor
    val (messageBubbleColor, textColor, iconColor) =
        if (customColor != null) {
            // With a brand colour, a rich preview tints the bubble at 30% alpha, while a plain one
            // shows the colour fully opaque; text and icon both use onSurface. Without a brand
            // colour, the theme surface is used with a primary-coloured icon.
            val color = Color(customColor).copy(alpha = if (hasCustomColor) 0.3f else 1f)
            val onSurface = MaterialTheme.colorScheme.onSurface
            Triple(color, onSurface, onSurface)
        } else {
            Triple(
                MaterialTheme.colorScheme.surfaceContainerHigh,
                MaterialTheme.colorScheme.onSurface,
                MaterialTheme.colorScheme.primary
            )
        }

    val composedModifier = modifier.then(
        if (hasRichPreview) {
            Modifier.width(width = ThumbnailWidth)
        } else {
            Modifier.wrapContentWidth()
        }
    )
    // Shift previews wider than the available width towards the message's side
    val offset = if (maxWidth != null && hasRichPreview) {
        // Example: maxWidth 250dp gives (294 - 250) / 2 = 22, so -22dp for outgoing and +22dp for
        // incoming. A maxWidth of 300dp, or no rich preview, gives 0.
        val displayWidth = maxWidth.value
        if (ThumbnailWidth.value > displayWidth) {
            val offset = (ThumbnailWidth.value - displayWidth) / 2
            if (outgoing) {
                -offset
            } else {
                offset
            }
        } else {
            0f
        }
    } else {
        0f
    }.dp

    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = composedModifier
            .offset(x = offset)
            .then(
                if (!isUrlOnlyMessage) {
                    // The bottom gap is dropped when the URL is the whole message.
                    Modifier.padding(bottom = 8.dp)
                } else {
                    Modifier
                }
            )
            .focusRequester(focusRequester)
            .focusTarget()
            .combinedClickable(
                onClick = {
                    (linkPreview.matchedUrl ?: linkPreview.url)?.let { url ->
                        try {
                            // matchedUrl is preferred over url, and if both are null the tap does
                            // nothing. Any failure, such as no app handling the URI, is logged
                            // instead of propagating.
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    url.toUri()
                                ),
                                null
                            )
                            // Focus is requested only after the activity has started without an
                            // exception.
                            focusRequester.requestFocus()
                        } catch (throwable: Throwable) {
                            with(AppLog) {
                                tag("UrlPreview")
                                error(throwable, "Cannot open url")
                            }
                        }
                    }
                },
                onLongClick = onLongClick
            )
            .clip(bubbleShape(outgoing = outgoing))
    ) {
        // Checks the stored path, not the resolved one, so a remote thumbnail takes this branch
        // while it downloads, and Coil gets the unresolved path until the state becomes Loaded.
        if (linkPreview.localThumbnailPath != null) {
            // An unknown width renders; a known width must exceed 100, e.g. 882 renders while 80
            // is skipped and only logged.
            val width = linkPreview.width
            // Ignore if measures are too small
            if (width == null || width.toInt() > 100) {
                with(AppLog) {
                    tag("UrlPreview")
                    info("Render link preview thumbnail with measures ${linkPreview.width}x${linkPreview.height}")
                }
                // On success the view model, if there is one, is told that the load finished for
                // this message, with the resolved path, or an empty string if it is null.
                AsyncImage(
                    model = localThumbnailPath,
                    contentDescription = null,
                    modifier = Modifier
                        .height(height = ThumbnailHeight)
                        .fillMaxWidth(),
                    onSuccess = {
                        attachmentViewModel?.reportLoadResult(
                            messageId,
                            localThumbnailPath.orEmpty(),
                            false,
                            null
                        )
                    },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            } else {
                with(AppLog) {
                    tag("UrlPreview")
                    debug("Omit rendering link preview thumbnail with small measures ${linkPreview.width}x${linkPreview.height}")
                }
            }
        }
        Box {
            // Reuses the caller's modifier with the width rule, then fills the bubble colour edge
            // to edge under the outer clip.
            Column(
                modifier = composedModifier
                    .background(messageBubbleColor, RectangleShape)
                    .padding(start = 14.dp, top = 9.dp, end = 14.dp, bottom = 9.dp)
                    .then(
                        if (isBrokenLink) {
                            // Keeps the text clear of the 24dp icon, which sits 18dp from the end.
                            Modifier.padding(end = 48.dp)
                        } else {
                            Modifier
                        }
                    )
            ) {
                // The title is capped at two lines and the description at three, each trimmed and
                // ellipsized.
                title?.run {
                    Text(
                        modifier = Modifier
                            .padding(vertical = if (hasRichPreview) 14.dp else 8.dp),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        text = trim(),
                        style = MaterialTheme.typography.titleSmall.emphasized().bubbleStyle(),
                        color = textColor
                    )
                }
                description?.run {
                    Text(
                        modifier = Modifier
                            .padding(vertical = 14.dp),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        text = trim(),
                        style = MaterialTheme.typography.labelLarge.bubbleStyle(),
                        color = textColor
                    )
                }
                Text(
                    text = (linkPreview.matchedUrl ?: linkPreview.url)
                        ?.removePrefix("https://")
                        ?.removeSuffix("/") ?: "Broken link",
                    modifier = Modifier.alpha(0.5f),
                    style = MaterialTheme.typography.labelLarge.bubbleStyle(),
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            if (isBrokenLink) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_question_mark),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 18.dp)
                        .size(size = 24.dp),
                    tint = iconColor
                )
            }
        }
    }
}

/**
 * Builds sample data. The long title appears only for an incoming preview with an image, and the
 * description only for an outgoing one. The numeric sizes, the android.resource path and the image
 * type appear only with an image. Width 882 passes the 100 threshold, so the thumbnail renders.
 */
@Composable
fun getThumbnailPreviewEntity(outgoing: Boolean, hasImage: Boolean): LinkPreviewEntity {
    return LinkPreviewEntity(
        "https://www.chatapp.example/faq#how-does-it-connect-to-encrypted-chat-networks-like-imessage-signal-whatsapp",
        "https://www.chatapp.example/faq#how-does-it-connect-to-encrypted-chat-networks-like-imessage-signal-whatsapp",
        if (!outgoing && hasImage) "Bangkok Supper Club's New View of Thai Food - Resy | Right This Way" else "Link title",
        if (outgoing) "Description" else null,
        if (hasImage) 882 else null,
        if (hasImage) 552 else null,
        if (hasImage) "android.resource://com.fenlavel.android/drawable/2131230901" else null,
        null,
        null,
        if (hasImage) "image/png" else null
    )
}
