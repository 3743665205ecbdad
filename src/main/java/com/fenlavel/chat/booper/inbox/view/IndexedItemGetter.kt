/*
 * Returns the element at an index: kind 0 reads items as ImmutableList2, any other kind as a plain
 * List.
 */
package com.fenlavel.chat.booper.inbox.view

import immutable.ImmutableList2

class IndexedItemGetter(
    val items: List<*>,
    val kind: Int,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return when (kind) {
            0 -> (items as ImmutableList2<*>).get(index)
            else -> items.get(index)
        }
    }
}
