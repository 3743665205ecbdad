/*
 * Orders media message search results by their timestamps, casting each element, so any other
 * element type throws.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.database.persistent.messages.MediaMessageSearchResult
import java.util.Comparator

// Sorts results by timestamp, earliest first.
class ImageTimeComparator<T : Any?> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((a as MediaMessageSearchResult).timestamp, (b as MediaMessageSearchResult).timestamp)
}
