/*
 * Orders link preview search tuples newest first, because swapping the arguments to compareValues
 * sorts larger timestamps first.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.database.persistent.messages.LinkPreviewSearchResultTuple

class ReverseOrderComparator : Comparator<LinkPreviewSearchResultTuple> {
    override fun compare(
        o1: LinkPreviewSearchResultTuple,
        o2: LinkPreviewSearchResultTuple,
    ): Int = compareValues(o2.timestamp, o1.timestamp)
}
