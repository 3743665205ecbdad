/*
 * Turns a row click into a coroutine on the given scope that runs selectRoomInGroup for the
 * clicked membership.
 */
package com.fenlavel.conversation.ui.components.details

import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchCoroutineAction(
    private val scope: CoroutineScope,
    private val onRoomSelected: (String) -> Unit,
    private val membership: RoomDao2.RoomMember,
) : () -> Unit {
    override fun invoke() {
        // Returns to the caller without waiting for selection.
        scope.launch {
            selectRoomInGroup(onRoomSelected, membership)
        }
    }
}
