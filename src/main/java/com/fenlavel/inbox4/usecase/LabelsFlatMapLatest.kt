/*
 * Chooses which label source feeds the inbox. Either the V2 SpaceLabel flow or the V1
 * RoomLabelEntity flow is wrapped into a Flow<List<InboxSpace>>, which is then relayed to the
 * given collector.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity
import com.fenlavel.datastore.DataSavingModeFlowTransformer
import com.fenlavel.datastore.DiagnosticsFlowTransformer
import com.fenlavel.inbox4.viewmodel.InboxSpace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.velsavio.SpaceLabel

class LabelsFlatMapLatest(
    private val labelsV2: Flow<List<SpaceLabel>>,
    private val labelsV1: Flow<List<RoomLabelEntity>>,
) {
    suspend fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<List<InboxSpace>>,
        mode: Boolean,
    ) {
        // true selects the V2 labels, false the V1 labels
        val flow: Flow<List<InboxSpace>> =
            if (mode) DataSavingModeFlowTransformer(labelsV2, 1) else DiagnosticsFlowTransformer(labelsV1, 2)
        // emitAll suspends until the chosen flow completes or the caller is cancelled, so each
        // invoke call serves a single mode value.
        collector.emitAll(flow)
    }
}
