/*
 * Maps a lazy-list index to the key computed for items[index].
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
