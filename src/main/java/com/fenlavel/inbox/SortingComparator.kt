package com.fenlavel.inbox

import com.google.android.gms.common.api.Scope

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
    1 -> { // by scope string
      val d = (a as Scope).d
      val d2 = (b as Scope).d
      d.compareTo(d2)
    }
    else -> { // by c, then by t(), both ascending
      val a = a as ig.c_2
      val b = b as ig.c_2
      when {
        a.c != b.c -> a.c.compareTo(b.c)
        else -> a.t().compareTo(b.t())
      }
    }
  }

  companion object {
    /**
     * Kind 2 selects the c-then-t() ordering.
     */
    val DEFAULT: SortingComparator<Any?> = SortingComparator(2)
  }
}
