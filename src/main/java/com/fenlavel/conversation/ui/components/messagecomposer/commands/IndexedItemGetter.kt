package com.fenlavel.conversation.ui.components.messagecomposer.commands

import java.util.ArrayList

// Content type lookup for lazy items; every item has the null content type
internal class IndexedItemGetter(
    private val kind: Int,
    private val items: ArrayList<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws IndexOutOfBoundsException for an index outside items.
        items[index]
        return null
    }
}
