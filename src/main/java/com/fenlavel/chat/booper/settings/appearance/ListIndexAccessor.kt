package com.fenlavel.chat.booper.settings.appearance

internal class ListIndexAccessor(private val items: List<*>) : (Int) -> Any? {
	override fun invoke(p1: Int): Any? {
		// The item is only looked up; entries have no content type.
		items[p1]
		// Always returns null; an out-of-range p1 still throws first.
		return null
	}
}
