/*
 * Renders an image or video message as a Compose bubble, or nothing for text and notice messages.
 * Until a manual download is accepted, it shows a sized placeholder. After that it gets an
 * AttachmentViewModel from Koin, keyed so that a local upload keeps the same instance when its uri
 * changes to a remote one. It then draws the thumbnail, the play overlay and the forward button.
 * The helper extensions at the end pick the aspect ratio and pixel size from image content first
 * and fall back to video content.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import com.fenlavel.chat.booper.attachments.toThumbnailMetadata
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.ui.components.content.util.ThumbnailContent
import com.fenlavel.conversation.ui.components.content.util.VisualMediaDownloadRequiredContent
import com.fenlavel.conversation.ui.components.content.util.calculateThumbnailModifier
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.LoadState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.UploadProgressStateHolder
import com.fenlavel.conversation.util.toMediaModel
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.theme.Dimensions
import com.fenlavel.ui.dashedBorder
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Image/video message bubble.
 *
 * Shows a download-required placeholder until the download is accepted, otherwise the thumbnail
 * content backed by an [AttachmentViewModel], with a play overlay and an optional forward button.
 */
@Composable
fun ImageBubble(
    modifier: Modifier,
    maxWidth: Dp,
    message: MessageEntity,
    getUploadProgressStateHolder: (String) -> UploadProgressStateHolder,
    showForwardButton: Boolean,
    isSelecting: Boolean,
    forwardListener: MessageForwardListener?,
    messageSendStatus: MessageSendState,
    obscureMessageState: ObscureMessageState = rememberObscureMessageState(false),
    requiresManualDownload: Boolean,
    isSticker: Boolean = message.isSticker(),
    minWidth: Dp = if (isSticker) MediaSize.StickerMinWidth else MediaSize.MinWidth,
    minHeight: Dp = if (isSticker) MediaSize.StickerMinHeight else MediaSize.MinHeight,
    maxHeight: Dp = if (isSticker) MediaSize.StickerMaxHeight else MediaSize.MaxHeight,
    fixedSize: DpSize? = null,
    allowObscure: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // Text and notice messages return before any state is remembered, so they compose nothing
    // here.
    if (message.type == MessageContentType.TEXT || message.type == MessageContentType.NOTICE) {
        return
    }

    val echoInfo = message.echoInfo
    val isPending = echoInfo != null && echoInfo.isPending()
    val isScheduled = echoInfo != null && echoInfo.isScheduled()
    // A dashed border is used only for pending or scheduled echoes; a null brush later also
    // selects the normal bubble shape instead of the small rounded one.
    val borderBrush = if (isPending || isScheduled) {
        MediaBorderDefaults.brush(true, message.isOutgoing, isScheduled)
    } else {
        null
    }
    // Media that is still pending or scheduled is shown narrower
    val effectiveMaxWidth = if (isPending || isScheduled) min(50.dp, maxWidth) else maxWidth

    val isOutgoing = message.isOutgoing
    val bubbleShape = mediaBubbleShape(isOutgoing)
    val media = message.toMediaModel()
    // Without a media model, playability falls back to whether the message type is VIDEO.
    val isPlayable = media?.isPlayable ?: (message.type == MessageContentType.VIDEO)

    // Starts accepted when no manual download is required; the flag has no remember keys, so once
    // set it stays for this call site across recompositions.
    var isDownloadAccepted by remember { mutableStateOf(!requiresManualDownload) }

    if (!isDownloadAccepted) {
        // Falls back to width divided by height, so a 1920 by 1080 image gives about 1.78.
        val aspectRatio = message.getAspectRatio() ?: message.getSize()?.let { it.width / it.height }
        // Only the first component of the result is used, and it is recomputed only when one of
        // the listed inputs changes.
        val (sizeModifier) = remember(aspectRatio, effectiveMaxWidth, fixedSize, minWidth, minHeight, maxHeight, bubbleShape) {
            calculateThumbnailModifier(
                aspectRatio,
                effectiveMaxWidth,
                fixedSize,
                minWidth,
                minHeight,
                maxHeight,
                bubbleShape,
                true,
                false,
                "blocked_${message.originalId}",
            )
        }
        VisualMediaDownloadRequiredContent(
            modifier.then(sizeModifier),
            message.toThumbnailMetadata(),
            isPlayable,
            media != null && media.autoPlays,
            false,
            onDownload = { isDownloadAccepted = true },
            isSelected = false,
            onClick = onClick,
        )
        return
    }

    // Remembered once, so a local upload keeps its key after the uri switches to the remote one
    val isLocalFile = remember { media?.uri?.startsWith("file://") == true }
    // A local file gives a key like "message_42", and a remote one gives "uri_" followed by the
    // uri, so separate bubbles showing the same remote uri share one view model.
    val viewModelKey = if (isLocalFile) "message_${message.id}" else "uri_${media?.uri}"

    // With no media model there is no view model, and the rendering block below is skipped
    // entirely.
    val attachmentViewModel = if (media == null) {
        null
    } else {
        koinViewModel<AttachmentViewModel>(
            key = viewModelKey,
            parameters = { parametersOf(media) },
        )
    }

    // Runs only when the user had to accept the download; because it is keyed on the view model
    // instance, startDownload runs once per instance rather than on every recomposition.
    if (requiresManualDownload && attachmentViewModel != null) {
        LaunchedEffect(attachmentViewModel) {
            attachmentViewModel.startDownload()
        }
    }

    // When the remembered value says local but the current uri is no longer a file uri, a second
    // view model is also created under the remote key. A later composition that computes "uri_"
    // keys then finds an existing instance.
    if (isLocalFile) {
        val remoteUri = media?.uri
        if (media != null && remoteUri != null && !remoteUri.startsWith("file://")) {
            val preCacheVm = koinViewModel<AttachmentViewModel>(
                key = "uri_$remoteUri",
                parameters = { parametersOf(media) },
            )
            // The effect only logs; creating the view model above is what matters.
            LaunchedEffect(preCacheVm) {
                Timber.d("Pre-cache outgoing media VM for room-re-open: $preCacheVm")
            }
        }
    }

    if (attachmentViewModel != null && media != null) {
        // Any load state other than Success counts as not loaded, which hides the play overlay and
        // the forward button.
        val isLoaded = attachmentViewModel.loadState.collectAsState().value is MediaLoadState.Success
        var boxModifier: Modifier = Modifier.wrapContentSize()
        // The border adds 8dp of end padding inside the wrapping box, and the thumbnail shape
        // becomes corners of 8 percent instead of the bubble shape.
        if (borderBrush != null) {
            val borderShape = RoundedCornerShape(Dimensions.CornerRadiusSmall)
            boxModifier = boxModifier.then(
                Modifier.dashedBorder(
                    shape = borderShape,
                    strokeWidth = MediaBorderDefaults.Width,
                    dashLength = MediaBorderDefaults.Width,
                    brush = borderBrush,
                ).padding(end = 8.dp)
            )
        }
        Box(modifier = boxModifier) {
            var isPlaying by remember { mutableStateOf(false) }
            ThumbnailContent(
                effectiveMaxWidth,
                attachmentViewModel,
                media.autoPlays,
                media.isAnimated,
                media.isPlayable,
                modifier,
                fixedSize,
                size = message.getSize(),
                thumbnailMetadata = message.toThumbnailMetadata(),
                aspectRatio = message.getAspectRatio(),
                minWidth = minWidth,
                minHeight = minHeight,
                maxHeight = maxHeight,
                shape = if (borderBrush == null) bubbleShape else RoundedCornerShape(8),
                obscureMessageState = obscureMessageState,
                allowObscure = allowObscure,
                onPlayingChanged = { isPlaying = it },
                onClick = onClick,
            )
            // While sending, the overlay depends on the upload holder for originalId reaching
            // Completed instead of on the attachment load state.
            if (messageSendStatus is MessageSendState.Sending) {
                if (getUploadProgressStateHolder(message.originalId).state.collectAsState().value is LoadState.Completed &&
                    isPlayable && !media.autoPlays && !isPlaying
                ) {
                    VideoIndicationOverlay()
                }
            } else {
                // The overlay is hidden for auto-playing media and while playback reported through
                // onPlayingChanged is active.
                if (isPlayable && isLoaded && !media.autoPlays && !isPlaying) {
                    VideoIndicationOverlay()
                }
            }
            // Shown only for incoming messages; it is visible only when loaded and not in
            // selection mode, and it is enabled only when a listener exists.
            if (showForwardButton && !isOutgoing) {
                ForwardMediaButton(
                    isLoaded && !isSelecting,
                    Modifier.padding(horizontal = 48.dp).align(Alignment.CenterEnd),
                    enabled = forwardListener != null,
                    onClick = { forwardListener?.onForward(message) },
                )
            }
        }
    }
}

/**
 * Image content wins even when video content is also present.
 */
fun MessageEntity.getAspectRatio(): Float? {
    // Try image first, then video
    imageContent?.aspectRatio?.let { return it }
    return videoContent?.aspectRatio
}

/**
 * An image with only one dimension set falls through to the video dimensions instead of returning
 * null.
 */
fun MessageEntity.getSize(): Size? {
    imageContent?.let { image ->
        sizeOrNull(image.width, image.height)?.let { return it }
    }
    val video = videoContent ?: return null
    // Video dimensions are converted with toInt before use.
    return sizeOrNull(video.width?.toInt(), video.height?.toInt())
}

/**
 * A size is built only when both dimensions are present, and a single missing value gives null.
 */
fun sizeOrNull(width: Int?, height: Int?): Size? {
    if (width != null && height != null) {
        return Size(width.toFloat(), height.toFloat())
    }
    return null
}
