/*
 * Saves each incoming sync payload as SyncItemEntity rows, one per room plus one for account data.
 * It replays stored rows through IncomingMessageProcessor each time the store's depth flow emits.
 * The id set by setCurrentRoomId is kept in accountId and read on every emission to choose which
 * row to replay. start must run before any replay happens. Replayed rows get processedAt stamped,
 * and cleanupProcessedSyncs later deletes processed rows.
 */
package com.fenlavel.chat.booper.sdk.lag

import app.database.dao.SyncItemDao
import app.ipc.model.AccountData
import app.ipc.model.RoomPayload
import app.ipc.model.SyncPayload as SyncPayload2
import app.json.Serializers
import app.logging.Logger
import app.sync.entities.SyncItemEntity
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.util.CombineFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LagSyncItemManager : KoinComponent {
    /**
     * All launches share this IO scope; storeSyncPayload moves to Default for encoding and back to
     * IO for each insert.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    var accountId: String = ""

    /**
     * The DAO is resolved from Koin on first use and only once, even when several threads reach it
     * together.
     */
    private val syncStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SyncItemDao>() }
    private val processorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<IncomingMessageProcessor>() }

    fun getSyncStore() = syncStoreLazy.value

    val syncCountFlow = MutableStateFlow(0)

    /** The open chat's room, whose stored items are replayed; closing the chat clears it. */
    fun setCurrentRoomId(roomId: String) {
        accountId = roomId
    }

    /** Started once by the Application. */
    fun start() {
        // Whenever the stored sync depth changes, publish it and process the pending items
        CombineFlow({ count ->
            syncCountFlow.value = count as Int
            // findByRoomId returns at most one item per emission here, and listOfNotNull turns a
            // null result into no work.
            listOfNotNull(getSyncStore().findByRoomId(accountId)).forEach { syncItem ->
                processSyncItem(syncItem)
            }
        }, getSyncStore().getDepth()).flowOn(Dispatchers.IO).launchIn(scope)
    }

    private suspend fun processSyncItem(syncItem: SyncItemEntity) {
        Logger.tag("LagSyncItems").log("Processing ${if (syncItem.roomId.isNotEmpty()) syncItem.roomId else "account data"} on lag sync")
        // Stored bytes are decoded to text and then parsed as JSON; a null roomDataContent gives
        // an empty room list, not a failure.
        val syncRoomPayload = syncItem.roomDataContent?.let { payload ->  listOf(Serializers.primarySerializer.decodeFromString<RoomPayload>(payload.decodeToString()))} ?: emptyList()
        // A null accountDataContent leaves syncAccountData null, so a room row carries no account
        // data into the payload.
        val syncAccountData = syncItem.accountDataContent?.let { payload ->  Serializers.primarySerializer.decodeFromString<AccountData>(payload.decodeToString())}
        val syncPayload2 = SyncPayload2(syncRoomPayload, syncAccountData)
        val processor by processorLazy
        processor.processSync(syncPayload2, syncItem.id.toString(), 0)
        // Reached only after processSync returns, so an item whose processing throws keeps a
        // null processedAt.
        getSyncStore().update(syncItem.copy(processedAt = System.currentTimeMillis()))
    }

    /**
     * Returns at once; the deletion and its timing log run later on the scope.
     */
    fun cleanupProcessedSyncs() {
        scope.launch {
            val before = System.currentTimeMillis()
            getSyncStore().deleteProcessed()
            val time = System.currentTimeMillis() - before
            Logger.tag("LagSyncItems").log("Deleted processed syncs in $time ms")
        }
    }

    fun storeSyncPayload(payload: SyncPayload2) {
        scope.launch(Dispatchers.Default) {
            // Each room becomes its own row stamped with the time it was encoded. Inserts run one
            // at a time, so a failure partway through leaves the earlier rows stored.
            payload.rooms?.forEach { room ->
                SyncItemEntity(
                    roomId = room.roomId,
                    roomDataContent = Serializers.primarySerializer.encodeToString<RoomPayload>(room).encodeToByteArray(),
                    accountDataContent = null,
                    insertedAt = System.currentTimeMillis(),
                    processedAt = null
                ).let { syncItemEntity ->
                    withContext(Dispatchers.IO) {
                        getSyncStore().insert(syncItemEntity)
                    }
                }
            }
            // Account data gets a single row with an empty roomId and no room content, which
            // processSyncItem logs as "account data".
            payload.accountData?.let { accountData ->
                SyncItemEntity(
                    roomId = "",
                    roomDataContent = null,
                    accountDataContent = Serializers.primarySerializer.encodeToString<AccountData>(accountData).encodeToByteArray(),
                    insertedAt = System.currentTimeMillis(),
                    processedAt = null
                ).let { syncItemEntity ->
                    withContext(Dispatchers.IO) {
                        getSyncStore().insert(syncItemEntity)
                    }
                }
            }
        }
    }
}
