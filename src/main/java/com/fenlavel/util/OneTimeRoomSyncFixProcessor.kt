/*
 * Resyncs every stored room's members from room state fetched from the SDK, unless the data store
 * shows the empty-name fix already done. verify checks onboarding and that flag, gathers all room
 * IDs from the room DAO and passes them to syncRooms. syncRooms fetches each room's state in turn
 * and calls syncRoomMembers, which hands the member events to the incoming message processor.
 * markOneTimeFixesPerformed runs after all rooms are processed.
 */
package com.fenlavel.util

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.SenderRepository
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageSource
import com.fenlavel.datastore.BooperDataStore
import kotlin.time.TimeSource
import qs.a_2
import org.koin.core.component.KoinComponent

private const val TAG = "OneTimeRoomSyncFixProcessor"

/**
 * Runs one-time fixes that resync the members of every room from the room state
 * fetched from the SDK.
 */
internal class OneTimeRoomSyncFixProcessor(
    private val sdk: BeeperSdk,
    private val incomingMessageProcessor: IncomingMessageProcessor,
    private val dataStore: BooperDataStore,
    private val roomDao: RoomDao2,
    senderRepository: SenderRepository,
) : KoinComponent {

    /**
     * Returns early, doing no sync, when onboarding is unfinished or the empty-name fix is already
     * recorded.
     */
    suspend fun verify() {
        if (!dataStore.isOnboardingFinished()) {
            a_2.m(TAG)
            a_2.a("Onboarding not finished yet. Skipping one-time room sync fixes.")
            // Marks the fix as done, so it is not run later for this account.
            dataStore.markOneTimeFixesPerformed()
            return
        }
        val isEmptyNameFixPerformed = dataStore.isEmptyNameFixPerformed()
        a_2.m(TAG)
        a_2.a("Verifying one-time room sync fixes.")

        if (isEmptyNameFixPerformed) {
            a_2.m(TAG)
            a_2.a("No one-time room sync fixes required")
            return
        }

        a_2.m(TAG)
        a_2.a(
            "One-time room sync fixes required: " +
                "isEmptyNameFixPerformed=" +
                isEmptyNameFixPerformed
        )

        val startTimeMark = TimeSource.Monotonic.markNow()

        // Past the early return the flag is false, so this is always true here.
        val needsMemberSync = !isEmptyNameFixPerformed
        // A set, so a room ID the DAO returns twice is synced once.
        val roomIds = mutableSetOf<String>()
        if (needsMemberSync) {
            roomIds.addAll(roomDao.getAllRoomIds())
        }
        syncRooms(roomIds) { roomId, state ->
            if (needsMemberSync) {
                syncRoomMembers(roomId, state)
            }
        }

        val duration = startTimeMark.elapsedNow()
        // Reached only if no room's sync throws; syncRooms catches only state-fetch errors, so an
        // exception from syncMembers skips this mark.
        dataStore.markOneTimeFixesPerformed()
        a_2.m(TAG)
        a_2.a("One-time room sync fixes completed in $duration")
    }

    /**
     * Handles rooms one at a time, in set order, awaiting each callback before fetching the next
     * room's state.
     */
    private suspend fun syncRooms(
        roomIds: Set<String>,
        syncRoom: suspend (String, Map<String, Map<String, IPCEvent>>) -> Unit,
    ) {
        if (roomIds.isEmpty()) {
            a_2.m(TAG)
            a_2.a("No need to sync any rooms")
            return
        }
        a_2.m(TAG)
        a_2.a("Syncing ${roomIds.size} rooms")
        roomIds.forEach { roomId ->
            a_2.m(TAG)
            a_2.a("Syncing room $roomId")
            val roomState = try {
                sdk.getRoomState(roomId)
            } catch (t: Throwable) {
                a_2.m(TAG)
                a_2.e(t, "Failed to fetch room state from SDK for $roomId")
                // A failed fetch still reaches the callback with an empty map, which
                // syncRoomMembers treats as no members, so one bad room doesn't stop the rest.
                emptyMap()
            }
            syncRoom(roomId, roomState)
        }
    }

    /**
     * The state map is keyed by event type, then by state key; for member events the state key is
     * the member's user ID under Matrix.
     */
    private suspend fun syncRoomMembers(roomId: String, state: Map<String, Map<String, IPCEvent>>) {
        a_2.m(TAG)
        a_2.a("Syncing room members with new Room State for room $roomId")

        val members = state["m.room.member"]
        if (members.isNullOrEmpty()) {
            a_2.m(TAG)
            a_2.a("No room members found")
            return
        }

        incomingMessageProcessor.syncMembers(roomId, members.values.toList(), isInitialSync = true, source = MessageSource.FETCH_STATE)

        a_2.m(TAG)
        a_2.f("Finished syncing room members for room $roomId")
    }

}
