/*
 * Finds chat previews that need a network-info migration and reloads their bridge state from the
 * SDK. verify keeps previews that have a room id and a network whose index is not 1, then passes
 * them to migrate. migrate collects each room's "m.bridge" events through fetchRoomBridgeState and
 * sends them all to the incoming message processor in one call marked as fetched state.
 */
package com.fenlavel.util

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.messages.MessageSource
import qs.a_2
import app.chatpreview.ChatPreviewDao
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.chat.booper.ipc.IPCEvent

class NetworkInfoMigrationProcessor(
    private val sdk: BeeperSdk,
    private val incomingMessageProcessor: IncomingMessageProcessor,
    private val chatRepository: ChatPreviewDao
) : org.koin.core.component.KoinComponent {
    suspend fun verify() {
        a_2.m(TAG)
        a_2.a("Verifying network info migration")
        val chats = chatRepository.getAllChatPreviews()
        val chatsToMigrate =
            chats.filter { chat ->
                val matrixId = chat.roomId
                val lastEvent = chat.network
                a_2.m(TAG)
                a_2.a("Checking if chatId: ${chat.chatId} needs migration")
                // A preview with a null roomId or null network is skipped, so migrate only gets
                // rooms it can fetch.
                matrixId != null && lastEvent != null && lastEvent.index != 1
            }
        
        if (chatsToMigrate.isEmpty()) {
            a_2.m(TAG)
            a_2.a("No chat previews to verify")
            return
        }
        a_2.m(TAG)
        a_2.a("Running migration for ${chatsToMigrate.size} chats")
        migrate(chatsToMigrate)
    }

    suspend fun migrate(chats: List<ChatPreviewEntity>) {
        val roomBridgeStates: List<IPCEvent> =
            chats.mapNotNull { chatPreviewEntity ->
                chatPreviewEntity.roomId?.let {
                    // mapNotNull drops previews whose roomId is null, and flatten joins the
                    // per-room lists; two rooms with 2 and 1 bridge events give 3.
                    fetchRoomBridgeState(it)
                }
            }.flatten()
        a_2.m(TAG)
        a_2.a("Syncing bridge state for ${roomBridgeStates.size} events")
        incomingMessageProcessor.processStateEvents(roomBridgeStates, MessageSource.FETCH_STATE)

        a_2.m(TAG)
        a_2.a("Network info migration complete")
    }

    suspend fun fetchRoomBridgeState(roomId: String): List<IPCEvent> {
        a_2.m(TAG)
        a_2.a("Fetching bridge state for: $roomId")
        val sdkBridgeState = try {
            sdk.getRoomState(roomId)
        } catch (e: Throwable) {
            a_2.m(TAG)
            a_2.e(e, "Failed to fetch bridge state from SDK for $roomId")
            // Any throwable is logged and becomes an empty map, so a failing room adds no events
            // instead of stopping the batch.
            emptyMap()
        }
        val bridges = sdkBridgeState["m.bridge"] ?: run {
            a_2.m(TAG)
            a_2.a("No Bridge info found")
            return emptyList()
        }
        // Only the map's values are returned; its keys are dropped.
        val bridgeState: List<IPCEvent> = bridges.values.toList()
        return bridgeState
    }

    companion object {
        private const val TAG = "NetworkInfoMigrationProcessor"
    }
}
