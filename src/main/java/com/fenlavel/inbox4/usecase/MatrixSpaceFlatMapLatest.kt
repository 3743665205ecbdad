/*
 * Relays Matrix spaces to a collector, but only reads the source when spaces are enabled. The
 * enabled path wraps the source flow; the disabled path builds a flow from an empty MatrixSpace
 * list instead.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.conversation.ui.components.details.viewmodel.DispatchFlow
import com.fenlavel.datastore.LastSlowUploadFlow
import com.fenlavel.inbox.MatrixSpaceWithFlattenedChildren
import com.fenlavel.inbox4.viewmodel.InboxSpace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class MatrixSpaceFlatMapLatest(
    private val matrixSpaceSource: Flow<List<MatrixSpaceWithFlattenedChildren>>,
) {
    suspend fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<List<InboxSpace.MatrixSpace>>,
        spacesEnabled: Boolean,
    ) {
        val flow: Flow<List<InboxSpace.MatrixSpace>> =
            if (spacesEnabled) DispatchFlow(matrixSpaceSource, 2)
            else LastSlowUploadFlow(emptyList<InboxSpace.MatrixSpace>(), 1)
        // Suspends until the chosen flow ends, so changing spacesEnabled takes a new invoke call.
        collector.emitAll(flow)
    }
}
