/*
 * Returns the action applied to the item at the given index.
 */
package com.fenlavel.chat.booper.settings.appearance

internal class IndexToItemMapper(private val action: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
	override fun invoke(p1: Int): Any? {
		return action(items[p1])
	}
}
