/*
 * Passes on only in-progress transform states, the complement of the completed-state filter over
 * the same state holder.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class InProgressTransformFlow(
    private val source: MutableStateFlow<TransformState>,
) : Flow<TransformState> {
    override suspend fun collect(collector: FlowCollector<TransformState>) {
        // The current value is checked first, so nothing is emitted while the held state is
        // already finished.
        source.collect { state ->
            if (state.isInProgress) collector.emit(state)
        }
    }
}
