/*
 * Backfills space label metadata for stored rooms that lack it, running as a Verifier. verify
 * waits for the SDK to start and asks the room store for the affected room ids. For each id, it
 * fetches the room state from the SDK, passes that state through the incoming message processor,
 * and broadcasts any resulting change through the change registry. Rooms are handled one at a time
 * in the order the store returns them. A failure on one room is logged and skipped, so the
 * remaining rooms still run.
 */
package com.fenlavel.util

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.waitForSdkStarted
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import verification.Verifier
import co.touchlab.kermit.Logger

class SpaceLabelMigrationProcessor(
    private val sdk: BeeperSdk,
    private val roomStore: RoomDao2,
    private val messageProcessor: IncomingMessageProcessor,
) : Verifier {

    override suspend fun verify() {
        withContext(Dispatchers.IO) {
            // The wait comes before any store query, so getRoomState below is only reached once
            // the SDK has started.
            sdk.waitForSdkStarted(timeoutTag = "SpaceLabelMigrationProcessor")

            val roomsMissingSpaceLabel = roomStore.getRoomsMissingSpaceLabel()

            // An empty list ends the run early with a single log line and no SDK calls.
            if (roomsMissingSpaceLabel.isEmpty()) {
                Logger.i(TAG) { "No rooms require space label backfill" }
                return@withContext
            }

            Logger.i(TAG) {
                "Backfilling space label metadata for ${roomsMissingSpaceLabel.size} rooms"
            }

            roomsMissingSpaceLabel.forEachIndexed { index, roomId ->
                Logger.i(TAG) {
                    "Backfilling space label metadata ${index + 1}/${roomsMissingSpaceLabel.size} for $roomId"
                }

                // A failed fetch skips only this room, because return@forEachIndexed moves on to
                // the next id.
                val roomState = try {
                    sdk.getRoomState(roomId)
                } catch (error: Throwable) {
                    Logger.e(TAG, error) { "Failed to fetch room state from SDK for $roomId" }
                    return@forEachIndexed
                }

                // Processing and notification share one catch, so an error in either is logged for
                // this room and the loop continues.
                try {
                    val change = messageProcessor.processRoomState(
                        roomId = roomId,
                        roomState = roomState,
                        source = MessageSource.FETCH_STATE,
                    )
                    // Listeners are notified only when processing produced a change; an empty
                    // change sends nothing.
                    if (change.isNotEmpty()) {
                        ChangeDelegateRegistry.notifyAll(change)
                    }
                } catch (error: Throwable) {
                    Logger.e(TAG, error) { "Failed to backfill space label metadata for $roomId" }
                }
            }

            Logger.i(TAG) { "Space label backfill complete" }
        }
    }

    private companion object {
        const val TAG = "SpaceLabelMigrationProcessor"
    }
}
