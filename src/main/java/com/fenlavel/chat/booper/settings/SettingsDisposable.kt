/*
 * On dispose, calls register() on a reactive data object (kind 0) or on a sticker picker state's
 * store (any other kind). The instance must match the kind, or the cast fails.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.stickers.StickerPickerState

class SettingsDisposable(
    @JvmField val instance: Any?,
    @JvmField val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                (instance as BeeperReactiveData<*>).register()
            }
            else -> {
                (instance as StickerPickerState).store.register()
            }
        }
    }
}
