/*
 * Produces a copy of the captured Ready state whose transform options are reset for a canvas of
 * startX by startY, with zoom as the new minimum scale; every other field, including
 * hasContentMoved, is kept as it was.
 */
package com.fenlavel.stickers

import app.sticker.crop.EditorState

internal class CropRotateUpdater(
    private val state: EditorState.Ready,
    private val startX: Int,
    private val startY: Int,
    private val zoom: Float,
) : (EditorState) -> EditorState {
    override fun invoke(it: EditorState): EditorState =
        state.copy(
            transformOptions =
                state.transformOptions.resetForCanvas(
                    width = startX,
                    height = startY,
                    newMinScale = zoom,
                ),
        )
}
