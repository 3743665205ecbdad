/*
 * Draws the sticker editor's preview area: a dotted backdrop and, inside a constraints-aware box,
 * the StickerPreviewBox that shows and transforms the image, with its three callbacks passed
 * through unchanged.
 */
package com.fenlavel.stickers

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import app.sticker.crop.EditorState
import altevia.DotPattern

@Composable
internal fun StickerAlteVia(
    uiState: EditorState,
    onTransform: (Float, Float, Float, Float) -> Unit,
    onCanvasSized: (Int, Int, Float) -> Unit,
    onImageState: (AsyncImagePainter.State) -> Unit,
) {
    // Only a Ready state carries an image and transform options, so for any other state nothing is
    // drawn here, not even the backdrop.
    if (uiState !is EditorState.Ready) return
    val imageConfig = uiState.transformOptions
    DotPattern(
        Modifier.fillMaxSize(),
        Color.Black.copy(alpha = 0.4f),
        2.dp,
        16.dp,
    )
    // BoxWithConstraints supplies the receiver scope that StickerPreviewBox needs to read the
    // maximum width and height.
    BoxWithConstraints {
        StickerPreviewBox(
            state = uiState,
            imageConfig = imageConfig,
            onTransform = onTransform,
            onCanvasSized = onCanvasSized,
            onImageState = onImageState,
        )
    }
}
