/*
 * Builds an avatar crop box. It measures the box in pixels and works out two scales: one that fits
 * the image in the box, with width and height swapped on quarter turns, and a smaller floor scale
 * for the circle inside the stroke. Pinch and drag gestures go to a transform handler built from
 * the crop bounds, circle length, image, floor scale and onCropChanged. Two launched effects rerun
 * when the box, floor scale or rotation change. The image is drawn only when present, but the crop
 * overlay is drawn every time.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalDensity
import com.fenlavel.chat.booper.util.ImageTransformer
import kotlin.math.min

class AvatarBoxContent(
    val image: ImageBitmap?,
    val rotation: Float,
    val cropBounds: ImageTransformer.Options2,
    val onCropChanged: io.q_2,
    val content: (Int, Int, Float) -> Unit,
    ) : (BoxWithConstraintsScope) -> Unit {

    @Composable
    override operator fun invoke(it: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        val strokeWidthPx = with(density) { AvatarStrokeWidth.toPx() }
        val boxWidthPx = with(density) { it.maxWidth.roundToPx() }
        val boxHeightPx = with(density) { it.maxHeight.roundToPx() }
        // The shorter side bounds the square crop area, e.g. a 400×300 px box gives 300.
        val screenLength = min(boxWidthPx, boxHeightPx).toFloat()
        // A quarter turn swaps the image's width and height.
        val (imageWidth, imageHeight) = when {
            image == null -> null to null
            // Only exactly 90, 270 or -90 count as quarter turns; values such as -270 or 450 fall
            // to the unswapped branch.
            rotation == 90f || rotation == 270f || rotation == -90f ->
                image.height to image.width

            else -> image.width to image.height
        }

        // The stroke is taken off both sides, so a 300 px length with a 4 px stroke leaves 292 px
        // for the circle.
        val avatarLength = screenLength - (strokeWidthPx * 2)
        // Fits the rotated image inside the whole box, e.g. a 400×300 box and an 800×1200 image
        // give min(0.5, 0.25) = 0.25; with no image it falls back to 1.
        val initialScale = remember(boxWidthPx, boxHeightPx, imageWidth, imageHeight) {
            if (imageWidth != null && imageHeight != null) {
                min(boxWidthPx / imageWidth.toFloat(), boxHeightPx / imageHeight.toFloat())
            } else {
                1f
            }
        }

        // Uses the unrotated image size against the circle, e.g. 292 px on 800×1200 gives
        // min(0.365, 0.243) ≈ 0.243.
        val minScale = remember(image, avatarLength) {
            if (image == null) 1f
            else min(avatarLength / image.width, avatarLength / image.height)
        }

        // The handler is rebuilt when any of its five inputs changes, so gestures see the current
        // bounds and scales.
        val transformState = rememberTransformableState(
            remember(cropBounds, avatarLength, image, minScale, onCropChanged) {
                AvatarTransformLambda(cropBounds, avatarLength, image, minScale, onCropChanged)
            }
        )

        // Restarts when the floor scale or box size changes, and hands the content callback the
        // box size and floor scale.
        LaunchedEffect(minScale, boxWidthPx, boxHeightPx) {
            avatarBoxCenterEffect(content, boxWidthPx, boxHeightPx, minScale)
        }

        LaunchedEffect(initialScale, rotation) {
            avatarBoxRotationEffect(onCropChanged, initialScale, rotation)
        }

        // With no image nothing is drawn or made transformable.
        if (image != null) {
            val modifier = Modifier.fillMaxSize().transformable(transformState)

            // The draw callback is cached per crop bounds and image, so recompositions that change
            // neither reuse it.
            remember(cropBounds, image) {
                ChatEventBase(cropBounds, 0, image)
            }.let {
                Canvas(modifier, it)
            }
        }

        AvatarCropOverlay(strokeWidthPx, 48, AvatarCropOverlayContent)
    }
}
