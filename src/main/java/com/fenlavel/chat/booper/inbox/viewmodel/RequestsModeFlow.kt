/*
 * A Boolean flow over the inbox mode state flow that is true while the primary filter is Requests.
 * Each collection wraps the given collector in a new RequestsModeCollector.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class RequestsModeFlow(
    private val upstream: MutableStateFlow<InboxMode>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            RequestsModeCollector<Any?>(
                downstream = collector
            )
        )
    }

}
