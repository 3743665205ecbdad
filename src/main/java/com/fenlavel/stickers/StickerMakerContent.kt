/*
 * Lays out the sticker maker screen: EditorZoneLayout receives the canvas, the control column and
 * the preview zone, all fed the same uiState, and a pack details sheet is added when the Ready
 * state asks for it. The canvas alpha is animated from the state's loaded and moved flags.
 */
package com.fenlavel.stickers

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImagePainter
import com.fenlavel.media.sticker.ImagePackUsage
import app.sticker.crop.EditorState
import editorui.EditorZoneLayout

@Composable
internal fun StickerMakerContent(
    uiState: EditorState,
    usage: ImagePackUsage,
    padding: PaddingValues,
    onBack: () -> Unit,
    onSave: (String) -> Unit,
    onDelete: (String) -> Unit,
    onDone: () -> Unit,
    onTransform: (Float, Float, Float, Float) -> Unit,
    onCanvasSized: (Int, Int, Float) -> Unit,
    onImageState: (AsyncImagePainter.State) -> Unit,
) {
    // Target alpha for the canvas is 1 until a Ready state has loaded content, 0.4 once content is
    // loaded but not moved, and 0 after it has been moved, so hasContentLoaded and hasContentMoved
    // both true give 0.
    val targetPadding =
        if (uiState is EditorState.Ready) {
            if (uiState.hasContentLoaded) {
                if (uiState.hasContentMoved) 0f else 0.4f
            } else {
                1f
            }
        } else {
            1f
        }

    // Animates toward each new target instead of jumping, so StickerMakerCanvas sees a gradual
    // change whenever the flags flip.
    val alpha by animateFloatAsState(
        targetValue = targetPadding,
        label = "Alpha transition for image",
    )
    EditorZoneLayout(
        canvasContent = {
            StickerMakerCanvas(
                uiState = uiState,
                alpha = alpha,
            )
        },
        controlColumn = {
            StickerMakerControls(
                uiState = uiState,
                usage = usage,
            )
        },
        previewZone = {
            StickerAlteVia(
                uiState = uiState,
                onTransform = onTransform,
                onCanvasSized = onCanvasSized,
                onImageState = onImageState,
            )
        },
    )
    Spacer(Modifier.padding(padding))
    // The sheet appears only for a Ready state with showPackDetailsDialog set; its save and delete
    // callbacks receive a String from the sheet.
    if (uiState is EditorState.Ready && uiState.showPackDetailsDialog) {
        PackDetailsSheet(
            uiState = uiState,
            usage = usage,
            onBack = onBack,
            onSave = onSave,
            onDelete = onDelete,
            onDone = onDone,
        )
    }
}
