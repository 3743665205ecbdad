/*
 * Ignores its item and always returns null, whatever it is passed.
 */
package com.fenlavel.chat.booper.settings

object StickerPackItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
