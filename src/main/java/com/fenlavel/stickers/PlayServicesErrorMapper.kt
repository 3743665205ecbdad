/*
 * Moves any editor state to its error form. When play services are unavailable it uses the
 * play-services-required message, and otherwise the generic load-failure message, resolved through
 * the view model's app context.
 */
package com.fenlavel.stickers

import com.fenlavel.android.R
import app.sticker.crop.EditorState

class PlayServicesErrorMapper(
    private val viewModel: StickerMakerViewModel,
    private val playServicesAvailable: Boolean,
) : (EditorState) -> EditorState {
    override fun invoke(it: EditorState): EditorState =
        it.toError(
            viewModel.appContext.getString(
                if (!playServicesAvailable) R.string.sticker_maker_play_services_required else R.string.sticker_maker_failed_to_load,
            ),
        )
}
