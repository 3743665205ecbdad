/*
 * Lets the Paging library ask for more messages across a list of rooms when the cached list runs
 * out at either end. Refresh never fetches and leaves paging open. Append looks up room ids
 * through the room repository and asks for older messages in each one. Prepend does the same for
 * newer messages when that callback was given, and otherwise reports the end. The returned result
 * carries only the end-of-pagination flag, because messages come in through the callbacks.
 */
package com.fenlavel.messages

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo
import logging.Logger2

@OptIn(ExperimentalPagingApi::class)
class ConversationRemoteMediator(
    val roomIds: List<String>,
    private val roomRepository: RoomDao2,
    private val requestOlderMessages: suspend (roomId: String) -> Unit,
    private val requestNewerMessages: (suspend (roomId: String) -> Unit)?,
) : RemoteMediator<Int, PagingMessageItemWithThreadInfo>() {
    @Suppress("ReturnCount")
    override suspend fun load(loadType: LoadType, state: PagingState<Int, PagingMessageItemWithThreadInfo>): MediatorResult {
        Logger2.tag("PagingConvoMediator")
        Logger2.log("RemoteMediator.load called with loadType=$loadType")
        return when (loadType) {
            LoadType.REFRESH -> {
                // Just skip the refresh and return from cache.
                MediatorResult.Success(endOfPaginationReached = false)
            }

            LoadType.APPEND -> {
                Logger2.tag("PagingConvoMediator")
                Logger2.log("RemoteMediator handling APPEND (back pagination)")
                // Append reports the end only when this lookup returns no room ids, not when the
                // passed list is empty.
                val availableRoomIds = roomRepository.getReplacedRoomIds(roomIds)
                Logger2.tag("PagingConvoMediator")
                Logger2.log("onOldestMessageReached called for ${roomIds.joinToString()} with ${availableRoomIds.size} available")
                for (roomId in availableRoomIds) {
                    Logger2.tag("PagingConvoMediator")
                    Logger2.log("Requesting older messages for room: $roomId")
                    // Requests run one room after another and are not caught, so an exception from
                    // any callback leaves load without a result.
                    requestOlderMessages(roomId)
                }
                // Example: a lookup returning two rooms keeps back pagination open (false), and an
                // empty lookup ends it (true).
                val endOfPaginationReached = availableRoomIds.isEmpty()
                Logger2.tag("PagingConvoMediator")
                Logger2.log("RemoteMediator APPEND result: endOfPaginationReached=$endOfPaginationReached")
                MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
            }

            LoadType.PREPEND -> {
                // Without a newer-messages callback, forward pagination is marked complete at
                // once.
                if (requestNewerMessages == null) {
                    MediatorResult.Success(true)
                } else {
                    val availableRoomIds = roomRepository.getReplacedRoomIds(roomIds)
                    Logger2.tag("PagingConvoMediator")
                    Logger2.log("onLatestMessageReached called for ${roomIds.joinToString()} with ${availableRoomIds.size} available")
                    for (roomId in availableRoomIds) {
                        requestNewerMessages.invoke(roomId)
                    }
                    // Prepend never reports an end, so it stays open for later loads whenever
                    // rooms were found.
                    MediatorResult.Success(endOfPaginationReached = false)
                }
            }
        }
    }
}
