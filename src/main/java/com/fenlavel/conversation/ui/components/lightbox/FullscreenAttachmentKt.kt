/*
 * Collects the attachment download state and registers a storage-write permission request whose
 * result goes to the conversation view model. It then hands these, with the media, to
 * LightboxContent inside a background-coloured Surface.
 */
package com.fenlavel.conversation.ui.components.lightbox

import android.Manifest
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.ui.ConversationViewModel
import com.google.accompanist.permissions.rememberPermissionState

@Composable
fun AttachmentPermissionScreen(
    mediaItemState: MediaItemState,
    attachmentViewModel: AttachmentViewModel,
    viewModel: ConversationViewModel,
    playVideo: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    url: String?,
    dismiss: () -> Unit
) {
    // Throws if mediaItemState.media is null, so callers must only show this screen for an item
    // that has media.
    val media = mediaItemState.media!!
    // Reading the collected value makes this composable recompose on each new download state;
    // isLoaded is true only for MediaLoadState.Loaded.
    val mediaLoadState = attachmentViewModel.downloadProgressFlow.collectAsState().value
    val isLoaded = mediaLoadState is MediaLoadState.Loaded
    val rememberPermissionState = rememberPermissionState(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        onPermissionResult = { granted -> viewModel.onStoragePermissionResult(granted) }
    )
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground
    ) {
        // Arguments are passed by position, so their order must match the parameters of
        // LightboxContent.
        LightboxContent(
            playVideo,
            attachmentViewModel,
            media,
            mediaLoadState,
            viewModel,
            mediaItemState,
            rememberPermissionState,
            dismiss,
            url,
            isLoaded
        )
    }
}
