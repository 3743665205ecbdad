package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.MergeChatMatch
import com.fenlavel.inbox.model.NewUiContact
import com.google.android.gms.internal.fido.zzgx
import comparison.ComparatorUtils
import java.util.Comparator

/**
 * Kind 0 orders by bridge, kind 1 by priority, and any other kind compares the bytes of two zzgx
 * values.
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
            else -> {
                val left = o1 as zzgx
                val right = o2 as zzgx
                val leftSize = left.zzd()
                val rightSize = right.zzd()

                var i = 0
                var j = 0
                while (i < leftSize && j < rightSize) {
                    // Masking with 255 compares bytes as unsigned, so 0x80 becomes 128 and sorts
                    // after 0x01 rather than before it as signed -128.
                    val l = left.zzb(i).toInt() and 255
                    val r = right.zzb(j).toInt() and 255
                    val c = l.compareTo(r)
                    if (c != 0) return c
                    i++
                    j++
                }
                // When all shared bytes are equal, the shorter value sorts first, so [1, 2]
                // precedes [1, 2, 3].
                return leftSize.compareTo(rightSize)
            }
        }
    }
}
