package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.MergeChatMatch
import com.fenlavel.inbox.model.NewUiContact
import comparison.ComparatorUtils
import java.util.Comparator

/**
 * Kind 0 orders by bridge, kind 1 by priority (the byte-string kind, a library copy, stands in
 * SortComparatorLibrary.kt, out of the build).
 */
class SortComparator(
    private val kind: Int,
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> ComparatorUtils.compareValues(
                (o1 as NewUiContact.ContactNetwork).bridge,
                (o2 as NewUiContact.ContactNetwork).bridge,
            )

            1 -> ComparatorUtils.compareValues((o1 as MergeChatMatch).priority, (o2 as MergeChatMatch).priority)
            else -> throw IllegalArgumentException("No app ordering of kind $kind")
        }
    }
}
