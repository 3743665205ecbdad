package com.fenlavel.chat.booper.connect.ui.sheet

/**
 * Имплементация лямбды key для переопределения метода invoke
 */
class ItemsIndexedKey(private val itemsIndexedKey: (index: Int, item: Any?) -> Any, private val items: List<Any?>) :
	(Int) -> Any {
	/**
	 * Adapts an (index, item) key lambda to index-only lookup. An out-of-range index throws.
	 */
	override fun invoke(index: Int): Any {
		return itemsIndexedKey(index, items[index])
	}
}
