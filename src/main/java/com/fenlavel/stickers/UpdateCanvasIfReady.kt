/*
 * Passes the box's maximum width and height, in pixels, along with minScale to updateCanvas, but
 * only once the Ready state holds an edited bitmap.
 */
package com.fenlavel.stickers

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.sticker.crop.EditorState

fun updateCanvasIfReady(
  state: EditorState.Ready,
  updateCanvas: (width: Int, height: Int, minScale: Float) -> Unit,
  boxScope: BoxWithConstraintsScope,
  minScale: Float,
) {
  if (state.editedBitmap == null) return
  val width = boxScope.constraints.maxWidth
  val height = boxScope.constraints.maxHeight
  updateCanvas(width, height, minScale)
}
