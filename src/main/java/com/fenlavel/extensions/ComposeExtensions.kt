package com.fenlavel.extensions

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp

/**
 * Draws a blurred filled circle by going through the framework paint, where the blur mask filter
 * is set.
 */
fun DrawScope.blurShadowCircle(radius: Dp, color: Color) {
    drawIntoCanvas {
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            // The blur radius is converted from Dp to pixels using the current draw density.
            maskFilter = BlurMaskFilter(radius.toPx(), BlurMaskFilter.Blur.NORMAL)
            this.color = color.toArgb()
        }
        // The radius is half the width, so the circle fills a square area; a taller area leaves
        // the height unused.
        it.drawCircle(size.center, size.width / 2, paint)
    }
}

// Keeps awaiting pointer events in the main pass without handling them.
fun Modifier.capturePointerEvents(): Modifier =
    pointerInput(Unit) {
        awaitPointerEventScope {
            // The loop ends only when the pointerInput coroutine is cancelled.
            while (true) {
                awaitPointerEvent(PointerEventPass.Main)
            }
        }
    }

// A full-screen overlay drawn over the screen's content takes its pointer events, so taps on it do
// not reach what lies under it (written from the composer's attachment viewer; no file holds it).
fun Modifier.fullScreenOverlay(): Modifier = capturePointerEvents()
