/*
 * Persists incoming sync payloads as LagSyncItem rows and replays them later through
 * IncomingMessageProcessor. storeSyncPayload splits a payload into rows, one per room event plus
 * one for account data. An observer started in init fires on every change in the store's item
 * count, loads the unprocessed rows for accountId and processes each one. Processing marks a row
 * with processedTimestamp, and cleanupProcessedSyncs deletes the marked rows. Every step runs on
 * the shared IO scope.
 */
package com.fenlavel.chat.booper.matrix.lag

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.matrix.ipc.SyncAccountData
import com.fenlavel.chat.booper.matrix.ipc.SyncPayload
import com.fenlavel.chat.booper.matrix.ipc.SyncRoomEvent
import com.fenlavel.database.persistent.serialization.bson
import dao.LagSyncStore
import entity.LagSyncItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LagSyncItemManager : KoinComponent {
  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * The observer reads this on each count change, so it must be set before rows for that account
   * are to be picked up.
   */
  var accountId: String = ""
  private val l4Store by lazy { get<LagSyncStore>() }
  private val messageProcessor by lazy {
    get<IncomingMessageProcessor>()
  }

  /**
   * Holds the latest item count emitted by the store.
   */
  private val _hasProcessedLagSyncItems = MutableStateFlow(0)

  /**
   * Turns a stored row back into a SyncPayload, with syncBytes as a one-element room event list
   * and accountBytes as account data, processes it, and then saves the row with processedTimestamp
   * set.
   */
  private suspend fun LagSyncItem.processSyncItem() {
    Logger.tag("LagSyncItems")
    // Account-data rows are stored with an empty roomId, so the log names them "account data".
    Logger.log("Processing ${roomId.ifEmpty { "account data" }} on lag sync")
    // Each stored item holds a single room event
    val roomEvents = syncBytes
        ?.decodeToString()
        ?.let { listOf(bson.decodeFromString<SyncRoomEvent>(it)) }
        ?: emptyList()
    val accountData = accountBytes
        ?.decodeToString()
        ?.let { bson.decodeFromString<SyncAccountData>(it) }
    messageProcessor.processSyncPayload(
      SyncPayload(
        roomEvents = roomEvents,
        accountData = accountData,
      ),
      this.id.toString(),
    )
    // This is reached only if processing did not throw, so a failed row stays unprocessed and is
    // tried again on a later count change.
    l4Store.update(
      copy(
        processedTimestamp = System.currentTimeMillis()
      )
    )
  }

  init {
    // Every change of the store's count re-reads and processes the pending items
    l4Store.observeItemCount().onEach { processing ->
      _hasProcessedLagSyncItems.value = processing
      val pendingItems = l4Store.getUnprocessed(accountId)
      pendingItems.forEach { item: LagSyncItem ->
        try {
          item.processSyncItem()
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          Logger.tag("LagSyncItems")
          Logger.log("Failed to process lag sync item ${item.id}: ${e.message}")
        }
      }
    }.flowOn(Dispatchers.IO).launchIn(scope)
  }

  fun cleanupProcessedSyncs() {
    scope.launch {
      val startTime = System.currentTimeMillis()
      l4Store.deleteProcessed()
      val endTime = System.currentTimeMillis()
      Logger.tag("LagSyncItems")
      Logger.log("Deleted processed syncs in ${endTime - startTime} ms")
    }
  }

  fun getStore(): LagSyncStore {
    return l4Store
  }

  /**
   * Three room events plus account data yield four inserts, each of which can change the count and
   * wake the observer.
   */
  fun storeSyncPayload(payload: SyncPayload) {
    scope.launch(Dispatchers.Default) {
      payload.roomEvents?.forEach { payload ->
        val encoded = bson.encodeToString(payload).toByteArray()
        // Encoding runs on Default and only the insert moves to IO.
        withContext(Dispatchers.IO) {
          val entity = LagSyncItem(
            id = 0L,
            roomId = payload.roomId,
            syncBytes = encoded,
            accountBytes = null,
            queuedTimestamp = System.currentTimeMillis(),
            processedTimestamp = null,
          )

          getStore().insert(entity)
        }
      }
      payload.accountData?.let { accountData ->
        val encoded = bson.encodeToString(accountData).toByteArray()
        withContext(Dispatchers.IO) {
          val entity = LagSyncItem(
            id = 0L,
            roomId = "",
            syncBytes = null,
            accountBytes = encoded,
            queuedTimestamp = System.currentTimeMillis(),
            processedTimestamp = null,
          )

          getStore().insert(entity)
        }
      }
    }
  }
}
