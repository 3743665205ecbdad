/*
 * Sends a locally echoed poll end for a chat room as background work and records how the send
 * went. doWork runs its body through the SDK's foreground wrapper on the IO dispatcher. It reads
 * the "pollEndId" input, loads the stored poll end, and skips it if the record is missing or no
 * longer pending. Otherwise it sends the poll end and stores the record again with state SENT, or
 * FAILURE if the send throws. After a failure, if the lookup by chat and original poll id returns
 * null, the stored poll message is made non-final again and change listeners are told.
 * getForegroundInfo supplies the notification used while the work runs in the foreground.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.conversation.ConversationMessageStore
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.messages.ImagePackReferenceStore
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.messages.MessageRepository
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import q3.NotificationBuilder
import qs.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.c
import org.koin.core.component.c
import org.koin.core.registry.d
import org.koin.core.scope.a
import com.fenlavel.core.changes.Change2

class SendPollEndWorker(
    context: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams),
    KoinComponent {
    // Dependencies are resolved from the component's scope if it has one, else from the root scope.
    private val beeperSdk: BeeperSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.c() else component.getKoin().c.d).a(BeeperSdk::class, null, null)
    }
    /**
     * The same resolution block is repeated for each of the four dependencies, and each runs only
     * once, on first access, under the lazy lock.
     */
    private val conversationService: com.fenlavel.chat.booper.conversation.ConversationMessageStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.c() else component.getKoin().c.d).a(ConversationMessageStore::class, null, null)
    }
    private val localEchoDao: ImagePackReferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.c() else component.getKoin().c.d).a(ImagePackReferenceStore::class, null, null)
    }
    private val messageRepository: MessageRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.c() else component.getKoin().c.d).a(MessageRepository::class, null, null)
    }

    override suspend fun doWork(): Result {
        return beeperSdk.runForegroundForWorker(
            name = "SendPollEndWorker",
            worker = workerParams,
            context = Dispatchers.IO
        ) {
            // The input must be set when the work is enqueued; if the key is absent, the `!!`
            // throws here, outside the try below.
            val pollEndId = workerParams.inputData.getString("pollEndId")!!

            val pollEnd = localEchoDao.getPollEnd(pollEndId)
            if (pollEnd == null) {
                Logger2.tag("SendPollEndWorker")
                Logger2.warn("Poll end $pollEndId not found, skipping")
                // Returning success instead of failure or retry keeps WorkManager from scheduling
                // this work again for a record that is gone.
                return@runForegroundForWorker Result.success()
            }

            val echoInfo = pollEnd.echoInfo
            // A poll end with no echo info passes this check. Its null echo id then makes the `!!`
            // in the send call throw inside the try, so it takes the failure path.
            if (echoInfo != null && !echoInfo.isPending) {
                Logger2.tag("SendPollEndWorker")
                Logger2.warn("Poll end $pollEndId is not pending, skipping")
                return@runForegroundForWorker Result.success()
            }

            Logger2.tag("SendPollEndWorker")
            Logger2.info("New pending local echo poll end: $pollEnd")

            try {
                // The echo id is passed as the transaction id, so the sent event is tied to the
                // local echo.
                conversationService.sendPollEnd(
                    roomId = pollEnd.chatId,
                    pollEventId = pollEnd.originalId,
                    transactionId = pollEnd.echoInfo?.echoId!!,
                )

                // Runs only after sendPollEnd returns without throwing, so SENT is stored only for
                // a completed send.
                localEchoDao.insertPollEnd(
                    pollEnd.copy(
                        echoInfo = pollEnd.echoInfo?.copy(
                            state = LocalEchoState.SENT,
                        ),
                    )
                )
            } catch (e: Exception) {
                Logger2.tag("SendPollEndWorker")
                Logger2.error("Error sending poll end $e")

                // The failure is recorded before the check below, so the lookup sees the state
                // after it is marked FAILURE.
                localEchoDao.insertPollEnd(pollEnd.copy(echoInfo = pollEnd.echoInfo?.copy(state = LocalEchoState.FAILURE)))

                if (localEchoDao.getPollEndByOriginal(pollEnd.chatId, pollEnd.originalId) == null) {
                    Logger2.tag("SendPollEndWorker")
                    Logger2.debug("Reverting poll end state for: ${pollEnd.originalId}")

                    // If the message is not found, nothing is updated or announced. If it has no
                    // poll content, the copy keeps it null but is still saved and announced.
                    messageRepository.getMessage(pollEnd.chatId, pollEnd.originalId)?.let { messageEntity ->
                        messageEntity.copy(
                            pollContent = messageEntity.pollContent?.copy(
                                isFinal = false
                            )
                        )
                    }?.let { revertedPoll ->
                        Logger2.tag("SendPollEndWorker")
                        Logger2.debug("Reverted poll end for: ${pollEnd.originalId}")
                        messageRepository.updateMessage(revertedPoll)
                        // Listeners get a change for just this chat and poll message, so they can
                        // reload it.
                        ChangeDelegateRegistry.notifyAll(setOf(Change2.RoomEvent.MessageEvent.Message2(pollEnd.chatId, pollEnd.originalId)))
                    }
                }
            }

            // Success is returned after a failed send too, so WorkManager does not retry. The
            // stored FAILURE state is the only record of the failure.
            return@runForegroundForWorker Result.success()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The id is never positive. For example, 42 gives -42, and Int.MIN_VALUE, whose abs
        // overflows to itself, stays Int.MIN_VALUE.
        val id = -abs(Random.nextInt())

        val notification = NotificationBuilder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
            .setContentTitle(applicationContext.getString(R.string.notification_syncing_title))
            .setSmallIcon(R.drawable.app_icon_small)
            .setCategory("service")
            .setPriority(-1)
            .build()

        return ForegroundInfo(
            id,
            notification
        )
    }

}
