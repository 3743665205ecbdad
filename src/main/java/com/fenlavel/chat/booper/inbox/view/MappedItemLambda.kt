/*
 * Returns the list element at the given index after passing it through mapper.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.core.g2_2

class MappedItemLambda(
    val mapper: g2_2,
    val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = mapper.invoke(items[index])
}
