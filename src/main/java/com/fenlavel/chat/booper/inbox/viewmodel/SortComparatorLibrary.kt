package com.fenlavel.chat.booper.inbox.viewmodel

import com.google.android.gms.internal.fido.zzgx

// Library branch of SortComparator (its else kind), moved here unchanged: a copy of Play services
// FIDO's unsigned byte-string ordering (zzgx) that no app code constructs. Kept out of the build.
object SortComparatorLibrary {
    fun compare(o1: Any?, o2: Any?): Int {
        return when {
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
