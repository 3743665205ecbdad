/*
 * Handles a failed avatar image load by logging the error, drawing the avatar type's fallback and
 * watching the attachment's download so a stored local copy can replace the failed source. The
 * fallback is drawn on each composition of the error state. The download watch runs in an effect
 * and writes any loaded local path into the shared updatedUrl state.
 */
package com.fenlavel.avatars

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Renders the fallback and switches to the local path once the attachment has loaded.
 */
internal class AvatarErrorContent(
    private val logTag: String,
    private val avatarType: AvatarType,
    private val size: Float,
    private val shape: AvatarShape,
    private val tapAction: () -> Unit,
    private val longPressAction: () -> Unit,
    private val avatarName: String,
    private val attachmentViewModel: AttachmentViewModel?,
    private val updatedUrl: MutableState<String>,
) : @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, error: AsyncImagePainter.State.Error) {
        // Timber's tag applies only to the next log call, so it is set right before logging.
        Timber.apply {
            tag(logTag)
            d("failed to load avatar ${error.result.throwable}")
        }
        avatarType.Render(
            scope = scope,
            size = Dp(size),
            shape = shape,
            onClick = tapAction,
            onLongClick = longPressAction,
            alias = "fallback/$avatarName",
        )
        // Keyed on the view model, so a new instance restarts collection and leaving composition
        // cancels it; with no view model nothing is collected.
        LaunchedEffect(attachmentViewModel) {
            attachmentViewModel?.getDownloadProgressFlow()?.onEach {
                if (it is MediaLoadState.Loaded) {
                    it.localPath?.let { path ->
                        updatedUrl.value = path
                    }
                }
            }?.launchIn(this)
        }
    }
}
