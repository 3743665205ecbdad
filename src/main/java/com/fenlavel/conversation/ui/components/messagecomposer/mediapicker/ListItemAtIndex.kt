package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

// Content type of a grid item; every item uses the default (null) type.
internal class ListItemAtIndex(
    private val items: List<Any?>,
    private val mode: Type,
) : (Int) -> Any? {
    enum class Type { Attachment, Gif }

    override fun invoke(index: Int): Any? {
        when (mode) {
            Type.Attachment -> {
                items[index]
            }

            Type.Gif -> {
                items[index]
            }
        }
        // Both branches only read items[index], so an index past the list end throws before the
        // shared null type is returned.
        return null
    }
}
