/*
 * Wraps a source flow and picks the downstream collector by type. Type 0 treats the items as
 * nullable room entities and maps them through RoomNameCollector, with the owner as
 * ConversationViewModel. Other types use a collector built with the owner cast to
 * SpaceBarMenuItemsUseCase. An owner of the wrong type fails at collect time.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.inbox4.usecase.SpaceBarMenuItemsUseCase
import com.fenlavel.inbox4.usecase.`SpaceBarMenuItemsUseCase$special$$inlined$map$1$2`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.KoinComponent

internal class RoomNameFlow(
    private val source: Flow<Any?>,
    private val owner: KoinComponent,
    private val type: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0 -> (source as Flow<BeeperRoomEntity?>)
                .collect(RoomNameCollector(collector, owner as ConversationViewModel))
            else -> source.collect(
                `SpaceBarMenuItemsUseCase$special$$inlined$map$1$2`(collector, owner as SpaceBarMenuItemsUseCase)
            )
        }
    }
}
