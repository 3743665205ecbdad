/*
 * Turns a numeric index into renderer.invoke(index, items[index]). An index outside items throws
 * at the list access.
 */
package com.fenlavel.chat.booper.inbox.view

class IndexedItemRenderer(
    @JvmField val renderer: androidx.compose.material.e1_2,
    @JvmField val items: kotlinx.collections.immutable.ImmutableList<*>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        return renderer.invoke(index, items[index])
    }
}
