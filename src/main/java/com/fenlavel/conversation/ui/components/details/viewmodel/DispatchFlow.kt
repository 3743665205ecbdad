package com.fenlavel.conversation.ui.components.details.viewmodel

import androidx.datastore.preferences.core.Preferences
import com.fenlavel.datastore.EnvironmentFlowCollector as EnvironmentMapCollector
import com.fenlavel.inbox.MatrixSpaceWithFlattenedChildren
import com.fenlavel.inbox4.usecase.RoomSpaceMapCollector as AvailableSpacesMapCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

/**
 * Wraps each downstream collector according to kind. Upstream is collected again on every collect
 * call.
 */
class DispatchFlow(
    val upstream: Flow<*>,
    val kind: Int,
) : Flow<Any?> {

    // The kind selects which collector wraps the downstream collector.
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any kind outside 0–2 is the swipeable anchors' filter (compose material's SwipeableState,
        // merged here): upstream must emit maps, and only non-empty ones pass.
        when (kind) {
            0 -> upstream.collect(RoomIdCollector(collector))
            1 -> (upstream as Flow<Preferences>).collect(EnvironmentMapCollector(collector))
            2 -> (upstream as Flow<List<MatrixSpaceWithFlattenedChildren>>).collect(AvailableSpacesMapCollector(collector))
            else -> upstream
                .filter { (it as Map<*, *>).isNotEmpty() }.collect(collector)
        }
    }
}
