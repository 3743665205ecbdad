/*
 * Forwards each value it collects into a state flow of inbox paging data.
 */
package com.fenlavel.inbox

import androidx.paging.PagingData
import app.inbox.InboxPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class PagingDataCollector<T>(
    private val downstream: MutableStateFlow<PagingData<InboxPreview>>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not PagingData throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        downstream.emit(value as PagingData<InboxPreview>)
    }
}
