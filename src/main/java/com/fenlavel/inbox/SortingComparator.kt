package com.fenlavel.inbox

/**
 * Comparator whose ordering is selected by [kind].
 */
class SortingComparator<T>(private val kind: Int) : Comparator<T> {
  /**
   * The casts assume T matches kind. Any other type throws ClassCastException.
   */
  override fun compare(a: T, b: T): Int = when (kind) {
    0 -> // suggestions with more rooms first
      compareValues((b as MergeChatSuggestion).rooms.size, (a as MergeChatSuggestion).rooms.size)
    else -> throw IllegalArgumentException("No app ordering of kind $kind")
  }
}
