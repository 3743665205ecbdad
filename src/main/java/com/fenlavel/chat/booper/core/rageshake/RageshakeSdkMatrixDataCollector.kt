/*
 * Gathers diagnostic key/value data for a rageshake report from the SDK session, the local room
 * and message tables, the signed-in user and connected bridge accounts. The entry point, collect,
 * moves to the IO dispatcher and starts four section collectors at once through collectAsync. It
 * then awaits each one through collectWithTimeout and merges the resulting maps in a fixed order.
 * The sections share no mutable state and only read from the injected collaborators. Because
 * merging uses putAll, a key produced by two sections keeps the value from the section merged
 * later.
 */
package com.fenlavel.chat.booper.core.rageshake

import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.bridge.OrderComparator
import com.fenlavel.bridge.isLocalProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.work.awaitCollectWithTimeout
import com.fenlavel.chat.booper.core.work.collectCatchingWithTimeout
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.getSessionState
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao4

import app.chat.store.ReadReceiptDao
import app.chat.store.ReadReceiptEntity

import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RageshakeSdkMatrixDataCollector(
    private val messageDao: MessageDao4,
    private val roomDao: RoomDao2,
    private val matrixDataSource: ReadReceiptDao,
    private val userManager: UserManager,
    private val whoAmIProvider: WhoAmIProvider,
    private val beeperSdk: BeeperSdk,
    private val bridgeAccountStateRepository: BridgeAccountStateRepository,
) {

    /**
     * Starts [block] in this scope with a timeout, using an empty map as the default result.
     */
    private fun CoroutineScope.collectAsync(
        label: String,
        block: suspend () -> Map<String, Any?>,
    ): Deferred<Map<String, Any?>> = async {
        // The same COLLECTOR_TIMEOUT_MS and label are used again when the result is awaited in
        // collectWithTimeout.
        collectCatchingWithTimeout(
            block = { block() },
            timeoutMillis = COLLECTOR_TIMEOUT_MS,
            tag = "RageshakeSdkMatrixDataCollector",
            name = label,
            extras = emptyMap(),
        )
    }

    private suspend fun collectMatrixSdkData(): Map<String, Any?> {
        // Reads the session state once, so later changes during collection are not reflected in
        // the report.
        val state = beeperSdk.getSessionState().value
        val info = beeperSdk.getSdkInfo()
        // Only local-provider accounts are kept, and they are sorted with OrderComparator(1) so
        // the joined text has a stable order.
        val localBridgeBlocks = bridgeAccountStateRepository.getConnectedAccounts()
            .filter { it.isLocalProvider() }
            .sortedWith(OrderComparator(1))
        // info must be a JSON object, since parseToJsonElement and jsonObject throw otherwise.
        // Values keep their JSON form: {"a":"x"} becomes sdk_a with the text "x" including its
        // quotes.
        return buildMap {
            // SDK info entries are added under an "sdk_" prefix.
            Json.parseToJsonElement(info).jsonObject.forEach { (key, value) ->
                put("sdk_$key", value.toString())
            }
            val secrets = state.secrets
            put("matrix_device_id", state.deviceId)
            put("matrix_verified", state.isVerified)
            // This is null when secrets is null, and true only when the master, self-signing and
            // user-signing keys are all true.
            put("matrix_cross_signing", secrets?.let { it.masterKey && it.selfSigningKey && it.userSigningKey })
            put("matrix_secrets_master", secrets?.masterKey)
            put("matrix_secrets_self_signing", secrets?.selfSigningKey)
            put("matrix_secrets_user_signing", secrets?.userSigningKey)
            put("matrix_secrets_megolm_backup_key", secrets?.megolmBackupKey)
            put("matrix_key_backup", state.hasKeyBackup)
            put("matrix_secret_storage", state.hasSecretStorage)
            if (localBridgeBlocks.isNotEmpty()) {
                put(
                    "local_bridges",
                    localBridgeBlocks.joinToString(prefix = "\n", separator = "\n") {
                        it.toString()
                    },
                )
            }
        }
    }

    /**
     * Each lookup is skipped when its id is null. The user id used for the read receipt comes from
     * the room's senderId, not from UserManager.
     */
    private suspend fun collectRoomMessageData(roomId: String?, messageId: String?): Map<String, Any?> {
        val room = roomId?.let { roomDao.getRoomEntity(it) }
        val message = messageId?.let { messageDao.findByOriginalId(it) }
        val userId: String? = room?.senderId
        val latestTimeline: String? = roomId?.let {
            // joinToString uses its default ", " separator, so reactions become one
            // comma-separated string.
            messageDao.findReactions(it)
                .joinToString { reaction -> reaction.toString() }
        }
        val membershipCount: Long? = roomId?.let { roomDao.countRoomsFiltered(it, false) }
        // A read receipt is looked up only when both the room id and the room's sender are known.
        val readReceipt: ReadReceiptEntity? = if (roomId != null && userId != null) {
            matrixDataSource.findByChatIdAndUserId(roomId, userId)
        } else {
            null
        }
        return buildMap {
            if (room != null) {
                // This key appears only when the room row exists, and a room with no bridgeName is
                // reported as "matrix".
                put("report_room_bridge", room.bridgeName ?: "matrix")
            }
            put("room_id", roomId ?: "")
            put("room_latest_timeline", latestTimeline ?: "")
            put("room_computed_title", room?.isComputedTitle)
            put("room_membership_count", membershipCount)
            put("room_outgoing_handle", userId ?: "")
            put("room_read_receipt_event", readReceipt ?: "")
            // Falls back to the requested messageId when no stored message matches, and to an
            // empty string when none was given.
            put("event_id", message?.originalId ?: (messageId ?: ""))
            // A missing message is written as the text "null" here, unlike the other fields, which
            // use an empty string.
            put("event_model", message.toString())
            put("event_timestamp", message?.timestamp?.let { Instant.ofEpochMilli(it) } ?: "")
            // The table size is counted even when no room or message id was given.
            put("db_message_table_size", messageDao.countMessages())
        }
    }

    private suspend fun collectSdkData(
        roomId: String?,
        messageId: String?,
        gatherSdkContextIfFeasible: Boolean,
    ): Map<String, Any?> {
        return mapOf(
            "sdk_data" to beeperSdk.getSdkData(
                roomId = roomId,
                transactionId = messageId,
                shouldGatherData = gatherSdkContextIfFeasible,
            ),
        )
    }

    private suspend fun collectUserData(email: String?): Map<String, Any> {
        val whoAmI = whoAmIProvider.getWhoAmI()
        val customerEmail = whoAmI?.userInfo?.customerLead?.email
        val userId = userManager.getUserIdentifier()
        // The customer-lead email from WhoAmI wins over the email argument. If both are present,
        // only the customer email is reported.
        return buildMap {
            if (customerEmail != null) {
                put("email", customerEmail)
            } else if (email != null) {
                put("email", email)
            }
            // The same identifier is written under both keys, and an empty identifier omits both.
            if (userId.isNotEmpty()) {
                put("user_id", userId)
                put("unverified_user_id", userId)
            }
        }
    }

    suspend fun collect(
        email: String?,
        roomId: String?,
        messageId: String?,
        includeDetails: Boolean,
    ): Map<String, Any?> = withContext(Dispatchers.IO) {
        // The four sections are independent, so collect them in parallel.
        val messageDataResult = collectAsync("sdk_message_data") { collectRoomMessageData(roomId, messageId) }
        val matrixDataResult = collectAsync("sdk_matrix_data") { collectMatrixSdkData() }
        val userDataResult = collectAsync("sdk_user_data") { collectUserData(email) }
        val sdkDataResult = collectAsync("sdk_data") {
            collectSdkData(
                roomId = roomId,
                messageId = messageId,
                gatherSdkContextIfFeasible = includeDetails,
            )
        }

        // Sections are awaited one after another in this order, so the total wait is bounded by
        // the slowest section's timeout, not by their sum.
        buildMap<String, Any?> {
            putAll(messageDataResult.collectWithTimeout("sdk_message_data"))
            putAll(matrixDataResult.collectWithTimeout("sdk_matrix_data"))
            putAll(userDataResult.collectWithTimeout("sdk_user_data"))
            putAll(sdkDataResult.collectWithTimeout("sdk_data"))
        }
    }

    private suspend fun Deferred<Map<String, Any?>>.collectWithTimeout(label: String): Map<String, Any?> {
        return awaitCollectWithTimeout(
            deferred = this,
            timeoutMillis = COLLECTOR_TIMEOUT_MS,
            tag = "RageshakeSdkMatrixDataCollector",
            name = label,
        )
    }
}

/**
 * This thirty-second limit applies both to running each section and to awaiting its result.
 */
private const val COLLECTOR_TIMEOUT_MS = 30_000L
