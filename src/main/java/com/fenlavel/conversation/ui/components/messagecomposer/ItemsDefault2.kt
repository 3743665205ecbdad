/*
 * Maps a list index to key(items[it]); indices outside the list throw.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

class ItemsDefault2(
    private val key: (Any?) -> Any?, private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        return key.invoke(items[it])
    }
}
