/*
 * Passes on only those transform states whose isInProgress flag is false, hiding intermediate
 * progress updates from collectors.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class CompletedTransformFlow(
    private val source: MutableStateFlow<TransformState>,
) : Flow<TransformState> {
    override suspend fun collect(collector: FlowCollector<TransformState>) {
        // Suspends until cancelled, because a state flow never completes on its own.
        source.collect { state ->
            if (!state.isInProgress) collector.emit(state)
        }
    }
}
