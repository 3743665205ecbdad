/*
 * Orders SearchResult elements newest first by passing b before a; other element types fail the
 * cast.
 */
package com.fenlavel.chat.booper.search.viewmodel

import searchresult.SearchResult
import java.util.Comparator

// Sorts results by timestamp, latest first.
class ResultTimeComparator<T : Any?> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((b as SearchResult).timestamp, (a as SearchResult).timestamp)
}
