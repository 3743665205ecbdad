/*
 * Wraps an upstream flow and re-emits its values through one of two paths chosen by variant: 0
 * maps stored account entity lists to bridge accounts, and any other value collects upstream
 * through a MessageComposerMapper built around the downstream collector.
 */
package com.fenlavel.bridge

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerMapper
import com.fenlavel.database.persistent.bridges.BridgeAccountMapper
import com.fenlavel.database.persistent.bridges.BridgeAccountStateEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(val upstream: Flow<Any?>, val variant: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (variant) {
            // Variant 0 turns each emitted list of stored account states into bridge accounts
            0 -> upstream.collect { value ->
                @Suppress("UNCHECKED_CAST")
                val entities = value as List<BridgeAccountStateEntity>
                // The cast checks only that the value is a List, so a wrong element type fails
                // inside map.
                collector.emit(entities.map { BridgeAccountMapper.toBridgeAccount(it) })
            }
            else -> upstream.collect(MessageComposerMapper(collector))
        }
    }
}
