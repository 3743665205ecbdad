/*
 * Wraps an inbox mode flow so that collecting it emits one (query text, direct-mode flag) pair per
 * mode through InboxModeCollector.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InboxModeFlow(private val source: Flow<InboxMode>) : Flow<Pair<String?, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<String?, Boolean>>) {
        source.collect(InboxModeCollector(collector))
    }
}
