/*
 * Builds a row key by passing the index and the sender at that index to key.
 */
package com.fenlavel.conversation.ui.components.details

import com.fenlavel.database.persistent.matrix.members.SenderEntity

class ItemsIndexedKey(
    private val key: (Int, SenderEntity) -> Any,
    private val items: List<SenderEntity>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        // Throws if p1 is outside items.
        val item = items[p1]
        return key(p1, item)
    }
}
