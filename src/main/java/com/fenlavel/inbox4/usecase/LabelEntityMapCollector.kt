/*
 * Maps each emitted list of stored room label rows into LabelSpace entries, copying room id, title
 * and inbox flag, then forwards the list to the downstream collector in the same order.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity
import com.fenlavel.inbox4.viewmodel.InboxSpace
import kotlinx.coroutines.flow.FlowCollector

class LabelEntityMapCollector(
    val downstream: FlowCollector<List<InboxSpace.LabelSpace>>,
) : FlowCollector<List<RoomLabelEntity>> {

    override suspend fun emit(value: List<RoomLabelEntity>) {
        downstream.emit(value.map {
            InboxSpace.LabelSpace(
                roomId = it.roomId,
                title = it.labelTitle,
                showInInbox = it.showInInbox,
            )
        })
    }
}
