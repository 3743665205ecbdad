/*
 * Orders by the base RoomRankComparator, falling back to MergeChatSuggestion identifier when it
 * returns zero.
 */
package com.fenlavel.inbox

class TiebreakComparator<T>(private val base: RoomRankComparator) : Comparator<Any?> {
  override fun compare(a: Any?, b: Any?): Int {
    val c = base.compare(a, b)
    if (c != 0) return c
    return compareValues((a as MergeChatSuggestion).identifier, (b as MergeChatSuggestion).identifier)
  }
}
