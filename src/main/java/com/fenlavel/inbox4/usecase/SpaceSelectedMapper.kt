/*
 * Wraps each InboxSpace of an incoming list in a SpaceSelected event and emits the resulting list
 * downstream as T.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.inbox4.viewmodel.InboxMenuEvent
import com.fenlavel.inbox4.viewmodel.InboxSpace
import kotlinx.coroutines.flow.FlowCollector

internal class SpaceSelectedMapper<T>(
    private val downstream: FlowCollector<T>,
    useCase: SpaceBarMenuItemsUseCase,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(
            (value as List<InboxSpace>).map { InboxMenuEvent.SpaceSelected(it) } as T
        )
    }
}
