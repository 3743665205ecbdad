/*
 * A no-argument action that passes a stored value to a callback, cast to a Uri for kind 0 and to a
 * StickerPickerItem for every other kind.
 */
package com.fenlavel.chat.booper.rageshake

import android.net.Uri
import com.fenlavel.media.sticker.StickerPickerItem

class UriCallbackAction(
    val callback: (Any?) -> Unit,
    val value: Any?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(value as Uri)
            else -> callback(value as StickerPickerItem)
        }
    }
}
