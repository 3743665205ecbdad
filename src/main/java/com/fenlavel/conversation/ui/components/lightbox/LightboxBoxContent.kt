/*
 * Composes one lightbox page: a box whose size follows the scale animation's progress between the
 * media's own size and the container, shifted and scaled by a bounded transform. The box holds the
 * Lightbox and its media, and the playback controls are composed after it. While a horizontal
 * swipe offset exists, the previous and next items are also composed on either side. Most inputs
 * are shared MutableStates passed on to children, and the swipe offset is cleared whenever the
 * container size or density changes.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.round
import coil3.ImageLoader
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.util.PlayerController
import com.google.android.exoplayer2.PlaybackException
import kotlin.math.roundToInt

class LightboxBoxContent(
    val scaleAnimation: Animatable<TransformState, *>,
    val density: Density,
    val isVideo: Boolean,
    val alphaScale: Float,
    val isLoading: MutableState<Boolean>,
    val pageIndex: MutableIntState,
    val swiperState: MutableLongState,
    val dismissState: MutableLongState,
    val playbackError: MutableState<PlaybackException?>,
    val mediaItem: MediaItemState,
    val isVisible: MutableState<Boolean>,
    val showControls: MutableState<Boolean>,
    val controlsOffset: Float,
    val isPlaying: MutableState<Boolean>,
    val swipeOffset: MutableState<Offset?>,
    val mediaSize: IntSize,
    val attachment: AttachmentViewModel,
    val isFullscreen: MutableState<Boolean>,
    val canShow: MutableState<Boolean>,
    val playerController: PlayerController,
    val imageLoader: ImageLoader,
    val zoomLimits: MutableState<ZoomLimits>,
    val savedTransform: MutableState<TransformState>,
    val loadError: MutableState<Boolean>,
    val reloadKey: MutableIntState,
    val viewModel: ConversationViewModel,
    val previousItem: State<MediaItemState?>,
    val nextItem: State<MediaItemState?>
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Sizes come from lerpFloat driven by animation progress, between the media size converted
        // from pixels to dp (400 px at density 2 is 200 dp) and the container's maximum.
        val width = lerpFloat(
            scaleAnimation.value.progress,
            with(density) { mediaSize.width.toDp() },
            scope.maxWidth
        )
        val maxHeight = scope.maxHeight
        val height = lerpFloat(
            scaleAnimation.value.progress,
            with(density) { mediaSize.height.toDp() },
            maxHeight
        )
        // Keyed on container size and density, so it also runs on first composition and drops a
        // swipe offset measured against an old layout; the neighbours below are then not shown
        // until a new offset is set.
        LaunchedEffect(scope.maxWidth, scope.maxHeight, density) {
            swipeOffset.value = null
        }
        val transform = rememberBoundedTransform(
            scaleAnimation.value,
            with(density) { scope.maxWidth.toPx() }.roundToInt()
        )
        // Remembered so the same block instance reaches graphicsLayer until the transform, isVideo
        // or alphaScale changes; isVideo is what enables dimming by alphaScale.
        val layerBlock = remember(transform, isVideo, alphaScale) {
            GraphicsLayerBlock(transform, isVideo, alphaScale)
        }
        // Offset comes before graphicsLayer, so the translation is not itself scaled, and the
        // lambda form reads transform.offset at placement time.
        Box(
            modifier = Modifier
                .offset { transform.offset.round() }
                .graphicsLayer(layerBlock)
                .size(width, height),
            contentAlignment = Alignment.Center
        ) {
            // The first callback stores the current animation value in savedTransform, play and
            // pause go through playerController, and the trailing content draws the media itself.
            Lightbox(
                mediaItem,
                scaleAnimation.value,
                attachment,
                zoomLimits.value.maxScale,
                isLoading,
                isVisible,
                showControls,
                swiperState,
                dismissState,
                isPlaying,
                playbackError,
                isFullscreen,
                canShow,
                { savedTransform.value = scaleAnimation.value },
                false,
                { playerController.play() },
                { playerController.pause() },
                0f,
                imageLoader
            ) {
                LightboxMediaContent(
                    mediaItem,
                    scaleAnimation,
                    scope,
                    loadError,
                    reloadKey,
                    isLoading,
                    viewModel,
                    zoomLimits
                )
            }
        }
        // The neighbour transform goes only to the previous item when neighborIsPrevious is true,
        // and otherwise only to the next item.
        val neighborTransform = mediaItem.neighborTransform
        val neighborIsPrevious = mediaItem.neighborIsPrevious
        // Loading, page index, swiper and dismiss values are read here as plain values, so changes
        // to them recompose this content; isVisible, showControls and isPlaying are passed on as
        // states.
        PlaybackControls(
            scope,
            mediaItem,
            scaleAnimation.value,
            isVisible,
            isLoading.value,
            showControls,
            controlsOffset,
            pageIndex.intValue,
            zoomLimits.value.maxScale,
            swiperState.longValue,
            dismissState.longValue,
            playbackError.value,
            isPlaying
        )
        // While swiping, the neighbouring items follow the horizontal offset on either side.
        val swipeX = swipeOffset.value?.x
        if (swipeX != null) {
            // The previous item receives the negated horizontal offset; its flag is true only
            // while the current scale lies within 1..maxScale, for example scale 1.5 with maxScale
            // 3.
            val previousMaxScale = zoomLimits.value.maxScale
            val previousScale = scaleAnimation.value.scale
            AdjacentMedia(
                previousItem.value,
                scaleAnimation.value,
                if (neighborIsPrevious) neighborTransform else null,
                viewModel,
                playerController,
                scope.maxWidth,
                maxHeight,
                -swipeX,
                imageLoader,
                1f <= previousScale && previousScale <= previousMaxScale,
                false,
                androidx.camera.camera2.internal.z1_2.R(Modifier, 1.0f)
            )
            val nextMaxScale = zoomLimits.value.maxScale
            val nextScale = scaleAnimation.value.scale
            // The next item receives the swipe offset unchanged, and true where the previous item
            // receives false.
            AdjacentMedia(
                nextItem.value,
                scaleAnimation.value,
                if (neighborIsPrevious) null else neighborTransform,
                viewModel,
                playerController,
                scope.maxWidth,
                maxHeight,
                swipeX,
                imageLoader,
                1f <= nextScale && nextScale <= nextMaxScale,
                true,
                androidx.camera.camera2.internal.z1_2.R(Modifier, -1.0f)
            )
        }
    }
}
