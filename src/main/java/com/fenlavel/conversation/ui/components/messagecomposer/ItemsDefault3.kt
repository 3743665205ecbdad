/*
 * Maps an index to contentType(items[it]), throwing IndexOutOfBoundsException outside the list.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

class ItemsDefault3(
    private val contentType: (Any?) -> Any?, private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        return contentType.invoke(items[it])
    }
}
