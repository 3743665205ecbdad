package com.fenlavel.conversation.ui.components.message

// Content type is always null; the item is still looked up by index.
public class ItemsIndexedContentType<T : Any>(
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup is kept so an out-of-range index throws here rather than returning null.
        items[index]
        return null
    }
}
