/*
 * Each instance owns a fresh ViewModelStore, scoping ViewModels to that instance.
 */
package com.fenlavel.stickers

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StickerViewModelOwner : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
