/*
 * Draws a full-screen tinted overlay that calls onDismiss on back press or tap. On devices before
 * Android S whose view is not hardware accelerated, it also composes a blurred screenshot of the
 * current view. BlueOverlay registers the back handler, optionally composes BlurredScreenshot,
 * then emits the tinted clickable Box. BlurredScreenshot captures and blurs the view once with
 * RenderScript and draws nothing if that fails.
 */
package com.fenlavel.conversation.ui

import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.view.drawToBitmap
import coil.compose.rememberAsyncImagePainter
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import logging.Logger

/**
 * Opacity is applied twice. The graphicsLayer alpha scales the whole Box, and the brush itself is
 * drawn at 0.7, so alpha 0.5 gives an effective tint of 0.35.
 */
@Composable
fun BlueOverlay(
    alpha: Float = 1f,
    backgroundBrush: Brush,
    enableClickToDismiss: Boolean = true,
    enableBackHandler: Boolean = true,
    onDismiss: () -> Unit,
) {
    BackHandler(enabled = enableBackHandler) { onDismiss() }

    val view = LocalView.current
    // Without hardware acceleration on older devices, draw a blurred screenshot behind the overlay
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !view.isHardwareAccelerated) {
        BlurredScreenshot()
    }

    Box(modifier = Modifier
        .graphicsLayer {
            this.alpha = alpha
        }
        .fillMaxSize()
        .background(backgroundBrush, alpha = 0.7f)
        .clickable(enabled = enableClickToDismiss, onClick = onDismiss))
}

@Composable
@Suppress("DEPRECATION")
private fun BlurredScreenshot() {
    val view = LocalView.current
    // Keyed on the view, so capture and blur run once per view instance rather than on every
    // recomposition. Any Throwable is logged and yields null.
    val blurredBitmap: Bitmap? = remember(view) {
        try {
            val unblurredBitmap = view.drawToBitmap()
            val rs = RenderScript.create(view.context)
            val srcAllocation =
                Allocation.createFromBitmap(rs, unblurredBitmap)
            val destAllocation =
                Allocation.createFromBitmap(rs, unblurredBitmap)
            // Radius 25 is the largest value ScriptIntrinsicBlur accepts, so this is its strongest
            // blur.
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            theIntrinsic.setRadius(25f)
            theIntrinsic.setInput(srcAllocation)
            theIntrinsic.forEach(destAllocation)
            theIntrinsic.destroy()
            // The blurred pixels are written back into the captured bitmap, so that bitmap is what
            // gets returned. The allocations are destroyed only after this copy, because copyTo
            // needs them alive.
            destAllocation.copyTo(unblurredBitmap)
            destAllocation.destroy()
            srcAllocation.destroy()
            rs.destroy()
            unblurredBitmap
        } catch (e: Throwable) {
            Logger.tag("BlueOverlay")
            Logger.log(e)
            null
        }
    }

    // When capture or blur failed, nothing is drawn and only the tinted Box appears.
    blurredBitmap?.let {
        Image(
            painter = rememberAsyncImagePainter(model = blurredBitmap),
            contentDescription = null
        )
    }
}

/**
 * Both previews turn off back and click dismissal, so onDismiss is an empty lambda.
 */
@Preview
@Composable
private fun InstagramOverlayPreview() {
    BooperTheme {
        BlueOverlay(
            backgroundBrush = Brush.verticalGradient(
                0.4f to Color(0xFFD833A5),
                0.7f to Color(0xFFE6683C),
                1.0f to Color(0xFFF09433),
            ),
            enableBackHandler = false,
            enableClickToDismiss = false,
            onDismiss = {},
        )
    }
}

@Preview
@Composable
private fun FacebookOverlayPreview() {
    BooperTheme {
        BlueOverlay(
            backgroundBrush = Brush.verticalGradient(
                0.4f to Color(0xFF0081FB),
                0.7f to Color(0xFF0081FB),
                1.0f to Color(0xFF0081FB),
            ),
            enableBackHandler = false,
            enableClickToDismiss = false,
            onDismiss = {},
        )
    }
}
