/*
 * Looks up the item at an index and returns the action's result for it.
 */
package com.fenlavel.chat.booper.settings.appearance

internal class AnimatedIndexToItemMapper(
    private val action: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
	override fun invoke(p1: Int): Any? {
		return action(items[p1])
	}
}
