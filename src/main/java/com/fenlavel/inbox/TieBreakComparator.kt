/*
 * Orders matches by the primary comparator and breaks ties by each match's key in natural order.
 */
package com.fenlavel.inbox

import com.fenlavel.chat.booper.inbox.viewmodel.SortComparator

class TieBreakComparator<T>(
    val primary: SortComparator,
) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val sorted = primary.compare(a, b)
        return if (sorted != 0) sorted else compareValues((a as MergeChatMatch).key, (b as MergeChatMatch).key)
    }
}
