/*
 * Walks the DM room IDs held by RoomDao2, fetches each room's state from the SDK and passes its
 * "m.bridge" events to IncomingMessageProcessor before rereading the room entity. Only a room
 * whose bridge type is "group_dm" while isGroupChat is false is handed to RoomRepository for
 * recalculation. Entered through verify, the work runs on CoroutineScopes.dispatcher;
 * recalculateRooms can also be called directly with any ID list.
 */
package com.fenlavel.util


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageSource
import com.fenlavel.chat.booper.ipc.IPCEvent
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * GroupDmFixProcessor fixes rooms that have the type 'group_dm'
 * but are not flagged as group chats.
 *
 * It loads the DM room IDs from the database, refreshes their bridge state
 * and recalculates the rooms that still require it.
 */
class GroupDmFixProcessor(
    private val sdk: BeeperSdk,
    private val roomStore: RoomDao2,
    private val roomRepository: RoomRepository,
    private val messageProcessor: IncomingMessageProcessor
) : KoinComponent {
    suspend fun verify() {
        withContext(CoroutineScopes.dispatcher) {
            // An empty list ends the run early, before recalculateRooms logs its count or
            // completion message.
            val roomIds = roomStore.getDmRoomIds()
            if (roomIds.isEmpty()) {
                Logger.tag("GroupDmFixProcessor")
                Logger.d("No DMs found, skipping recalculation")
                return@withContext
            }

            recalculateRooms(roomIds)
            Logger.tag("GroupDmFixProcessor")
            Logger.d("Group recalculation done")
        }
    }

    suspend fun recalculateRooms(roomIds: List<String>) {
        Logger.tag("GroupDmFixProcessor")
        Logger.d("Recalculating ${roomIds.size} rooms")
        // Rooms are handled one after another, and an exception from processing or recalculation
        // is logged so the loop moves on to the next room.
        roomIds.forEach { roomId ->
            val bridgeInfoList = fetchRoomBridgeState(roomId)
            try {
                // Bridge info is processed before the entity is read, so the check below sees the
                // room as stored after that step.
                messageProcessor.processBridgeInfo(bridgeInfo = bridgeInfoList, MessageSource.FETCH_STATE)
                val roomEntity = roomStore.getRoomEntity(roomId)
                // If no entity exists, the safe call yields null, which does not equal "group_dm",
                // so the room takes the skip branch.
                if (roomEntity?.bridgeRoomType == "group_dm" && roomEntity.isGroupChat == false) {
                    Logger.tag("GroupDmFixProcessor")
                    Logger.d("Room has type 'group_dm' but is not a group chat, attempting to recalculate room")
                    // Only this room's ID is passed, as a one-element set.
                    roomRepository.recalculateRooms(setOf(roomId)) // force room recalculation
                    Logger.tag("GroupDmFixProcessor")
                    Logger.d("Room recalculated successfully")
                } else {
                    Logger.tag("GroupDmFixProcessor")
                    Logger.d("Room is already a group chat or has a different type, skipping recalculation")
                }
            } catch (e: Exception) {
                Logger.tag("GroupDmFixProcessor")
                Logger.e(e, "Failed to recalculate room: $roomId")
            }
        }
        Logger.tag("GroupDmFixProcessor")
        Logger.d("Group DM fix complete")
    }

    /**
     * Fetches room bridge information for the given [id].
     */
    private suspend fun fetchRoomBridgeState(id: String): List<IPCEvent> {
        Logger.tag("GroupDmFixProcessor")
        Logger.d("Fetching bridge state for: $id")
        // A failed SDK call is logged and replaced by an empty map, so the room then follows the
        // no-bridge path and yields an empty list.
        val roomBridgeState = runCatching {
            sdk.getRoomState(id)
        }.onFailure { e ->
            Logger.tag("GroupDmFixProcessor")
            Logger.e(e, "Failed to fetch bridge state from SDK for $id")
        }.getOrDefault(emptyMap())

        // Only the "m.bridge" entry is read; the values of its inner map become the event list and
        // the keys are dropped.
        val bridgeStates = roomBridgeState["m.bridge"] ?: run {
            Logger.tag("GroupDmFixProcessor")
            Logger.d("No Bridge info found")
            return emptyList()
        }
        return bridgeStates.values.toList()
    }
}
