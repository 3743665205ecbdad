package com.fenlavel.chat.booper.settings

class IndexedListAccessor(
    @JvmField val items: List<*>,
    @JvmField val variant: Int,
) : (Any?) -> Any? {

    // Only looks up the element at the given index; the result is always null.
    override fun invoke(o: Any?): Any? {
        // Both variants do the same lookup.
        when (variant) {
            0 -> {
                // toInt truncates, so 2.9 reads index 2. An index outside 0 until items.size
                // throws IndexOutOfBoundsException.
                val index = (o as Number).toInt()
                items[index]
            }
            else -> {
                val index = (o as Number).toInt()
                items[index]
            }
        }
        return null
    }
}
