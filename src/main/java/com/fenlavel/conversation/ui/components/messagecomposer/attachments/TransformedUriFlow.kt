/*
 * Maps each completed transform state to the new Uri it produced, or to null for any finished
 * state that is not Transformed.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformedUriFlow(
    private val source: CompletedTransformFlow,
) : Flow<Uri?> {
    override suspend fun collect(collector: FlowCollector<Uri?>) {
        source.collect { state ->
            collector.emit(if (state is TransformState.Transformed) state.newUri else null)
        }
    }
}
