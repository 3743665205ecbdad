package com.fenlavel.chat.booper.inbox.viewmodel

import comparison.ComparatorUtils
import pairs.PairedValue

// Library branch of RankComparator (its else kind, 3), moved here unchanged: a copy of the material
// colour utilities' score ordering (scored colours, highest first) that only the library copy in
// util/SharedUtilsLibrary.kt constructs. Kept out of the build.
object RankComparatorLibrary {
    fun compare(o: Any?, o1: Any?): Int {
        return when {
            else -> {
                val a = o as PairedValue
                val b = o1 as PairedValue
                // Comparing b before a puts larger second values first.
                ComparatorUtils.compareValues(b.second, a.second)
            }
        }
    }
}
