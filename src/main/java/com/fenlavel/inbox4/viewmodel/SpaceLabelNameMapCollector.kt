package com.fenlavel.inbox4.viewmodel

import app.velsavio.SpaceLabel
import kotlinx.coroutines.flow.FlowCollector

class SpaceLabelNameMapCollector(
    private val collector: FlowCollector<Map<String, String>>,
) : FlowCollector<List<SpaceLabel>> {
    override suspend fun emit(value: List<SpaceLabel>) {
        // Both the room id and the echo id map to the label's name; labels without a name are skipped.
        val labels =
            buildMap {
                for (label in value) {
                    val spaceName = label.name?.takeIf { it.isNotBlank() } ?: continue
                    // A repeated room or echo id keeps the name of the last such label in the
                    // list.
                    put(label.roomId, spaceName)
                    label.echoId?.let { echoId -> put(echoId, spaceName) }
                }
            }
        collector.emit(labels)
    }
}
