/*
 * Looks up a content type by index: the Number argument becomes Int, and contentType receives the
 * item there.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

public class ItemsInlinedContentTypeIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return invoke((value as Number).toInt())
    }

    public fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
