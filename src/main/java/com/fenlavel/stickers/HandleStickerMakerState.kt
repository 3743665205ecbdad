/*
 * Reacts to one editor state: a saved Ready state closes the editor, and an Error is logged under
 * the StickerMaker tag, shown as a generic error toast, then also closes the editor.
 */
package com.fenlavel.stickers

import android.content.Context
import android.widget.Toast
import app.sticker.crop.EditorState
import com.fenlavel.android.R
import logging.Logger

fun handleStickerMakerState(
  state: EditorState,
  navigateBack: () -> Unit,
  context: Context,
) {
  if (state is EditorState.Ready && state.isSaved) {
    navigateBack()
  }
  if (state is EditorState.Error) {
    Logger.tag("StickerMaker")
    Logger.e("Error: ${state.message}")
    Toast.makeText(context, R.string.sticker_maker_generic_error, Toast.LENGTH_LONG).show()
    navigateBack()
  }
}
