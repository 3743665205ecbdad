/*
 * Wraps a source flow and picks the downstream collector by type. Type 0 treats the items as lists
 * of room ids and sends them through LiveRoomIdsCollector, which replaces an empty list with the
 * view model's room ids. Other types use a collector built with the owner cast to
 * BeeperReactiveData.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.core.changes.impl.`BeeperReactiveData$special$$inlined$filter$1$2`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.KoinComponent

internal class ConversationLiveFlow(
    private val source: Flow<Any?>,
    private val owner: KoinComponent,
    private val type: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0 -> (source as Flow<List<String>>)
                .collect(LiveRoomIdsCollector(collector, owner as ConversationViewModel))
            else -> source.collect(
                `BeeperReactiveData$special$$inlined$filter$1$2`(collector, owner as BeeperReactiveData)
            )
        }
    }
}
