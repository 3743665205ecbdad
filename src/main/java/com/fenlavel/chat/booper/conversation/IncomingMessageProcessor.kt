package com.fenlavel.chat.booper.conversation

import androidx.work.WorkManager
import androidx.work.await
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import qs.a_2

class IncomingMessageProcessor {
    /**
     * Where sync processing stands (Starting, Events, AccountData, then Idle with the time it went
     * idle); the sync processing sets it, and the keep-alive, the push workers and the work pruner
     * wait on it.
     */
    val syncState = MutableStateFlow<SyncState>(SyncState.Idle(0L))

    /**
     * While set (the first sync after sign-in), the notifications the processing would show are held
     * in pendingNotifications instead; the syncing screen sets it and drops what was held.
     */
    val strictNotificationsEnabled = AtomicBoolean(false)
    val pendingNotifications: MutableList<Any> = Collections.synchronizedList(mutableListOf())

    /** Rooms processed so far and rooms in all, while the first sync runs (null until known). */
    val allRoomsProcessed = MutableStateFlow<Int?>(null)
    val allRoomsCount = MutableStateFlow<Long?>(null)

    /** Suspends until the sync processing started so far is done (idle again). */
    suspend fun process(loggingTag: String) {
        syncState.first { it is SyncState.Idle }
    }

    // Moves every other room that shares a member with the phone address onto the target room's chat.
    suspend fun mergeChatsByPhoneAddress(
        phoneAddresses: List<String>,
        roomId: String,
        targetRoom: BeeperRoomEntity,
    ) {
        phoneAddresses.forEach { phoneAddress ->
            val members = memberDao.value.getMembersInOtherRooms(phoneAddress, roomId)
            val conversationIds = members.map { it.roomId }
            a_2.a.m("MergingRooms")
            a_2.a.a("merge roomId: $roomId to: $conversationIds")
            // Returning from the lambda only skips this phone address; the remaining addresses are
            // still merged.
            if (conversationIds.isEmpty()) return@forEach
            conversationIds.forEach { id ->
                val room = roomDao.getRoom(id)
                val chatId = room?.chatId
                if (room != null && chatId != null) {
                    a_2.a.m("MergingRooms")
                    a_2.a.a("Merging roomId: $roomId to: ${room.roomId}")
                    // Rooms that are missing or have no chatId are left untouched, and their chat
                    // is not deleted.
                    chatDao.deleteChat(chatId)
                    val mergedRoom = room.copy(chatId = targetRoom.chatId)
                    roomDao.upsert(mergedRoom)
                    // This runs after the upsert and receives the copy that already carries the
                    // target chatId.
                    roomUpdates.onRoomUpdated(mergedRoom)
                }
            }
        }
    }

    suspend fun processDeferredWork(deferredWork: PendingConversationChanges) {
        // The caller suspends until the launched job finishes. Each cancellation is awaited before
        // the next starts.
        coroutineScope {
            launch {
                a_2.a.m("IncomingMessageDeferredWorker")
                a_2.a.a("Cancelling workers for [${deferredWork.invalidatedAccountDataWorkers.joinToString()}]")
                deferredWork.invalidatedAccountDataWorkers.forEach { workerName ->
                    WorkManager.getInstance(application).cancelUniqueWork(workerName).await()
                }
                a_2.a.m("IncomingMessageDeferredWorker")
                a_2.a.a("Finished cancelling workers")
            }
        }
    }

}
