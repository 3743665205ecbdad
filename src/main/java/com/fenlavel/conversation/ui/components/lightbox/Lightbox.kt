package com.fenlavel.conversation.ui.components.lightbox

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.database.persistent.messages.VideoMessageContentEntity
import androidx.media3.common.PlaybackException
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The full-screen viewer of [lightboxMessage]'s media over the conversation: the image (a video's
 * thumbnail until its player is ready) fitted on black. Back and the close button clear [lightboxMessage], which closes it.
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
        val isVideoReady = remember(shown.originalId) { mutableStateOf(false) }
        shown.videoContent?.let { LightboxVideo(lightbox, it, isVideoReady) }
        val path = shown.imageContent?.path ?: shown.videoContent?.thumbnail?.path
        if (path != null && !isVideoReady.value) {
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

/**
 * A video's player (LightboxContent's video page): the file downloaded through the conversation's
 * attachment view model of its uri (as the list's bubble asks for it), played once it is loaded,
 * from the start (as the tree's other lightbox, LightboxAnimatedContent, starts playing), with its play/pause and seek bar.
 */
@Composable
private fun BoxScope.LightboxVideo(lightbox: LightboxMessage, video: VideoMessageContentEntity, isVideoReady: MutableState<Boolean>) {
    val attachment = koinViewModel<AttachmentViewModel>(key = video.path) { parametersOf(video.path, video.thumbnail?.path) }
    LaunchedEffect(attachment) { attachment.initiateDownload() }
    // The file's own download state (LightboxContent's video download state); its local path once loaded.
    val state = attachment.getVisibleAttachmentFlow().collectAsState().value
    val url = (state as? MediaLoadState.Loaded)?.localPath.orEmpty()
    val playVideo = remember(url) { mutableStateOf(true) }
    val transform = TransformState(Offset.Zero, 1f, 1f)
    val positionMs = remember { mutableStateOf(0L) }
    val durationMs = remember { mutableStateOf(0L) }
    val seekTo = remember { mutableStateOf<Long?>(null) }
    val error = remember(url) { mutableStateOf<PlaybackException?>(null) }
    val controlsVisible = remember { mutableStateOf(true) }
    LightboxVideoContent(
        lightbox, transform, url, 0.dp, {}, isVideoReady, playVideo, positionMs, durationMs, seekTo, error, controlsVisible,
        false, 1f, {}, {},
    ) {}
    // Its controls (the first commit's VideoPlaybackOverlay): play/pause in the middle, the seek bar above the navigation bar.
    VideoPlaybackOverlay(
        lightbox, transform, isVideoReady, controlsVisible.value, playVideo, if (controlsVisible.value) 1f else 0f,
        WindowInsets.navigationBars.getBottom(LocalDensity.current), 1f, positionMs.value, durationMs.value, error.value, seekTo,
    )
}
