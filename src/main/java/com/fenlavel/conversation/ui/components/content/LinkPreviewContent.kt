/*
 * Renders a tappable link preview card inside a chat message: an optional thumbnail above a block
 * with title, description and shortened URL, plus an icon when there is no image. Thumbnail paths
 * that are not content, file or resource URIs go through an AttachmentViewModel, whose load state
 * can swap in a downloaded local path. The card's colors come from the preview's brand color or
 * the theme. Its width follows the bubble clip shape plus PreviewPadding. sampleLinkPreview builds
 * fixed sample entities with and without image and description.
 */
package com.fenlavel.conversation.ui.components.content

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import bubble.BubbleClip
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.fenlavel.android.R
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.ui.components.message.ObscureMessageState
import com.fenlavel.conversation.ui.components.message.bubbleShape
import com.fenlavel.conversation.ui.components.message.blurContent
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import theme.compact
import theme.emphasized
import timber.log.Timber

/**
 * Long presses go straight to onLongClick; a tap opens the link only while the obscure state does
 * not hide the content, and that state also blurs the card.
 */
@Composable
fun LinkPreview(
    messageId: String,
    linkPreview: LinkPreviewEntity,
    isOwnMessage: Boolean,
    hasBubbleBackground: Boolean,
    modifier: Modifier = Modifier,
    clippingShape: BubbleClip?,
    occupyFullWidth: Boolean,
    onLongClick: () -> Unit,
    state: ObscureMessageState,
) {
    val previewImageHeight = linkPreview.height
    val previewDescription = linkPreview.description
    // Mutable because a finished download replaces the stored path with the downloaded local file.
    var previewImage = linkPreview.localThumbnailPath
    val previewImageWidth = linkPreview.width
    // Taken from the stored path before any download result, so it decides whether the thumbnail
    // block is attempted at all.
    val hasImage = previewImage != null

    // Remote thumbnails are resolved through the attachment view model; local URIs are shown as they are.
    val viewModel = if (previewImage != null &&
        !previewImage.startsWith("content://") &&
        !previewImage.startsWith("file://") &&
        !previewImage.startsWith("android.resource://")
    ) {
        // Keyed by the thumbnail path, so each distinct path gets its own view model instance.
        koinViewModel<AttachmentViewModel>(
            key = linkPreview.localThumbnailPath,
            parameters = { parametersOf(linkPreview) },
        )
    } else {
        null
    }
    // Null when no view model was created; otherwise collectAsState recomposes the card as the
    // download state changes.
    val mediaState = viewModel?.getDownloadProgressFlow()?.collectAsState()?.value
    if (mediaState is MediaLoadState.Loaded) {
        previewImage = mediaState.localPath
    }

    val isImageOrText = previewImage != null || previewDescription != null
    val brandColor = linkPreview.brandColor
    val noImage = previewImage == null
    // True only when a brand color exists and there is an image or a description; a brand-colored
    // card with neither keeps full opacity.
    val hasBrandColor = isImageOrText && brandColor != null

    val backgroundColor: Color
    val textColor: Color
    val iconTint: Color
    if (brandColor != null) {
        // Example: brand color set and a description present gives the brand color at 30% alpha;
        // same color with no image and no description gives it at 100%.
        backgroundColor = Color(brandColor).copy(alpha = if (hasBrandColor) 0.3f else 1.0f)
        textColor = MaterialTheme.colorScheme.onSurface
        // With a brand color the icon tint matches the text; otherwise the icon uses the primary
        // theme color.
        iconTint = textColor
    } else {
        backgroundColor = MaterialTheme.colorScheme.surfaceContainerHigh
        textColor = MaterialTheme.colorScheme.onSurface
        iconTint = MaterialTheme.colorScheme.primary
    }

    val sizedModifier: Modifier
    val sideOffset: Dp
    // Example: clip width 200dp gives a 216dp card, shifted 8dp left for own messages and 8dp
    // right for others; full-width or empty previews just wrap their content.
    if (isImageOrText && clippingShape != null && !occupyFullWidth) {
        sizedModifier = modifier.width(clippingShape.width + PreviewPadding)
        sideOffset = (PreviewPadding / 2) * (if (isOwnMessage) -1 else 1)
    } else {
        sizedModifier = modifier.wrapContentWidth()
        sideOffset = 0.dp
    }

    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = sizedModifier
            .offset(x = sideOffset)
            .then(if (!hasBubbleBackground) Modifier.padding(bottom = 8.dp) else Modifier)
            .focusRequester(focusRequester)
            .focusTarget()
            .clip(bubbleShape(outgoing = isOwnMessage))
            .blurContent(state)
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = {
                    focusRequester.requestFocus()
                    if (!state.contentHidden.value) {
                        // matchedUrl wins over url; with both null a tap does nothing.
                        val url = linkPreview.matchedUrl ?: linkPreview.url
                        if (url != null) {
                            try {
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (e: ActivityNotFoundException) {
                                Timber.tag("UrlPreview").w(e, "No activity to open link preview")
                            }
                        }
                    }
                },
            ),
    ) {

        if (hasImage) {
            // Thumbnails with a known width of 100 or less are not rendered.
            val shouldRender = if (previewImageWidth != null) previewImageWidth.toInt() > 100 else true
            if (shouldRender) {
                Timber.tag("UrlPreview")
                    .i("Render link preview thumbnail with measures ${previewImageWidth}x$previewImageHeight")
                val imageLoader = koinInject<ImageLoader>(qualifier = named("media"))
                AsyncImage(
                    model = previewImage,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .height(PreviewWidth)
                        .fillMaxWidth(),
                    onError = { viewModel?.reportLoadResult(messageId, previewImage.orEmpty(), false, it.result.throwable) },
                    contentScale = ContentScale.Crop,
                )
            } else {
                Timber.tag("UrlPreview")
                    .d("Omit rendering link preview thumbnail with small measures ${previewImageWidth}x$previewImageHeight")
            }
        }

        Box {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .padding(horizontal = 14.dp, vertical = 9.dp)
                    .then(if (noImage) Modifier.padding(end = 48.dp) else Modifier),
            ) {
                linkPreview.title?.let {
                    Text(
                        text = it.trim(),
                        modifier = Modifier.paddingFromBaseline(bottom = if (isImageOrText) 14.dp else 8.dp),
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleSmall.emphasized().compact(),
                    )
                }
                if (previewDescription != null) {
                    Text(
                        text = previewDescription.trim(),
                        modifier = Modifier.paddingFromBaseline(bottom = 14.dp),
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 3,
                        style = MaterialTheme.typography.labelLarge.compact(),
                    )
                }
                val displayUrl = (linkPreview.matchedUrl ?: linkPreview.url)
                    ?.removePrefix("https://")
                    ?.removeSuffix("/")
                    ?: stringResource(R.string.search_result_title_fallback_broken_link)
                Text(
                    text = displayUrl,
                    modifier = Modifier.alpha(0.5f),
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge.compact(),
                )
            }
            // Decided from the path after the download check, so it appears whenever no thumbnail
            // path is available.
            if (noImage) {
                Icon(
                    painter = painterResource(R.drawable.chrome_24px),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 18.dp)
                        .size(24.dp),
                    tint = iconTint,
                )
            }
        }
    }
}

fun sampleLinkPreview(
    isOwnMessage: Boolean,
    hasImage: Boolean,
): LinkPreviewEntity {
    // A resource URI, so the composable shows it directly without creating an AttachmentViewModel.
    val imageUri = if (hasImage) "android.resource://com.fenlavel.android/drawable/2131230988" else null
    val title = if (isOwnMessage || !hasImage) "Link title" else "Bangkok Supper Club's New View of Thai Food - Resy | Right This Way"
    val description = if (isOwnMessage) "Description" else null
    // 882 by 552 clears the 100 width threshold, so sample thumbnails are rendered.
    val imageWidth = if (hasImage) 882 else null
    val imageHeight = if (hasImage) 552 else null
    val imageMimeType = if (hasImage) "image/png" else null
    return LinkPreviewEntity(
        matchedUrl = "https://www.messenger.example/faq#how-does-it-connect-to-encrypted-chat-networks",
        url = "https://www.messenger.example/faq#how-does-it-connect-to-encrypted-chat-networks",
        title = title,
        description = description,
        width = imageWidth,
        height = imageHeight,
        localThumbnailPath = imageUri,
        localFaviconPath = null,
        brandColor = null,
        type = imageMimeType,
    )
}

/**
 * Used as the thumbnail's height.
 */
val PreviewWidth = 154.dp
/**
 * Added to the clip width, and half of it sets the card's side offset.
 */
val PreviewPadding = 16.dp
