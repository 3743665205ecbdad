/*
 * Turns each inbox mode into a pair of query text and a direct-mode flag for the downstream
 * collector.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import kotlinx.coroutines.flow.FlowCollector

internal class InboxModeCollector(private val collector: FlowCollector<Pair<String?, Boolean>>) :
    FlowCollector<InboxMode> {
    override suspend fun emit(value: InboxMode) {
        // A SearchInboxMode gives its queryText and whether it is also a DirectMode, and any other
        // mode gives (null, false).
        val result =
            when (value) {
                is InboxMode.SearchInboxMode -> value.queryText to (value is InboxMode.DirectMode)
                else -> null to false
            }
        collector.emit(result)
    }
}
