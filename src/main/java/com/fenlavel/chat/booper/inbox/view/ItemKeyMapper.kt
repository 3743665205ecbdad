/*
 * Maps a list index to items[index] run through transform; an index outside the list throws from
 * the lookup.
 */
package com.fenlavel.chat.booper.inbox.view

class ItemKeyMapper(
    val transform: androidx.compose.animation.core.s2_2,
    val items: kotlinx.collections.immutable.ImmutableList<*>
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? = transform.invoke(items[it])
}
