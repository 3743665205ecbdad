package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.datastore.BooperDataStoreInboxReadyFlowCollector
import com.fenlavel.datastore.PinnedChatsOrderCollector
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [upstream] through the mapping collector selected by [variant].
 */
class VariantFlow(val upstream: Flow<*>, val variant: Int) : Flow<Any?> {
    /**
     * Any variant other than 0 or 1 uses the pinned-chats collector (the stored pinned order), so
     * an unknown value never fails here.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = when (variant) {
        0 -> upstream.collect(AnyErrorsCollector(collector))
        1 -> (upstream as Flow<Preferences>).collect(BooperDataStoreInboxReadyFlowCollector(collector as FlowCollector<Boolean>))
        else -> upstream.collect(PinnedChatsOrderCollector<Any?>(collector as FlowCollector<String?>))
    }
}
