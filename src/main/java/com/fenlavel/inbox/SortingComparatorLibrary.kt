package com.fenlavel.inbox

import com.google.android.gms.common.api.Scope

// Library branches of SortingComparator (kinds 1 and 2 and its DEFAULT), moved here unchanged:
// copies of library comparators (Play services' Scope ordering and a minified library value's
// c-then-t() ordering) that no app code constructs. Kept out of the build.
object SortingComparatorLibrary {
  fun <T> compare(kind: Int, a: T, b: T): Int = when (kind) {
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

  /**
   * Kind 2 selects the c-then-t() ordering.
   */
  val DEFAULT: SortingComparator<Any?> = SortingComparator(2)
}
