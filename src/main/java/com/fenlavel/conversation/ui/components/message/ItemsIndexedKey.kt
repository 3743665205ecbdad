package com.fenlavel.conversation.ui.components.message

// Key lookup for an indexed lazy list item.
public class ItemsIndexedKey<T : Any>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * The index must be within items; an out-of-range index throws before key is called.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
