/*
 * Helpers for a sticker editor screen that fit the canvas to the box's pixel size, reset the
 * transform, load the sticker image and report errors. The image is decoded from the state's uri
 * on the IO dispatcher and published, possibly null, into a state flow. The error helper shows the
 * message with an OK action, then clears it.
 */
package com.fenlavel.stickers


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

private fun updateCanvasForBoxSize(
    editedBitmap: ImageBitmap?,
    density: Density,
    updateCanvas: (widthPx: Float, heightPx: Float, fallbackScale: Float) -> Unit,
    boxScope: BoxWithConstraintsScope,
    fallbackScale: Float,
) {
    // Without a bitmap there is nothing to fit, so the canvas is left unchanged.
    if (editedBitmap == null) return
    val widthPx = with(density) { boxScope.maxWidth.toPx() }
    val heightPx = with(density) { boxScope.maxHeight.toPx() }
    updateCanvas(widthPx, heightPx, fallbackScale)
}

private fun applyInitialTransform(
    transform: (scale: Float, panX: Float, panY: Float, rotation: Float) -> Unit,
    fallbackScale: Float,
) {
    // Resets to the fallback scale with zero pan and rotation.
    transform(fallbackScale, 0f, 0f, 0f)
}

private suspend fun loadStickerBitmap(
    context: Context,
    state: StickerEditorState,
): Bitmap? =
    withContext(Dispatchers.IO) {
        // Null if the resolver gives no stream or decoding fails; use closes the stream either
        // way.
        context.contentResolver.openInputStream(state.uri)?.use { BitmapFactory.decodeStream(it) }
    }

private suspend fun loadStickerBitmapInto(
    bitmapState: MutableStateFlow<Bitmap?>,
    context: Context,
    state: StickerEditorState,
) {
    // A failed load overwrites any earlier bitmap with null.
    bitmapState.value = loadStickerBitmap(context, state)
}

private suspend fun showStickerError(
    state: StickerEditorState,
    snackbarHostState: SnackbarHostState,
    context: Context,
    dismissError: () -> Unit,
) {
    val err = state.error
    // Null, empty or whitespace-only errors show nothing and are not dismissed.
    if (!err.isNullOrBlank()) {
        snackbarHostState.showSnackbar(
            message = err,
            actionLabel = context.getString(R.string.ok),
            duration = SnackbarDuration.Long,
        )
        // showSnackbar suspends until the snackbar ends, so the error is cleared only afterwards.
        dismissError()
    }
}
