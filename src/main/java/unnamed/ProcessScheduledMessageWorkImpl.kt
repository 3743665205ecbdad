/*
 * Takes a scheduled chat message whose time has come and either hands it to the send pipeline or,
 * if its window has passed, marks it failed and shows a missed notification. check casts the
 * identity to Params and runs doWorkerless, which looks the message up in MessageRepository and
 * its row in ScheduledMessageDao, returning Success without changes when either is missing or no
 * longer pending. The two rows are the shared state: a message to send becomes a PENDING local
 * echo and its scheduled row turns PROCESSED before a SendMessage work is enqueued. Dependencies
 * come lazily from Koin.
 */
package unnamed

import android.content.Context
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.work.RunningJobInfo
import com.fenlavel.chat.booper.core.work.WorkIdentity
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.core.work.WorkResult
import com.fenlavel.chat.booper.core.work.WorkTask
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.ScheduledMessageDao
import com.fenlavel.messages.MessageRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes

class ProcessScheduledMessageWorkImpl(
    private val context: Context,
) : WorkTask,
    KoinComponent {
    /**
     * Koin resolves each injected dependency on first access, not at construction.
     */
    private val beeperSdk: BeeperSdk by inject()
    private val messageRepository: MessageRepository by inject()
    private val messageDao: ScheduledMessageDao by inject()
    private val roomDao: RoomDao2 by inject()
    /**
     * Built from the context on first use; only the missed-notification path reads it.
     */
    private val settings: q3.y_2 by lazy { q3.y_2.from(context) }

    override val label: String = "ProcessScheduledMessage"
    override val isRemovable: Boolean = true

    /**
     * Expects a Params identity; any other WorkIdentity makes the cast throw ClassCastException
     * before any work runs.
     */
    override suspend fun check(
        identity: WorkIdentity,
        status: RunningJobInfo,
    ): WorkResult = doWorkerless(identity as Params)

    data class Params(
        val originalId: String?,
    ) : WorkIdentity {
        // One name per message; a null originalId yields "send_sched_null" through Kotlin string
        // templating.
        override val workName: String
            get() = "send_sched_$originalId"

        override val kind: String = "ProcessScheduledMessage"

        override fun request(): Data = workDataOf("originalId" to originalId)

        override val id: String
            get() = originalId ?: ""
    }

    override fun keyOf(identity: WorkIdentity): String = (identity as Params).id

    companion object {
        private const val TAG = "ProcessScheduledMessageWorker"
        /**
         * 30 minutes is 1,800,000 ms, the grace period after sendWhen during which a late run
         * still sends.
         */
        val SCHEDULE_WINDOW = 30.minutes.inWholeMilliseconds
    }

    suspend fun doWorkerless(identity: Params): WorkResult {
        try {
            val originalId =
                identity.originalId
                    ?: return WorkResult.Failure

            val message =
                messageRepository.findMessage(originalId)
                    ?: run {
                        qs.a_2.m(TAG)
                        qs.a_2.k("Message $originalId not found, skipping")
                        // A missing message is not treated as an error: returning Success asks for
                        // no retry.
                        return WorkResult.Success
                    }

            // Only an explicit false skips; a message with null echoInfo compares as null and
            // carries on.
            if (message.echoInfo?.isScheduled == false) {
                qs.a_2.m(TAG)
                qs.a_2.k("Message $originalId is not scheduled, skipping: ${message.echoInfo}")
                return WorkResult.Success
            }

            val scheduledMessage =
                messageDao.getByMessageId(message.id)
                    ?: run {
                        qs.a_2.m(TAG)
                        qs.a_2.k("Message $originalId is not scheduled, skipping: ${message.echoInfo}")
                        return WorkResult.Success
                    }
            // Any status other than PENDING, such as the PROCESSED written below by an earlier
            // run, means the message was already handled, so a repeated run does not send twice.
            if (scheduledMessage.status != "PENDING") {
                qs.a_2.m(TAG)
                qs.a_2.k("Message $originalId is not scheduled, skipping: ${message.echoInfo}")
                return WorkResult.Success
            }
            val scheduledInstant = Instant.ofEpochMilli(scheduledMessage.sendWhen)
            val now = Instant.ofEpochMilli(System.currentTimeMillis())
            // Example: sendWhen 1,000,000 gives an upper bound of 2,800,000 ms since the epoch.
            val scheduledTimeUpperBound = Instant.ofEpochMilli(scheduledMessage.sendWhen + SCHEDULE_WINDOW)

            qs.a_2.m(TAG)
            // Compute the different calculations on different lines
            val isInTheFuture = scheduledInstant.isAfter(now)
            // Negative once the scheduled time has passed, e.g. -90 if now is 90 s after it.
            val diffSeconds = java.time.temporal.ChronoUnit.SECONDS.between(now, scheduledInstant)
            val shouldExecute = now.isBefore(scheduledTimeUpperBound)

            qs.a_2.a(
                """
                Now UTC: $now
                Scheduled UTC: $scheduledInstant
                Is in future: $isInTheFuture
                Difference (seconds): $diffSeconds
                Is before upper limit:  $shouldExecute
            """.trimIndent(),
            )

            // Together the two tests hold only when now is strictly after the upper bound; with
            // the bound above, now 2,900,000 expires, while now exactly 2,800,000 falls through
            // and is sent.
            if (!now.isBefore(scheduledTimeUpperBound) && now.isAfter(scheduledTimeUpperBound)) {
                qs.a_2.m(TAG)
                qs.a_2.c("Message scheduling expired: ${message.echoInfo}")

                // The failed message gets the current time and an order one past the room's latest
                // message (0 for an empty room) so it lands at the end of the room.
                val updated =
                    message.copy(
                        echoInfo = (message.echoInfo)?.copy(state = LocalEchoState.FAILURE),
                        timestamp = System.currentTimeMillis(),
                        order = messageRepository.messageDao.getLatestMessage(message.roomId)?.order?.plus(1) ?: 0L,
                    )
                messageRepository.updateMessage(updated)
                // chatId is null when the room row is missing or has no related chat; it is passed
                // on as is.
                val chatId = roomDao.getRoomEntity(message.roomId)?.relatedChatId
                WorkRequests.ProcessScheduledMessage.showMissedNotification(context, settings, message, chatId)
                return WorkResult.Success
            }

            qs.a_2.m(TAG)
            qs.a_2.a("Processing ${message.originalId}")
            qs.a_2.m(TAG)
            qs.a_2.a("Making it a pending local echo")
            val processedMessage =
                message.copy(
                    echoInfo = message.echoInfo?.copy(state = LocalEchoState.PENDING),
                )
            // Restamping with the current time and the next order moves the message to the bottom
            // of the room, as in the expiry branch.
            val reschedulingTime = System.currentTimeMillis()
            val newReschedulingMessage =
                processedMessage.copy(
                    timestamp = reschedulingTime,
                    order = messageRepository.messageDao.getLatestMessage(message.roomId)?.order?.plus(1) ?: 0L,
                )

            messageRepository.updateMessage(newReschedulingMessage)
            // Marking the row PROCESSED before enqueuing means a later run of this work hits the
            // status check above and returns without sending again.
            messageDao.upsert(
                scheduledMessage.copy(
                    status = "PROCESSED",
                ),
            )
            val workManager = WorkManager.getInstance(context) as androidx.work.impl.WorkManagerImpl
            WorkRequests.SendMessage.enqueueSendMessage(
                workManager = workManager,
                roomId = message.roomId,
                messageId = message.originalId,
                keepExisting = true,
            )
            qs.a_2.m(TAG)
            qs.a_2.a("SendMessageWorker Finished marking scheduled message as pending ${message.originalId}")

            return WorkResult.Success
        } catch (e: CancellationException) {
            qs.a_2.m(TAG)
            qs.a_2.e(
                e,
                "🔃 The worker for ${identity.originalId} has been cancelled - likely lost network connectivity - will resume next time we can access a network",
            )
            return WorkResult.Retry
        } catch (e: Exception) {
            qs.a_2.m(TAG)
            qs.a_2.e(e, "Exception thrown in doWork")
            // Other exceptions are logged under TAG and rethrown, leaving the outcome to the
            // caller of check.
            throw e
        }
    }
}
