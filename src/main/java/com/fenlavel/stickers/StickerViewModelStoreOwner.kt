/*
 * Gives the stickers UI its own ViewModelStore, which each instance keeps for its whole lifetime,
 * so ViewModels obtained through different instances stay separate.
 */
package com.fenlavel.stickers

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StickerViewModelStoreOwner : ViewModelStoreOwner {
    private val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = store
}
