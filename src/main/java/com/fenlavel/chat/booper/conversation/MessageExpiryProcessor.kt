/*
 * Runs a background loop that finds messages whose expiry time has passed and redacts them.
 * onResume launches the loop on an IO scope: it redacts everything already expired, then watches a
 * StateFlow holding the next expiring message, waits until it is due, and launches another batch.
 * redactExpiredMessages runs under a mutex: it queries candidates, rechecks each one inside a
 * transaction and writes redacted copies. After the lock is released it refreshes the preview of
 * each affected room and notifies the change registry. The scope, the mutex and currentJob are
 * shared by the loop and the batches.
 */
package com.fenlavel.chat.booper.conversation

import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.DataChangeDelegate
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.ExpiredMessageInfo
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.perf.withTransactionLogged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicReference

/**
 * Listen for calls that tell us that time may have passed and redacts any messages that have
 * expired.
 */
class MessageExpiryProcessor : KoinComponent {
    private val beeperRoomDatabase: BeeperRoomDatabase by inject()
    private val messageDao: MessageDao by inject()
    private val chatPreviewRepository: ChatPreviewRepository by inject()

    /**
     * Every loop, batch and the delegate's shared flow run on this one IO scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the loop started by the latest onResume, so a later call can find and cancel the
     * previous loop.
     */
    val currentJob = AtomicReference<Job?>(null)
    /**
     * Serializes batches, so two redactions never select and write the same rows at once; the loop
     * also polls it to wait for a running batch.
     */
    private val redactionMutex = Mutex()

    /** Tracks the next message that is scheduled to expire */
    private val nextMessageExpiryChanges =
        object : DataChangeDelegate() {
            // Accepts every change set, so no notification is dropped by its type before a
            // refresh.
            override fun filter(): (Set<Change2>) -> Boolean = { _ -> true }
            override val scope = this@MessageExpiryProcessor.scope

            // The subscription emit seeds one query at start. The 1000 ms debounce folds a burst
            // of changes into one query. Until that query returns, the state is Placeholder(null),
            // which the collector treats as nothing due.
            val data: StateFlow<Change<ExpiredMessageInfo?>> =
                refreshFlow
                    .onSubscription { emit(Unit) }
                    .debounce(1000L)
                    .transform {
                        val queryStart = System.currentTimeMillis()
                        // Null when nothing is scheduled to expire; the collector reads null as
                        // nothing due.
                        val nextExpiry = messageDao.findNextExpiringMessage()
                        Timber.tag("MessageExpiryProcessor")
                            .v("Query to fetch upcoming expiry info took ${System.currentTimeMillis() - queryStart} ms")
                        emit(Change.Actual(nextExpiry))
                    }
                    .flowOn(Dispatchers.IO)
                    .stateIn(scope, SharingStarted.Eagerly, Change.Placeholder(null))
        }

    /**
     * Starts a new redaction loop and cancels the previous one, so repeated calls leave one loop
     * running.
     */
    fun onResume() {
        // when resumed, keep a job running that redacts all messages that have expired.
        // if the job is already running, the previous job is cancelled and the new job takes
        // it's place.
        val nextJob =
            scope.launch {
                while (true) {
                    redactExpiredMessages()

                    // Lets other coroutines run between the first batch and subscribing to the
                    // expiry flow.
                    yield()

                    // wait until the next known expiry is reached, then kick a redaction
                    nextMessageExpiryChanges.data.collectLatest { change ->
                        val message = change.item
                        if (message == null) {
                            Timber.tag("MessageExpiryProcessor").d("No message expiry coming up")
                            return@collectLatest
                        }

                        // Example: dueTime 10000 and now 9400 give a 600 ms delay; an expiry
                        // already past gives zero or less and skips the delay.
                        val timeUntilExpiry = message.dueTime - System.currentTimeMillis()
                        if (timeUntilExpiry > 0L) {
                            Timber.tag("MessageExpiryProcessor")
                                .i("Message expiry for ${change.item} will be in $timeUntilExpiry ms, delaying")
                            delay(timeUntilExpiry)
                        }

                        // Polls every 1000 ms until the running batch releases the lock. The check
                        // and the later lock are not atomic, so withLock inside the batch still
                        // does the serializing.
                        if (redactionMutex.isLocked) {
                            Timber.tag("MessageExpiryProcessor")
                                .i(
                                    "Message expiry reached for ${change.item} (delta ${System.currentTimeMillis() - message.dueTime}), spinning while it's locked"
                                )
                            do {
                                delay(1000L)
                            } while (redactionMutex.isLocked)
                            yield()
                        }

                        Timber.tag("MessageExpiryProcessor")
                            .i(
                                "Message expiry reached for ${change.item} (delta ${System.currentTimeMillis() - message.dueTime}), kicking a batch redaction"
                            )
                        // Launched in its own coroutine on the scope, so a later collectLatest
                        // cancellation of this block does not cancel a batch in the middle of its
                        // write.
                        scope.launch { redactExpiredMessages() }
                    }
                }
            }

        // Swaps in the new job before cancelling the old one; on the first call the old value is
        // null and nothing is cancelled.
        currentJob.getAndSet(nextJob)?.cancel("onResume")
    }

    private suspend fun redactExpiredMessages() {
        // Set inside the lock and read after it, so the final log can report elapsed time.
        var timestamp = 0L
        val redacted =
            redactionMutex.withLock {
                timestamp = System.currentTimeMillis()
                val redactCandidates = messageDao.findExpiredMessages(timestamp)

                if (redactCandidates.isEmpty()) {
                    Timber.tag("MessageExpiryProcessor")
                        .d("Found no pending expired messages; took ${System.currentTimeMillis() - timestamp} ms")
                    // Returns from the whole method, which releases the mutex and skips the
                    // preview updates and notification.
                    return
                }

                // Only row ids are carried into the transaction; the rows are reloaded there, so
                // changes made since the query are seen.
                val messageIds = redactCandidates.map { it.rowId }
                Timber.tag("MessageExpiryProcessor")
                    .i(
                        "Found ${redactCandidates.size} pending expired messages in ${System.currentTimeMillis() - timestamp} ms, starting transaction"
                    )
                // Reset so the logged duration covers the transaction. The same value is the "now"
                // for the recheck, and it is never earlier than the query time.
                timestamp = System.currentTimeMillis()

                withTransactionLogged(beeperRoomDatabase, "MessageExpiryProcessor.redactExpiredMessages") {
                    // recheck expiry inside the transaction before redacting
                    val messages = messageDao.findMessagesByRowIds(messageIds)

                    val redacted =
                        messages.mapNotNull { messageEntity ->
                            val expiry = messageEntity.expiry
                            val roomId = messageEntity.roomId
                            val messageId = messageEntity.originalId

                            // A row whose expiry is null or not yet reached maps to null and is
                            // dropped from the write.
                            if (expiry != null && expiry.isExpiredAt(now = timestamp)) {
                                Timber.tag("MessageExpiryProcessor")
                                    .i("Redacting expired message $messageId in $roomId ($expiry)")
                                // Redaction clears the text and marks the row deleted (the expiry
                                // queries skip deleted rows); the row stays.
                                messageEntity.copy(textContent = null, isDeleted = true)
                            } else {
                                Timber.tag("MessageExpiryProcessor")
                                    .e(
                                        "Tried to redact expired message $messageId in $roomId but it does not actually appear expired! ($expiry)"
                                    )
                                null
                            }
                        }

                    // A mismatch counts rows that were not returned by the reload or failed the
                    // recheck.
                    if (redacted.size != messageIds.size) {
                        Timber.tag("MessageExpiryProcessor")
                            .w("Tried to redact ${messageIds.size} messages but got ${redacted.size}")
                    }

                    // Only the redacted copies are written back.
                    messageDao.updateMessages(redacted)
                    redacted
                }
            }

        Timber.tag("MessageExpiryProcessor")
            .i("Redacted ${redacted.size} pending expired messages, took ${System.currentTimeMillis() - timestamp}")
        // Builds one Redaction change per redacted row, keyed by room and original id.
        val changes =
            redacted.map { messageEntity ->
                Change2.RoomEvent.MessageEvent.Redaction(messageEntity.roomId, messageEntity.originalId)
            }
        // Each room is refreshed once; for example, three redactions across two rooms give two
        // preview updates.
        changes.map { it.roomId }.distinct().forEach { roomId -> chatPreviewRepository.updateChatPreview(roomId) }
        // The registry gets the whole set at once; when every recheck failed, the set is empty.
        ChangeDelegateRegistry.notifyAll(changes.toSet())
    }
}
