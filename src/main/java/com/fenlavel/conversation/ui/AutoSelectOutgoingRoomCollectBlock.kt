/*
 * For each list of room ids, collects the latest merged activity among those rooms and passes
 * every emission to a RoomSelectionCollector that may switch the active room.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.messages.LatestMergedRoomActivity
import kotlin.jvm.internal.Ref

internal class AutoSelectOutgoingRoomCollectBlock(
    private val viewModel: ConversationViewModel,
    private val openedAtMs: Long,
) : suspend (List<String>) -> Unit {
    override suspend operator fun invoke(roomIds: List<String>) {
        viewModel.messageDao.observeLatestMergedRoomActivity(roomIds).collect(
            RoomSelectionCollector<LatestMergedRoomActivity?>(
                isFirst = Ref.BooleanRef().also { it.element = false },
                allowedRoomIds = roomIds,
                viewModel = viewModel,
                openedAtMs = openedAtMs,
            ),
        )
    }
}
