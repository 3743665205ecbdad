/*
 * Flattens each MatrixSpaceWithFlattenedChildren into an InboxSpace.MatrixSpace, taking id, title
 * and avatar from the nested space and passing the child space list through unchanged, then emits
 * the mapped list downstream in input order.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.inbox.MatrixSpaceWithFlattenedChildren
import com.fenlavel.inbox4.viewmodel.InboxSpace
import kotlinx.coroutines.flow.FlowCollector

class RoomSpaceMapCollector(
    val downstream: FlowCollector<List<InboxSpace.MatrixSpace>>,
) : FlowCollector<List<MatrixSpaceWithFlattenedChildren>> {

    override suspend fun emit(value: List<MatrixSpaceWithFlattenedChildren>) {
        downstream.emit(value.map { item ->
            val space = item.space
            InboxSpace.MatrixSpace(
                spaceId = space.roomId,
                name = space.title,
                avatarUrl = space.avatarUrl,
                flattenedChildSpaces = item.flattenedChildSpaces,
            )
        })
    }
}
