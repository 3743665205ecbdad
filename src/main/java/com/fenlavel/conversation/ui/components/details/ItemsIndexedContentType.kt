/*
 * Gives every index the same null content type after reading the sender at it.
 */
package com.fenlavel.conversation.ui.components.details

import com.fenlavel.database.persistent.matrix.members.SenderEntity

class ItemsIndexedContentType(
    private val items: List<SenderEntity>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // The lookup throws on an index outside items.
        items[p1]
        return null
    }
}
