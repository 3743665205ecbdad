/*
 * Private helpers that change StickerEditorViewModel's uiState atomically through update, plus a
 * step that saves a bitmap and then navigates back.
 */
package com.fenlavel.chat.booper.ui.navigation

import android.graphics.Bitmap
import com.fenlavel.stickers.StickerEditorViewModel
import kotlinx.coroutines.flow.update
import logging.Log

private fun StickerEditorViewModel.transformSticker(
    scale: Float,
    offsetX: Float,
    offsetY: Float,
    rotation: Float,
) {
    // update may rerun this lambda under contention, so the log can appear more than once.
    uiState.update {
        it.copy(
            scale = scale,
            offsetX = offsetX,
            offsetY = offsetY,
            rotation = rotation,
        )
            .apply {
                Log.tag("sticker")
                Log.d("transform $this")
            }
    }
}

private fun StickerEditorViewModel.updateCanvasSize(
    w: Float,
    h: Float,
    minS: Float,
) {
    uiState.update {
        // With minS 0.8: scale 1 becomes 0.8, 0.5 becomes 0.8, 1.5 stays 1.5.
        val scale = if (it.scale == 1f) minS else if (it.scale < minS) minS else it.scale
        it.copy(
            scale = scale,
            canvasWidth = w,
            canvasHeight = h,
            canvasMinScale = minS,
        )
            .apply {
                Log.tag("sticker")
                Log.d("updateCanvas $this")
            }
    }
}

private suspend fun StickerEditorViewModel.saveAndNavigateBack(
    bitmap: Bitmap,
    navigateBack: () -> Unit,
) {
    // Navigation happens only after saving returns; a thrown error skips it.
    saveImage(bitmap)
    navigateBack()
}
