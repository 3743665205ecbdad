/*
 * Orders values by one of three rules fixed at construction: sort 0 uses the lowercased shortcode,
 * 1 compares bytes and anything else compares the a field of h_2. Each branch casts both
 * arguments, so a value of the wrong type throws ClassCastException.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import com.google.android.gms.internal.auth.zzef
import okio.internal.h_2

internal class SortingComparator<T : Any?>(
    private val sort: Int,
) : Comparator<T> {
    override fun compare(
        a: T,
        b: T,
    ): Int =
        when (sort) {
            0 ->
                compareValues(
                    (a as CustomEmojiSuggestion).shortcode.lowercase(),
                    (b as CustomEmojiSuggestion).shortcode.lowercase(),
                )
            1 -> {
                val i = a as zzef
                val j = b as zzef
                var ii = 0
                val zzd = i.zzd()
                val zzd2 = j.zzd()
                val minSize = minOf(zzd, zzd2)
                // Compare bytes as unsigned values, then fall back to length.
                while (ii < minSize) {
                    // Masking with 0xFF makes a byte of -1 count as 255, so it sorts after 1.
                    val compare = (i.zzb(ii).toInt() and 0xFF).compareTo(j.zzb(ii).toInt() and 0xFF)
                    if (compare != 0) {
                        return compare
                    }
                    ii += 1
                }
                // When the shared prefix is equal, the shorter value sorts first, e.g. sizes 2 and
                // 3 give a negative result.
                i.zzd().compareTo(j.zzd())
            }
            else -> compareValues((a as h_2).a, (b as h_2).a)
        }
}
