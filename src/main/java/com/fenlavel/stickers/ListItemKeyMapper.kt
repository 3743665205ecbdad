/*
 * Turns a list index into an item key by applying key to the string at that index.
 */
package com.fenlavel.stickers

internal class ListItemKeyMapper(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
