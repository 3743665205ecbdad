/*
 * Orders search result items by network display name; compareValues sorts a missing item, network
 * or name first.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.compose.search.view.SearchResultItem

class SearchResultComparator : Comparator<SearchResultItem> {
    override fun compare(a: SearchResultItem?, b: SearchResultItem?): Int =
        compareValues(a?.network?.displayName, b?.network?.displayName)
}
