/*
 * Adapts a one-argument callback into a two-argument function chosen by kind: kind 0 casts both
 * arguments to String, passes the first and returns the callback's Boolean, while any other kind
 * passes the StickerPickerItem and returns Unit.
 */
package com.fenlavel.conversation.ui.components.content

import com.fenlavel.media.sticker.StickerPackSection
import com.fenlavel.media.sticker.StickerPickerItem

class ContentCallback(
    val callback: Function1<Any?, Any?>,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        from: Any?,
        to: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val url = from as String
                to as String
                return callback.invoke(url) as Boolean
            }
            else -> {
                from as StickerPackSection
                val item = to as StickerPickerItem
                callback.invoke(item)
                return Unit
            }
        }
    }
}
