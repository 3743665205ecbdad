/*
 * Keeps the current list of space navigation items in a state flow and turns room entities into
 * those items. For each room, it asks the hierarchy resolver whether the room is a parent space.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import androidx.lifecycle.ViewModel
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.inbox.SpaceHierarchyResolver
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kp.i

class MatrixSpaceNavigationViewModel(val inboxRepository: SpaceHierarchyResolver) : ViewModel() {

    /**
     * Starts empty; stateFlow exposes the same value read-only.
     */
    val state = MutableStateFlow(persistentListOf<MatrixSpaceNavigationItem>())
    val stateFlow = state.asStateFlow()

    /**
     * Suspends because each entity makes its own resolver call, run one after another in list
     * order.
     */
    private suspend fun List<BeeperRoomEntity>.toMatrixSpaceNavigationList() = map {
        val spaceId = it.roomId
        val bridgeId = it.network?.id
        val bridgeName = it.bridgeName
        val title = it.title
        val avatar = it.avatarUrl
        // A room without heroes leaves heroes null rather than an empty list.
        val heroes = it.heroes?.map(::Hero)?.i()
        MatrixSpaceNavigationItem(
            spaceId, title, avatar,
            heroes = heroes,
            isParent = inboxRepository.isParentSpace(it.roomId),
            networkId = bridgeId,
            bridge = bridgeName
        )
    }
}
