package com.fenlavel.inbox4.ui.components

// Passes an index together with the item at that index to itemContent.
class IndexedItemAdapter(
    private val itemContent: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        // it must be a valid index into items, or the lookup throws IndexOutOfBoundsException.
        return itemContent(it, items[it])
    }
}
