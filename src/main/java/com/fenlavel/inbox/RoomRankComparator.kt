package com.fenlavel.inbox

import com.google.knowledge.cerebra.sense.textclassifier.tclib.f_2

class RoomRankComparator(
    val source: Any,
    val kind: Int,
) : Comparator<Any> {
    /**
     * kind 0 expects suggestions; any other kind expects String keys.
     */
    override fun compare(a: Any, b: Any): Int = when (kind) {
        0 -> {
            val sorted = (source as SortingComparator).compare(a, b)
            if (sorted != 0) sorted else {
                // Ties go to the suggestion with the newer latest room activity; null activity or
                // no rooms counts as 0.
                val left = (b as MergeChatSuggestion).rooms.maxOfOrNull { it.lastActivity ?: 0L } ?: 0L
                val right = (a as MergeChatSuggestion).rooms.maxOfOrNull { it.lastActivity ?: 0L } ?: 0L
                left.compareTo(right)
            }
        }
        else -> {
            // Higher score sorts first
            val scores = (source as f_2).a
            val first = scores[a as String] as Float
            (scores[b as String] as Float).compareTo(first)
        }
    }
}
