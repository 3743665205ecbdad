/*
 * Shows the image being turned into a sticker and converts touch gestures into transform
 * callbacks. Until the state holds an edited bitmap, it loads sourceUri with Coil and reports each
 * load state through onImageState. Once a bitmap exists, it draws that bitmap on a Canvas with the
 * current options and sends pinch, pan and rotate gestures to onTransform. onCanvasSized reports
 * the box size and fit scale whenever the scale, the constraints or the state change.
 */
package com.fenlavel.stickers

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.nativeCanvas
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.allowConversionToBitmap
import coil3.request.allowHardware
import com.fenlavel.chat.booper.util.ImageTransformer.Options
import app.sticker.crop.EditorState
import kotlin.math.min

@Composable
internal fun BoxWithConstraintsScope.StickerPreviewBox(
    state: EditorState.Ready,
    imageConfig: Options,
    onTransform: (Float, Float, Float, Float) -> Unit,
    onCanvasSized: (Int, Int, Float) -> Unit,
    onImageState: (AsyncImagePainter.State) -> Unit,
) {
    // Each gesture event gives the zoom factor, the pan offset and the rotation change since the
    // previous event, and these are forwarded as four floats.
    val transformState =
        rememberTransformableState { zoomChange, panChange, rotationChange ->
            onTransform(zoomChange, panChange.x, panChange.y, rotationChange)
        }
    // Scale that fits the bitmap into the available space
    val displayScale =
        remember(constraints, state) {
            val bitmap = state.editedBitmap
            if (bitmap == null) {
                1f
            } else {
                min(
                    constraints.maxWidth.toFloat() / bitmap.width,
                    constraints.maxHeight.toFloat() / bitmap.height,
                )
            }
        }
    LaunchedEffect(displayScale, constraints, state) {
        onCanvasSized(constraints.maxWidth, constraints.maxHeight, displayScale)
    }
    val bitmap = state.editedBitmap
    if (bitmap == null) {
        // Hardware bitmaps are disabled and bitmap conversion is allowed, so the decoded image is
        // a software bitmap whose pixels can be read.
        val imgRequest =
            ImageRequest
                .Builder(LocalContext.current)
                .allowConversionToBitmap(true)
                .allowHardware(false)
                .data(state.sourceUri)
                .build()
        AsyncImage(
            model = imgRequest,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            onState = { onImageState(it) },
            contentScale = ContentScale.Fit,
        )
    } else {
        // transformable is attached only in this branch, so gestures have no effect while the
        // source image is still loading.
        Canvas(
            modifier = Modifier.fillMaxSize().transformable(transformState),
        ) {
            drawStickerBitmap(bitmap, imageConfig)
        }
    }
}

/**
 * Draws the edited bitmap as the saved sticker will hold it: centred on the canvas, scaled about
 * the canvas centre, moved by the pan, then turned about the centre (ImageTransformer's order).
 */
private fun androidx.compose.ui.graphics.drawscope.DrawScope.drawStickerBitmap(bitmap: android.graphics.Bitmap, options: Options) {
    val matrix = android.graphics.Matrix().apply {
        // Post operations apply in call order. A 400 by 200 bitmap on a 1000 by 1000 canvas is
        // first moved by (300, 400) to sit centred, and a scale of 2 about (500, 500) then makes
        // it span 100 to 900 horizontally.
        postTranslate((size.width - bitmap.width) / 2f, (size.height - bitmap.height) / 2f)
        postScale(options.scale, options.scale, size.width / 2f, size.height / 2f)
        postTranslate(options.offsetX, options.offsetY)
        postRotate(options.rotation, size.width / 2f, size.height / 2f)
    }
    drawContext.canvas.nativeCanvas.drawBitmap(bitmap, matrix, android.graphics.Paint().apply { isFilterBitmap = true; isAntiAlias = true })
}
