/*
 * Builds the next editor state from the Ready state captured at construction, replacing the four
 * crop edges in its transform options and clearing hasContentMoved; the state passed to invoke is
 * not read.
 */
package com.fenlavel.stickers

import app.sticker.crop.EditorState

internal class CropRectUpdater(
    private val state: EditorState.Ready,
    private val left: Float,
    private val top: Float,
    private val right: Float,
    private val bottom: Float,
) : (EditorState) -> EditorState {
    override fun invoke(it: EditorState): EditorState =
        state.copy(
            transformOptions =
                state.transformOptions.copy(
                    cropLeft = left,
                    cropTop = top,
                    cropRight = right,
                    cropBottom = bottom,
                ),
            hasContentMoved = false,
        )
}
