/*
 * Turns streams of locally recorded outgoing changes into WorkManager jobs, and reports message
 * send outcomes to analytics. SendMessageProcessor.subscribe first launches a repository reset of
 * messages left in the sending state. It then pairs five change sources (reactions, poll
 * responses, poll ends, read receipts and fully read markers) each with a lambda that builds a
 * network-constrained one-time request and enqueues it as unique work. All of this runs in the
 * injected send-processor scope, so it lives only as long as that scope. The three top-level
 * report functions build ordered property lists for the failed, attempted and successful send
 * events.
 */
package com.fenlavel.chat.booper.conversation

import android.app.Application
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.work.SendFullyReadMarkerWorker
import com.fenlavel.chat.booper.core.work.SendPollEndWorker
import com.fenlavel.chat.booper.core.work.SendPollResponseWorker
import com.fenlavel.chat.booper.core.work.SendReactionWorker
import com.fenlavel.chat.booper.core.work.SendReadReceiptWorker
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.impl.FullyReadMarkerSendChanges
import com.fenlavel.core.changes.impl.PollEndSendChanges
import com.fenlavel.core.changes.impl.PollResponseSendChanges
import com.fenlavel.core.changes.impl.ReactionSendChanges
import com.fenlavel.core.changes.impl.ReadReceiptSendChanges
import com.fenlavel.datastore.DataSavingModeFlowTransformer
import com.fenlavel.messages.MessageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.fenlavel.analytics.Analytics
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.chat.FullyReadMarkerEntity
import app.chat.store.ReadReceiptEntity

/**
 * Holds no state beyond Koin-injected dependencies, which by inject resolves lazily on first
 * access, so a missing binding surfaces on first use inside subscribe rather than at construction.
 */
class SendMessageProcessor : KoinComponent {
    private val messageRepository by inject<MessageRepository>()
    private val application by inject<Application>()

    /**
     * Every coroutine and collector started by subscribe runs in this named scope, so cancelling
     * it stops the reset and all five work-scheduling subscriptions.
     */
    private val scope: CoroutineScope by inject(named("send processor scope"))
    private val reactionSendChanges: ReactionSendChanges by inject()
    private val pollResponseSendChanges: PollResponseSendChanges by inject()
    private val pollEndSendChanges: PollEndSendChanges by inject()
    private val readReceiptSendChanges: ReadReceiptSendChanges by inject()
    private val fullyReadMarkerSendChanges: FullyReadMarkerSendChanges by inject()

    /**
     * Each call launches a new reset coroutine and five new collectors, so calling it twice
     * doubles the subscriptions; the KEEP and REPLACE policies below then decide what a repeated
     * change does to queued work.
     */
    fun subscribe() {
        // Launched on its own so the flow subscriptions below start without waiting for the reset;
        // nothing orders the reset before the first scheduled worker.
        scope.launch {
            qs.a_2.a.m("SendMessageProcessor")
            qs.a_2.a.a("Resetting local echoes stuck in SENDING state")
            messageRepository.resetLocalMessagesInSendingStateToFailed()
        }

        // Reaction changes pass through DataSavingModeFlowTransformer before reaching the lambda.
        // The reaction ID itself is the unique work name, and under KEEP a second change for
        // reaction r1 is dropped while r1's work is still queued or running, rather than
        // restarting the send.
        CombineFlow(
            { change -> val reactionId = change as Change<String>
                // RUN_AS_NON_EXPEDITED_WORK_REQUEST asks for expedited execution but falls back to
                // ordinary work when the app's expedited quota is spent, instead of failing; the
                // CONNECTED constraint holds the job until a network is available.
                val request = OneTimeWorkRequest.Builder(SendReactionWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInputData(
                        workDataOf(
                            "reactionId" to reactionId.item
                        )
                    )
                    .build()

                qs.a_2.a.m("SendMessageProcessor")
                qs.a_2.a.a("Scheduling send reaction worker for ${reactionId.item} - work: ${request.id}")

                WorkManager.getInstance(application)
                    .enqueueUniqueWork(
                        reactionId.item,
                        ExistingWorkPolicy.KEEP,
                        request
                    )
            },
            DataSavingModeFlowTransformer(reactionSendChanges.changes, 2)
        ).launchIn(scope)

        // Same pattern as reactions, keyed by the bare poll response ID with KEEP, so a repeated
        // change while the first send is pending is ignored.
        CombineFlow(
            { change -> val pollResponseId = change as Change<String>
                val request = OneTimeWorkRequest.Builder(SendPollResponseWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInputData(
                        workDataOf(
                            "pollResponseId" to pollResponseId.item
                        )
                    )
                    .build()
                qs.a_2.a.m("SendMessageProcessor")
                qs.a_2.a.a("Scheduling send poll response worker for ${pollResponseId.item} - work: ${request.id}")
                WorkManager.getInstance(application)
                    .enqueueUniqueWork(
                        pollResponseId.item,
                        ExistingWorkPolicy.KEEP,
                        request
                    )
            },
            DataSavingModeFlowTransformer(pollResponseSendChanges.changes, 2)
        ).launchIn(scope)

        // Poll ends read the change source's data property, where reactions and poll responses
        // read changes; the work name is the bare poll end ID, again with KEEP.
        CombineFlow(
            { change -> val pollEndId = change as Change<String>
                val request = OneTimeWorkRequest.Builder(SendPollEndWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInputData(
                        workDataOf(
                            "pollEndId" to pollEndId.item
                        )
                    )
                    .build()
                qs.a_2.a.m("SendMessageProcessor")
                qs.a_2.a.a("Scheduling send poll end worker for ${pollEndId.item} - work: ${request.id}")
                WorkManager.getInstance(application)
                    .enqueueUniqueWork(
                        pollEndId.item,
                        ExistingWorkPolicy.KEEP,
                        request
                    )
            },
            DataSavingModeFlowTransformer(pollEndSendChanges.data, 2)
        ).launchIn(scope)

        // Unlike the three sources above, read receipts reach the lambda without passing through
        // DataSavingModeFlowTransformer.
        CombineFlow(
            { change -> val event = change as Change<ReadReceiptEntity>
                // The entity's first two components become the chat and user IDs, and they also
                // form the unique work name, so there is one queue slot for each chat and user
                // pair.
                val (chatId, userId) = event.item
                qs.a_2.a.m("SendMessageProcessor")
                qs.a_2.a.a("Scheduling read receipt worker for $chatId, $userId")

                val request = OneTimeWorkRequest.Builder(SendReadReceiptWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInputData(
                        workDataOf(
                            "chatId" to chatId,
                            "userId" to userId
                        )
                    )
                    .build()

                // REPLACE cancels any pending or running receipt job with the same chat:user name
                // and enqueues this one, so only the newest receipt per pair is kept; two receipts
                // arriving for c1:u1 leave a single job for the second.
                WorkManager.getInstance(application)
                    .enqueueUniqueWork(
                        "$chatId:$userId",
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
            },
            readReceiptSendChanges.changesFlow
        ).launchIn(scope)

        // Fully read markers also skip the data-saving transformer and are read from the change
        // source's data property.
        CombineFlow(
            { change -> val event = change as Change<FullyReadMarkerEntity>
                val roomId = event.item.roomId
                qs.a_2.a.m("SendMessageProcessor")
                qs.a_2.a.a("Scheduling fully read marker worker for $roomId")
                val request = OneTimeWorkRequest.Builder(SendFullyReadMarkerWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInputData(
                        workDataOf(
                            "roomId" to roomId
                        )
                    )
                    .build()

                // The fully-read: prefix keeps this name apart from the chat:user names used for
                // receipts, and REPLACE again keeps only the latest marker job per room.
                WorkManager.getInstance(application)
                    .enqueueUniqueWork(
                        "fully-read:$roomId",
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
            },
            fullyReadMarkerSendChanges.data
        ).launchIn(scope)
    }
}

/**
 * Builds the failure event in a fixed order: shared message and room properties, then client
 * timestamp, exception type, the failedRoomIds value under the error message key and the bi flag,
 * then the caller's extra pairs. room and throwable may be null.
 */
suspend fun reportFailedSendAnalytics(
    analytics: Analytics,
    message: MessageEntity,
    room: BeeperRoomEntity?,
    throwable: Throwable?,
    failedRoomIds: String?,
    vararg moreProperties: Pair<String, Any>,
) {
    analytics.track(
        name = "Message Send Failed",
        properties = buildList {
            addAll(analyticsProperties(message, room))
            add("client timestamp" to message.timestamp)
            // When throwable is null, or its class has no canonical name (as with anonymous or
            // local classes), the nullable toString yields the string null rather than throwing.
            add("exception type" to (throwable?.javaClass?.canonicalName).toString())
            add("error message" to failedRoomIds)
            // The attempt event below omits this flag, while the failure and success events both
            // set it to true.
            add("bi" to true)
            addAll(moreProperties)
        }.toTypedArray()
    )
}

/**
 * Records only the shared properties, the client timestamp and the caller's extras; room may be
 * null here as well.
 */
suspend fun reportSendAttemptAnalytics(
    analytics: Analytics,
    message: MessageEntity,
    room: BeeperRoomEntity?,
    vararg moreProperties: Pair<String, Any>,
) {
    analytics.track(
        name = "Message Send Attempt",
        properties = buildList {
            addAll(analyticsProperties(message, room))
            add("client timestamp" to message.timestamp)
            addAll(moreProperties)
        }.toTypedArray()
    )
}

/**
 * Takes a non-null room, unlike the other two reports, and otherwise matches the failure event
 * without the exception and error fields.
 */
suspend fun reportSuccessfulSendAnalytics(
    analytics: Analytics,
    message: MessageEntity,
    room: BeeperRoomEntity,
    vararg moreProperties: Pair<String, Any>,
) {
    analytics.track(
        name = "Message Sent",
        properties = buildList {
            addAll(analyticsProperties(message, room))
            add("client timestamp" to message.timestamp)
            add("bi" to true)
            // Extras are appended after the fixed keys; whether a repeated key overrides an
            // earlier one depends on Analytics.track.
            addAll(moreProperties)
        }.toTypedArray()
    )
}
