package com.fenlavel.conversation.ui

/** Reads the element at the given index and yields no value. */
class ListIndexAccessor(val items: List<*>, val kind: Int) : (Int) -> Any? {

    /**
     * Every kind reads the same way and the value is discarded. The read only matters because an
     * index outside 0 until items.size throws IndexOutOfBoundsException. Always returns null.
     */
    override fun invoke(index: Int): Any? {
        when (kind) {
            0 -> items[index]
            1 -> items[index]
            else -> items[index]
        }
        return null
    }
}
