package com.fenlavel.inbox

import com.google.knowledge.cerebra.sense.textclassifier.tclib.f_2

// Library branch of RoomRankComparator (its String-key kinds), moved here unchanged: a copy of the
// text classifier's score ordering that no app code constructs. Kept out of the build.
object RoomRankComparatorLibrary {
    fun compare(source: Any, a: Any, b: Any): Int = run {
            // Higher score sorts first
            val scores = (source as f_2).a
            val first = scores[a as String] as Float
            (scores[b as String] as Float).compareTo(first)
        }
}
