/*
 * Wraps an upstream flow and stays cold: each collect call collects upstream anew. Each value
 * passes through one of two mapping collectors that mode picks.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.conversation.ui.components.messagecomposer.commands.EmojiCommandMapCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow<T>(
    private val upstream: Flow<T>,
    private val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val upstream = upstream
        val collector = collector
        // Mode 0 wraps command suggestions; any other mode uses the emoji command mapping
        when (mode) {
            0 -> {
                val map: FlowCollector<T> = CommandMapCollector(collector)
                // Suspends until upstream completes, so the caller receives only the InsertCommand
                // values.
                upstream.collect(map)
            }
            else -> {
                val map: FlowCollector<T> = EmojiCommandMapCollector(collector)
                upstream.collect(map)
            }
        }
    }
}
