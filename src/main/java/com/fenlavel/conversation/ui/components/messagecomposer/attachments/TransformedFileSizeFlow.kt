/*
 * Maps each completed transform state to its file size, or to null when the finished state is not
 * Transformed.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformedFileSizeFlow(
    private val source: CompletedTransformFlow,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        // Non-Transformed results emit null rather than being skipped.
        source.collect { state ->
            collector.emit(if (state is TransformState.Transformed) state.fileSize else null)
        }
    }
}
