package com.fenlavel.inbox

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

/**
 * A space together with the ids of its flattened space hierarchy, starting with the space itself.
 */
data class MatrixSpaceWithFlattenedChildren(
  val space: BeeperRoomEntity,
  val flattenedChildSpaces: List<String>
)
