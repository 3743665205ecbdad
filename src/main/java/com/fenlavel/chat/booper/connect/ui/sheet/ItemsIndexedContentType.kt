package com.fenlavel.chat.booper.connect.ui.sheet

/**
 * Имплементация лямбды contentType для переопределения метода invoke
 */
class ItemsIndexedContentType(private val items: List<Any?>) : (Int) -> Any? {
	/**
	 * Every index yields null, so all rows share one content type. items[index] still throws for
	 * an out-of-range index.
	 */
	override fun invoke(index: Int): Any? {
		items[index]
		return null
	}
}
