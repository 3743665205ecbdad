package com.fenlavel.conversation.ui.components.details.viewmodel

import androidx.compose.material.`SwipeableState$special$$inlined$filter$1$2`
import com.fenlavel.datastore.EnvironmentMapCollector
import com.fenlavel.inbox4.usecase.AvailableSpacesMapCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.j1_2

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
        // Any kind outside 0–2 needs upstream to be a j1_2, or the cast throws when collecting.
        when (kind) {
            0 -> upstream.collect(RoomIdCollector(collector))
            1 -> upstream.collect(EnvironmentMapCollector(collector))
            2 -> upstream.collect(AvailableSpacesMapCollector(collector))
            else -> (upstream as j1_2<*>)
                .collect(`SwipeableState$special$$inlined$filter$1$2`(collector))
        }
    }
}
