/*
 * Looks up an item's key by index: the Number argument becomes Int, and key receives the item
 * there.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

public class ItemsInlinedKeyIndex(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return invoke((value as Number).toInt())
    }

    public fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
