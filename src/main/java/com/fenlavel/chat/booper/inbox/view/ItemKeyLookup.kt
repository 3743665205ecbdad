package com.fenlavel.chat.booper.inbox.view

// Content type for the grid item at [index]; items carry none.
internal class ItemKeyLookup(private val items: List<Any?>) : Function1<Int, Any?> {
    /**
     * Indexing still checks bounds: an out-of-range index throws before null is returned.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
