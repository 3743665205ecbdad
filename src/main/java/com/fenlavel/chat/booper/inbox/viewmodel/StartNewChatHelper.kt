/*
 * Starts new direct chats, group chats and Matrix rooms, and reports progress through callbacks
 * the caller passes in. Each create method calls onStart, asks the bridge API or the SDK for a
 * Result holding a room id, and sends any failure to onError. On success it waits up to 30000 ms
 * in awaitChatId until the room dao reports names for that id, then calls onRoomCreated and
 * onComplete. maybeCreateDM is the routing entry point: it reuses a stored room when one matches,
 * and otherwise picks the local SDK path, the bridge API (through createDM) or a plain Matrix
 * room.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import android.content.Context
import app.text.normalizeLink
import com.fenlavel.chat.booper.bridges.api.BridgeApiException
import com.fenlavel.chat.booper.bridges.api.FailedParticipantInfo
import com.fenlavel.chat.booper.bridges.api.StartNewChatManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import contacts.ChatIdentifier
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class StartNewChatHelper : KoinComponent {
    /**
     * Each dependency is resolved from Koin under a lock the first time it is read, so building
     * the helper does not touch the container.
     */
    private val beeperSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BeeperSdk>() }
    internal val bridgeApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<StartNewChatManager>() }
    private val roomDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RoomDao2>() }
    private val appContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Context>() }

    suspend fun createBridgeGroup(
        participants: List<ChatIdentifier>,
        groupName: String?,
        onStart: suspend () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onComplete: suspend () -> Unit,
        onRoomCreated: suspend (String?) -> Unit,
        onPartialFailure: suspend (Map<String, FailedParticipantInfo>) -> Unit = {},
    ) {
        Logger.tag("StartNewChat")
        Logger.d("Attempting to create a group...")

        onStart()

        // Only an empty list is rejected here; a single participant passes and goes to the bridge.
        // onStart has already run, so the caller sees onStart and then onError.
        if (participants.size < 1) {
            Logger.w("Only ${participants.size} group members, too few for a group")
            onError(BridgeApiException("Too few members in network to create group chat"))
            return
        }

        Logger.tag("StartNewChat")
        Logger.d("Calling bridge API to create group chat...")
        // The bridge gets the optional name and the full participant list; on success its Result
        // carries the new room id.
        val result = bridgeApi.createGroupChat(groupName, participants)
        Logger.tag("StartNewChat")
        val roomId = result.getOrNull()
        Logger.d(
            "Bridge API returned roomId=$roomId, " +
                "failure=${result.isFailure}/${result.exceptionOrNull()}",
        )

        if (result.isFailure) {
            // The !! holds because a failed Result always stores its exception.
            val error = result.exceptionOrNull()!!
            Logger.tag("StartNewChat")
            Logger.e(error, "Group creation failed, calling onError callback")
            onError(error)
            return
        }

        // The bridge API's group result is the new room's id (it reports no dropped participants).
        val mxId = result.getOrThrow()

        // Wait for the new room to sync before handing it out.
        val success =
            withTimeoutOrNull(30000) {
                // awaitChatId suspends until the dao emits a non-empty name list for this id.
                // onRoomCreated runs inside the same 30000 ms window, so a slow callback also
                // counts toward the timeout and can be cancelled by it, with onError following.
                awaitChatId(mxId)
                onRoomCreated(mxId)
                true
            }
        // A null here means the timeout expired. The block can only return true, so any other
        // value is true and onComplete runs.
        if (success == null) {
            Logger.tag("StartNewChat")
            Logger.w("Timed out waiting for group creation to sync")
            onError(BridgeApiException("Timed out waiting for group creation to sync"))
            return
        }

        if (success) {
            Logger.tag("StartNewChat")
            Logger.d("Group creation succeeded")
            onComplete()
        }
    }

    suspend fun createCloudDM(
        chatIdentifier: ChatIdentifier,
        onStart: suspend () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onComplete: suspend () -> Unit,
        onRoomCreated: suspend (String?) -> Unit,
    ) {
        Logger.tag("StartNewChat")
        Logger.d("Attempting to create a cloud DM...")

        onStart()

        Logger.tag("StartNewChat")
        Logger.d("Calling bridge API to create DM...")
        val result = bridgeApi.createDirectChat(chatIdentifier)
        Logger.tag("StartNewChat")
        val roomId = result.getOrNull()
        Logger.d(
            "Bridge API returned roomId=$roomId, " + "failure=${result.isFailure}/${result.exceptionOrNull()}",
        )

        // Unlike the group path, the failure goes to onError without an error log entry.
        if (result.isFailure) {
            val error = result.exceptionOrNull()!!
            onError(error)
            return
        }

        val success =
            withTimeoutOrNull(30000) {
                // getOrThrow cannot throw here because the failure case returned above.
                val createdRoomId = result.getOrThrow()
                awaitChatId(createdRoomId)
                onRoomCreated(createdRoomId)
                true
            }
        if (success == null) {
            Logger.tag("StartNewChat")
            Logger.w("Timed out waiting for created DM to sync")
            onError(BridgeApiException("Timed out waiting for created DM to sync"))
            return
        }

        if (success) {
            Logger.tag("StartNewChat")
            Logger.d("DM creation succeeded")
            onComplete()
        }
    }

    suspend fun createLocalDM(
        bridgeId: String,
        accountId: String,
        participantId: String,
        onStart: suspend () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onComplete: suspend () -> Unit,
        onRoomCreated: suspend (String?) -> Unit,
    ) {
        Logger.tag("StartNewChat")
        Logger.d("Attempting to create a local DM...")
        onStart()
        Logger.tag("StartNewChat")
        Logger.d("Local create DM")
        // Local rooms come from the SDK rather than the bridge API, but the Result goes through
        // the same failure, wait and callback steps as the remote paths.
        val result = beeperSdk.createLocalRoom(bridgeId, accountId, participantId)

        Logger.tag("StartNewChat")
        Logger.d(
            "Bridge API returned roomId=${result.getOrNull()}, " +
                "failure=${result.isFailure}/${result.exceptionOrNull()}",
        )

        if (result.isFailure) {
            val error = result.exceptionOrNull()!!
            onError(error)
            return
        }

        val success =
            withTimeoutOrNull(30000) {
                // The id is read inside the timeout block, so the dao wait starts right away with
                // the SDK's room id.
                val createdRoomId = result.getOrThrow()
                awaitChatId(createdRoomId)
                onRoomCreated(createdRoomId)
                true
            }
        if (success == null) {
            Logger.tag("StartNewChat")
            Logger.w("Timed out waiting for created DM to sync")
            onError(BridgeApiException("Timed out waiting for created DM to sync"))
            return
        }

        if (success) {
            Logger.tag("StartNewChat")
            Logger.d("DM creation succeeded")
            onComplete()
        }
    }

    suspend fun createMatrixRoom(
        participantIds: List<String>,
        onStart: suspend () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onComplete: suspend () -> Unit,
        onRoomCreated: suspend (String?) -> Unit,
    ) {
        Logger.tag("StartNewChat")
        Logger.d("Attempting to create a matrix DM...")

        onStart()

        Logger.tag("StartNewChat")
        Logger.d("Calling matrix API to create DM...")
        // Each id is passed through normalizeLink before the SDK sees it; the raw list is not used
        // afterwards.
        val ids = participantIds.map { normalizeLink(it) }
        val result = beeperSdk.createMatrixRoom(ids)
        Logger.tag("StartNewChat")
        val roomId = result.getOrNull()
        Logger.d(
            "Matrix API returned roomId=$roomId, " + "failure=${result.isFailure}/${result.exceptionOrNull()}",
        )

        if (result.isFailure) {
            val error = result.exceptionOrNull()!!
            onError(error)
            return
        }

        val success =
            withTimeoutOrNull(30000) {
                // This is the room id the SDK returned; the wait below keys on it exactly.
                val createdRoomId = result.getOrThrow()
                awaitChatId(createdRoomId)
                onRoomCreated(createdRoomId)
                true
            }
        if (success == null) {
            Logger.tag("StartNewChat")
            Logger.w("Timed out waiting for created DM to sync")
            onError(BridgeApiException("Timed out waiting for created DM to sync"))
            return
        }

        if (success) {
            Logger.tag("StartNewChat")
            Logger.d("DM creation succeeded")
            onComplete()
        }
    }

    suspend fun createDM(
        chatIdentifier: ChatIdentifier,
        onStart: suspend () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onComplete: suspend () -> Unit,
        onRoomCreated: suspend (String?) -> Unit,
    ) {
        // A blank bridgeId, such as an empty string or spaces, leads to a plain Matrix room whose
        // single participant is the identifier. Any other value goes to the bridge API.
        if (chatIdentifier.bridgeId.isBlank()) {
            val ids = listOf(chatIdentifier.identifier)
            return createMatrixRoom(ids, onStart, onError, onComplete, onRoomCreated)
        }
        return createCloudDM(chatIdentifier, onStart, onError, onComplete, onRoomCreated)
    }

    suspend fun maybeCreateDM(
        mxId: String?,
        personId: String?,
        bridgeId: String?,
        accountId: String?,
        onStart: suspend () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onComplete: suspend () -> Unit,
        onRoomCreated: suspend (String?) -> Unit,
    ) {
        // With an mxId, stored rooms for that chat and account are checked first. A match ends the
        // call early: the first room's id goes to onRoomCreated, and neither onStart nor
        // onComplete is called.
        if (mxId != null) {
            Logger.tag("StartNewChat")
            Logger.d("Checking if DM exists for $mxId on account $accountId...")
            val roomsOnBridge = roomDao.getRoomsByChatAndAccount(mxId, accountId)
            if (roomsOnBridge.isNotEmpty()) {
                Logger.tag("StartNewChat")
                Logger.d("DM already exists for $mxId")
                onRoomCreated(roomsOnBridge.first().roomId)
                return
            } else if (bridgeId == null) {
                Logger.tag("StartNewChat")
                Logger.d("DM does not exist for $mxId, creating...")
                val ids = listOf(mxId)
                return createMatrixRoom(ids, onStart, onError, onComplete, onRoomCreated)
            }
        }

        if (bridgeId != null) {
            // Reached only when no stored room was reused; at least one of mxId or personId is
            // needed.
            if (mxId == null && personId == null) {
                val e = IllegalStateException("No identifier provided for bridge $bridgeId")
                return onError(e)
            }

            Logger.tag("StartNewChat")
            // personId itself is never logged; the log shows only whether it exists, as a
            // placeholder label or null.
            val identifierLabel = if (personId != null) "redacted" else null
            Logger.d(
                "DM does not exist for mxId=$mxId/" + "identifier=$identifierLabel, creating...",
            )
            // A missing personId or accountId becomes an empty string. This identifier is used
            // only on the non-local branch.
            val chatIdentifier =
                ChatIdentifier(
                    null,
                    personId ?: "",
                    null,
                    null,
                    bridgeId,
                    accountId ?: "",
                    null,
                    mxId,
                    null,
                )

            // Local bridges run on the device and are handled by the SDK.
            if (ad_2.v(bridgeId)) {
                Logger.tag("StartNewChat")
                Logger.d("Bridge is local, calling sdk for create new chat")
                // The local path needs an accountId; without one it ends in onError, and onStart
                // is never called.
                if (accountId != null) {
                    // mxId is preferred over personId. The !! cannot fail because the check above
                    // returns when both are null.
                    val participantId = (if (mxId != null) mxId else personId)!!
                    val context = appContext
                    return createLocalDM(
                        bridgeId,
                        accountId,
                        participantId,
                        onStart,
                        onError,
                        onComplete,
                        onRoomCreated,
                    )
                } else {
                    Logger.tag("StartNewChat")
                    Logger.w("No accountId passed to SNC of local bridge $bridgeId")
                    val e = Exception("Failed to get accountID for bridge")
                    return onError(e)
                }
            } else {
                // createDM chooses between Matrix and cloud creation from the identifier's
                // bridgeId.
                return createDM(chatIdentifier, onStart, onError, onComplete, onRoomCreated)
            }
        }

        // Only reached when both mxId and bridgeId are null, since every other branch above
        // returns.
        Logger.tag("StartNewChat")
        Logger.w("No bridge or senderId provided, cannot create DM")
        val e = IllegalStateException("Cannot create DM without a bridge or senderId")
        onError(e)
        return
    }

    /**
     * Returns the first non-empty list that observeRoomNames emits for this id. If the room never
     * appears, it waits with no end, so each caller wraps it in withTimeoutOrNull.
     */
    suspend fun awaitChatId(chatId: String) =
        roomDao.observeRoomNames(listOf(chatId)).first {
            it.isNotEmpty()
        }
}
