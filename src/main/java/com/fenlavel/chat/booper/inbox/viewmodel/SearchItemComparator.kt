/*
 * Orders chat network items by the sort key of their network, using compareValues, which places a
 * null key first.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.compose.search.view.ChatNetworkItem

class SearchItemComparator<T> : Comparator<ChatNetworkItem> {
    override fun compare(p0: ChatNetworkItem, p1: ChatNetworkItem): Int {
        return compareValues(p0.network.sortKey(), p1.network.sortKey())
    }
}
