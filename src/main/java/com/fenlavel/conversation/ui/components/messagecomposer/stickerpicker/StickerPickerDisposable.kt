/*
 * Clears every ViewModel in the owner's store when the surrounding disposable effect is disposed.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.runtime.DisposableEffectResult

class StickerPickerDisposable(
    private val owner: StickerPickerViewModelStoreOwner
) : DisposableEffectResult {
    override fun dispose() {
        owner.viewModelStore.clear()
    }
}
