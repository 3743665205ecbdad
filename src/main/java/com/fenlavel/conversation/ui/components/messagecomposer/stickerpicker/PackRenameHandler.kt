package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.runtime.MutableState

import com.fenlavel.media.sticker.MatrixImagePack

/**
 * Clears the rename state and forwards the entered name and flags to [handler].
 */
class PackRenameHandler(
    private val handler: (MatrixImagePack, String, Boolean, Boolean) -> Unit,
    private val pack: MatrixImagePack,
    private val nameState: MutableState<MatrixImagePack?>,
) : (String, Boolean, Boolean) -> Unit {
    /**
     * The rename state is cleared before handler runs, so the rename UI closes even if handler
     * throws. Handler also observes the state as already null.
     */
    override fun invoke(name: String, saverEnabled: Boolean, instantlyEnabled: Boolean) {
        nameState.value = null
        handler(pack, name, saverEnabled, instantlyEnabled)
    }
}
