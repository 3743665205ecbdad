/*
 * Draws the image for one EventImageSource inside a Coil subcompose image scope. Empty draws
 * nothing. The blur-hash fallback is drawn through the scope's own content with a fade effect, and
 * the remaining sources become an Rlottie animation, a Lottie animation or a video GIF. Every
 * invocation first starts loadThumbnailState keyed on the source. The caller owns the MutableState
 * holders for loaded, placeholder and error state, and the branches read them or pass them on.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.animation.core.d2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope
import coil3.request.ImageRequest
import com.airbnb.lottie.RenderMode
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.compose.LottieAnimation
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.ui.components.message.ObscureMessageState
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.datastore.readValue

class ThumbnailStateContent(
  private val cacheKey: String?,
  private val loadState: MediaState,
  private val imageScope: SubcomposeAsyncImageScope,
  private val modifier: Modifier,
  private val isLoaded: MutableState<Boolean>,
  private val imageRequest: ImageRequest?,
  private val animationSpec: d2_2,
  private val targetSize: Float?,
  private val attachment: AttachmentViewModel?,
  private val attachmentOptions: ThumbnailMetadata,
  private val sizeDp: Float,
  private val placeholderState: MutableState<Any?>,
  private val errorState: MutableState<Any?>,
  private val sizeModel: ObscureMessageState
) : Function3<EventImageSource, Composer, Int, Unit> {

  @Composable
  override operator fun invoke(
    state: EventImageSource,
    composer: Composer,
    changed: Int
  ) {
    // Runs for every source, including Empty, before any branch draws.
    LaunchedEffect(state) {
      loadThumbnailState(state, cacheKey, loadState)
    }
    when (state) {
      EventImageSource.Empty -> {
        // pass
      }
      EventImageSource.BlurHashFallbackSource -> {
        imageScope.SubcomposeAsyncImageContent(
          modifier = modifier
        )
        val pref = isLoaded
        // The fade is started only while isLoaded is false. Keying it on imageRequest restarts it
        // when the request changes.
        if (!pref.value) {
          LaunchedEffect(imageRequest) {
            loadThumbnailFade(animationSpec, pref)
          }
        }
      }
      is EventImageSource.RlottieSource -> {
        RlottieAnimation(
          path = state.source,
          sizeDp = sizeDp,
          autoPlay = false,
          modifier = modifier,
          cacheKey = cacheKey,
          onClick = if (targetSize == null) {
            onClick@{ url ->
              onLinkClick(attachment, attachmentOptions, url)
            }
          } else {
            null
          }
        )
      }
      is EventImageSource.LottieSource -> {
        // The debug preference forces software rendering. Otherwise Lottie chooses automatically.
        val pref = DebugPrefs.lottieForceSwRenderer.readValue()
        val renderMode = if (pref) RenderMode.SOFTWARE else RenderMode.AUTOMATIC
        // Keyed on the render mode, so toggling the preference reruns loadLottieMode with the new
        // mode.
        LaunchedEffect(renderMode) {
          loadLottieMode(cacheKey, renderMode)
        }
        LottieAnimation(
          composition = state.composition,
          renderMode = renderMode,
          modifier = modifier
        )
      }
      is EventImageSource.VideoGifSource -> {
        // obscureProgress is read as a value during composition, so a change to it recomposes this
        // branch.
        ThumbnailContentVideoGif(
          cacheKey = cacheKey,
          placeholderState = placeholderState,
          errorState = errorState,
          modifier = modifier,
          obscureProgress = sizeModel.obscureProgress.value,
          fullResState = state.fullResState
        )
      }
    }
  }
}
