/*
 * Turns an index into its item from items and returns content's result for it.
 */
package com.fenlavel.chat.booper.settings.appearance

internal class LazyIndexedItemLookup(
    private val content: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = content(items[(index as Number).toInt()])
}
