/*
 * Walks the space graph stored behind RoomDao breadth-first. It goes upward through
 * getParentSpaces to collect every ancestor space of a room, and downward through the first
 * emission of observeChildSpaces to list a space and all its descendants. withHierarchicalSpaceIds
 * and getAllSpacesWithFlattenedChildSpaceIds wrap the downward walk into
 * MatrixSpaceWithFlattenedChildren records, with one DAO traversal per space. Visited sets stop
 * cycles and shared children from being listed twice.
 */
package com.fenlavel.inbox

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import kotlinx.coroutines.flow.first

class SpaceHierarchyResolver(
    private val spaceDao: RoomDao,
) {
  /**
   * Find all spaces that directly or transitively contain the given [roomId].
   */
  suspend fun getAllParentSpaces(roomId: String): List<BeeperRoomEntity> {
    val visited = mutableSetOf<String>()
    val result = mutableListOf<BeeperRoomEntity>()
    val queue = mutableListOf(roomId)
    // The start room is marked visited up front, so it is never returned as its own parent, even
    // through a cycle.
    visited.add(roomId)

    while (queue.isNotEmpty()) {
      val current = queue.removeAt(0)
      spaceDao.getParentSpaces(current).forEach { parentSpace ->
        if (parentSpace.roomId !in visited) {
          visited.add(parentSpace.roomId)
          result.add(parentSpace)
          queue.add(parentSpace.roomId)
        }
      }
    }

    return result
  }

  suspend fun getAllSpacesWithFlattenedChildSpaceIds(): List<MatrixSpaceWithFlattenedChildren> {
    return spaceDao.getAllSpaces().map {
      withHierarchicalSpaceIds(it)
    }
  }

  suspend fun getHierarchicalSpaceIds(roomId: String): List<String> {
    val visitedSpaceIds = mutableSetOf<String>()
    val orderedSpaceIds = mutableListOf<String>()
    val queue = mutableListOf(roomId)
    while (queue.isNotEmpty()) {
      val spaceId = queue.removeAt(0)
      // add returns false for a repeat, so a space reached twice is listed once, and the root
      // always comes first.
      if (!visitedSpaceIds.add(spaceId)) continue
      orderedSpaceIds.add(spaceId)
      val childSpaces = spaceDao.observeChildSpaces(spaceId).first()
      childSpaces.forEach { childSpace ->
        if (childSpace.roomId !in visitedSpaceIds) {
          queue.add(childSpace.roomId)
        }
      }
    }
    return orderedSpaceIds
  }

  suspend fun withHierarchicalSpaceIds(space: BeeperRoomEntity): MatrixSpaceWithFlattenedChildren {
    val spaceIds = getHierarchicalSpaceIds(space.roomId)
    return MatrixSpaceWithFlattenedChildren(
      space = space,
      flattenedChildSpaces = spaceIds,
    )
  }

  /** Whether the space [roomId] holds child spaces of its own. */
  suspend fun isParentSpace(roomId: String): Boolean = spaceDao.observeChildSpaces(roomId).first().isNotEmpty()
}
