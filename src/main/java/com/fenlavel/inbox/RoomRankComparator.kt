/*
 * Orders merge suggestions for kind 0: the wrapped SortingComparator decides first, then newer
 * suggestions come first. Any other kind throws.
 */
package com.fenlavel.inbox

class RoomRankComparator(
    val source: Any,
    val kind: Int,
) : Comparator<Any?> {
    /**
     * kind 0 expects suggestions.
     */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val sorted = (source as SortingComparator<Any?>).compare(a, b)
            if (sorted != 0) sorted else {
                // Reading b first sorts descending, so maxima of 500 versus 300 put the 500
                // suggestion ahead; a suggestion with no rooms counts as 0.
                val left = (b as MergeChatSuggestion).rooms.maxOfOrNull { it.lastUpdateMs } ?: 0L
                val right = (a as MergeChatSuggestion).rooms.maxOfOrNull { it.lastUpdateMs } ?: 0L
                left.compareTo(right)
            }
        }
        else -> throw IllegalArgumentException("No app ordering of kind $kind")
    }
}
