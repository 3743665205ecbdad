/*
 * Draws the UI for one MediaState of an attachment image. Pending shows a spinner, a prevented
 * download shows a download-required placeholder, and errors show an error placeholder. Lottie,
 * loaded-thumbnail and some painter-error states start keyed side effects that hand the state to
 * loadLottieOverlay, loadImageState or loadErrorResult. All layout values and callbacks are fixed
 * at construction, and the object is called as a composable function of (state, composer,
 * changed). The body never uses composer or changed.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil3.compose.SubcomposeAsyncImageScope
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.ui.components.content.util.MediaState.ThumbnailStateLoaded

class ImageStateContent(
  private val imageScope: SubcomposeAsyncImageScope?,
  private val sizeOverride: Float?,
  private val padding: Float,
  private val label: String,
  private val horizontalPadding: Float,
  private val verticalPadding: Float,
  private val borderWidth: Float,
  private val attachment: AttachmentViewModel,
  private val attachmentOptions: ThumbnailMetadata,
  private val modifier: Modifier,
  private val showFallback: Boolean,
  private val onRetry: Function0<Unit>?,
  private val isFullSize: Boolean,
  private val isBlurred: Boolean,
  private val attachmentContent: MediaLoadState?,
) : Function3<MediaState, Composer, Int, Unit> {

  @Composable
  override operator fun invoke(state: MediaState, composer: Composer, changed: Int) {
    when (state) {
      is MediaState.Pending -> {
        // A full-size view that has thumbnail metadata draws nothing while pending. Otherwise a
        // spinner is centred in the modifier's Box.
        if (attachmentOptions.thumbnail == null || !isFullSize) {
          Box(modifier) {
            // Only a progress strictly between 0 and 1 is shown as determinate
            val progress = (attachmentContent as? MediaLoadState.Downloading)?.progress
              ?.takeIf { it > 0.0 && it < 1.0 }
            // A progress of 0.0, 1.0 or any non-Downloading state gives an indeterminate spinner.
            // A progress of 0.42 gives a determinate spinner at 42%.
            if (progress == null) {
              CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else {
              CircularProgressIndicator(
                progress = { progress.toFloat() },
                modifier = Modifier.align(Alignment.Center),
              )
            }
          }
        }
      }

      is MediaState.DownloadPrevented -> {
        // Tapping the download action calls attachment::download, and onRetry is passed as the
        // separate onClick handler.
        VisualMediaDownloadRequiredContent(
          modifier,
          attachmentOptions,
          showFallback,
          isBlurred,
          state.clearedLocalMedia,
          false,
          true,
          attachment::download,
          onClick = onRetry,
        )
      }

      is MediaState.ErrorState -> {
        // A reload action is offered only for ModelError. Painter errors get null.
        val onReload = if (state is MediaState.ModelError) attachment::retryLoad else null
        // The flag is true for ModelError, or for a PainterError whose load state is Error. A
        // PainterError over a Loaded state passes false.
        ThumbnailErrorContent(
          modifier,
          attachmentOptions,
          showFallback,
          state is MediaState.ModelError ||
              (state is MediaState.PainterError && state.loadState is MediaLoadState.Error),
          onReload,
          onRetry,
        )
        // Only a painter failure on media already reported as Loaded sends the painter result on
        // to loadErrorResult.
        if (state is MediaState.PainterError &&
          (state.loadState is MediaLoadState.Loaded)
        ) {
          val result = state.painterState.result
          // Keyed on the painter result, so the effect reruns when that result changes rather than
          // on every recomposition.
          LaunchedEffect(result) {
            loadErrorResult(
              result = result,
              label = label,
              state = state,
              attachmentOptions = attachmentOptions,
              attachment = attachment,
            )
          }
        }
      }

      is MediaState.Lottie -> {
        // Restarts loadLottieOverlay whenever the composition or sizeOverride changes.
        LaunchedEffect(
          state.composition,
          sizeOverride,
        ) {
          loadLottieOverlay(
            sizeOverride = sizeOverride,
            state = state,
            attachment = attachment,
            attachmentOptions = attachmentOptions,
          )
        }
      }

      is MediaState.Rlottie,
      is MediaState.VideoGif,
      is MediaState.HiddenPainterError,
        -> {
        // pass
      }

      is ThumbnailStateLoaded -> {
        // Keyed on the whole loaded state, so any unequal new state restarts loadImageState with
        // the current layout values.
        LaunchedEffect(state) {
          loadImageState(
            imageScope = imageScope,
            sizeOverride = sizeOverride,
            padding = padding,
            label = label,
            horizontalPadding = horizontalPadding,
            verticalPadding = verticalPadding,
            borderWidth = borderWidth,
            attachment = attachment,
            attachmentOptions = attachmentOptions,
            thumbnailState = state
          )
        }
      }
    }
  }
}
