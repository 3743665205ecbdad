/*
 * Sends or withdraws one pending local-echo reaction, named by the "reactionId" input, as a
 * WorkManager job. doWork loads the reaction row and skips it if it is missing or already settled.
 * A reaction marked deleted gets a status update and its row is removed. Any other reaction is
 * sent through the conversation store, tracked in analytics if it is a custom emoji, and has its
 * pending flag cleared. Each result the block returns is success, so WorkManager does not retry.
 * getForegroundInfo supplies the notification used while the job runs in the foreground.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.conversation.ConversationMessageStore
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.analyticsProperties
import com.fenlavel.database.persistent.messages.MessageDao2
import com.fenlavel.extensions.customEmojiProperties
import com.fenlavel.extensions.isCustomEmoji
import kotlinx.coroutines.Dispatchers
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.abs
import kotlin.random.Random

class SendReactionWorker(
    context: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val sdk: BeeperSdk by inject()
    private val messagesRepository: MessageDao2 by inject()
    private val conversationService: ConversationMessageStore by inject()
    private val analytics: Analytics by inject()
    private val imagePacksRepository: ImagePackDao by inject()
    private val roomsRepository: RoomDao2 by inject()

    /**
     * Chosen once per worker instance and kept non-positive; for example, nextInt 42 gives -42.
     * getForegroundInfo reuses it, so this job keeps one notification id.
     */
    private val notificationId = -abs(Random.nextInt())

    override suspend fun doWork(): Result {
        // The lambda's value becomes the worker's Result and is forced non-null on return.
        return runForegroundForWorker(sdk, "SendReactionWorker", params, Dispatchers.IO) {
            // The enqueuer must set this key. If it is absent, this throws before the try block,
            // so the catch below does not handle it.
            val reactionId = inputData.getString("reactionId")!!
            val reaction = messagesRepository.findByEventId(reactionId)
            if (reaction == null) {
                Logger2.tag("SendReactionWorker")
                Logger2.i("Reaction $reactionId not found, skipping")
                return@runForegroundForWorker Result.success()
            }
            // Only an explicit false skips the row. A row with null echoInfo falls through and is
            // processed.
            if (reaction.echoInfo?.isPending == false) {
                Logger2.tag("SendReactionWorker")
                Logger2.i("Reaction $reactionId is not pending, skipping")
                return@runForegroundForWorker Result.success()
            }

            Logger2.tag("SendReactionWorker")
            Logger2.d("New pending local echo reaction: $reaction")

            try {
                // A deleted reaction is never sent. Its status is updated with the echo id, or ""
                // if there is none, and then the local row is dropped.
                if (reaction.isDeleted) {
                    conversationService.updateMessageStatus(
                        reaction.chatId,
                        reaction.reactionId,
                        reaction.description,
                        reaction.echoInfo?.echoId ?: ""
                    )
                    messagesRepository.deleteByReactionId(reaction.reactionId)
                } else {
                    // An echo id is required here. If it is null, the !! throws, and the catch
                    // below deletes the row.
                    conversationService.sendReaction(
                        reaction.chatId,
                        reaction.originalId,
                        reaction.description,
                        reaction.echoInfo?.echoId!!
                    )
                    if (reaction.description.isCustomEmoji()) {
                        // Analytics failures are contained here, so a reaction that has already
                        // been sent never reaches the outer catch and never has its row deleted.
                        runCatching {
                            val room = roomsRepository.getRoomEntity(reaction.chatId)
                            // The room's senderId is the fallback image-pack owner; it is null
                            // when the room lookup finds nothing.
                            val emojiProperties = reaction.description.customEmojiProperties(
                                imagePacksRepository = imagePacksRepository,
                                fallbackImagePackOwner = room?.senderId
                            )
                            // The event is recorded only when the emoji resolved to at least one
                            // property. Room properties are spread in too, or nothing if the room
                            // is missing.
                            if (emojiProperties.isNotEmpty()) {
                                analytics.track(
                                    "Reaction Sent",
                                    "chat id" to reaction.chatId,
                                    "original message id" to reaction.originalId,
                                    "reaction timestamp" to reaction.timestamp,
                                    *(room?.analyticsProperties() ?: emptyArray()),
                                    *emojiProperties,
                                    "bi" to true,
                                )
                            }
                        }.onFailure { exception ->
                            Logger2.tag("SendReactionWorker")
                            Logger2.w(
                                exception,
                                "Skipping custom emoji reaction analytics for ${reaction.reactionId}"
                            )
                        }
                    }
                    // Clearing the pending flag means a rerun with the same reactionId stops at
                    // the not-pending check above.
                    messagesRepository.clearPendingByReactionId(reaction.reactionId)
                }

                Logger2.tag("SendReactionWorker")
                Logger2.v("Succeeded sending reaction $reactionId")
                Result.success()
            } catch (e: Exception) {
                Logger2.tag("SendReactionWorker")
                Logger2.e("Error sending reaction $e")

                // On failure the local echo is removed instead of retried, and success is still
                // returned.
                messagesRepository.deleteByReactionId(reaction.reactionId)

                Result.success()
            }
        }!!
    }

    /**
     * Builds a low-priority service-category notification on the silent channel, titled with the
     * syncing string.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val applicationContext = applicationContext
        val notificationBuilder = NotificationCompat.Builder(
            applicationContext,
            "SILENT_NOTIFICATION_CHANNEL_ID",
        )
            .setContentTitle(applicationContext.getString(R.string.notification_syncing_title))
            .setSmallIcon(R.drawable.app_icon_small)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        return ForegroundInfo(notificationId, notificationBuilder, 0)
    }
}
