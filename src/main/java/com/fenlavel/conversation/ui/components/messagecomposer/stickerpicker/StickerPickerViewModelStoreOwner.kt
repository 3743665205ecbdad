/*
 * Gives the sticker picker its own ViewModelStore, created once per owner instance, which
 * StickerPickerDisposable clears on dispose.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StickerPickerViewModelStoreOwner : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
