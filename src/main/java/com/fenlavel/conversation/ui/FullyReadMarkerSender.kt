/*
 * Draws a full-screen scrim that dismisses on a back press or a tap. BlueOverlay draws a
 * brush-filled Box faded by alpha. On API levels below 31 without hardware acceleration it first
 * emits BlueOverlayBlur, which shows a blurred snapshot of the current view made with
 * RenderScript.
 */
package com.fenlavel.conversation.ui

import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.core.view.drawToBitmap
import coil3.compose.rememberAsyncImagePainter

@Composable
fun BlueOverlay(
    alpha: Float = 1f,
    brush: Brush,
    enabled: Boolean = true,
    backHandlerEnabled: Boolean = true,
    onDismiss: () -> Unit
) {
    // Back handling does not depend on enabled, so back can still dismiss the overlay while taps
    // are disabled.
    BackHandler(enabled = backHandlerEnabled) { onDismiss() }
    val view = LocalView.current
    // Without hardware acceleration on older devices, a blurred snapshot of the view is drawn underneath
    if (Build.VERSION.SDK_INT < 31 && !view.isHardwareAccelerated) {
        BlueOverlayBlur()
    }
    // Alpha is applied through a graphics layer, so the whole brush fades together. The clickable
    // has a null indication, so taps show no ripple.
    Box(
        modifier = Modifier
            .graphicsLayer { this.alpha = alpha }
            .fillMaxSize()
            .background(brush)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onDismiss
            )
    )
}

@Composable
fun BlueOverlayBlur() {
    val localView = LocalView.current
    // The snapshot is taken once per view and kept across recompositions, so later changes to the
    // view do not appear in the blur.
    val viewBitmap = remember(localView) {
        try {
            val bitmap = localView.drawToBitmap()
            val script = RenderScript.create(localView.context)
            val input = Allocation.createFromBitmap(script, bitmap)
            val output = Allocation.createFromBitmap(script, bitmap)
            val blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script))
            // 25 is the largest radius that ScriptIntrinsicBlur accepts.
            blur.setRadius(25f)
            blur.setInput(input)
            blur.forEach(output)
            blur.destroy()
            // Copying the result back into the snapshot bitmap lets every RenderScript object be
            // destroyed before the bitmap is returned.
            output.copyTo(bitmap)
            output.destroy()
            input.destroy()
            script.destroy()
            bitmap
        } catch (e: Throwable) {
            qs.a_2.a.m("BlueOverlay")
            qs.a_2.a.d(e)
            null
        }
    }
    if (viewBitmap != null) {
        Image(
            painter = rememberAsyncImagePainter(viewBitmap),
            contentDescription = null
        )
    }
}
