/*
 * Publishes a stored pin order to the account as a favourites order, as a WorkManager job run
 * through sdk.runForegroundForWorker on the IO dispatcher. doWork reads a comma-separated chat id
 * list and an updatedAt stamp from the input data. It builds a pending pin order entity only to
 * check expiry, then maps the chat ids to room ids and writes them as JSON account data. After
 * success, expiry or giving up, it updates or deletes the pin order action and notifies
 * InboxChange so listeners refresh. getForegroundInfo supplies the low-priority notification for
 * the foreground run.
 */
package com.fenlavel.chat.booper.conversation

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.InboxChange
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.inbox.UnionSpaceStatus
import com.fenlavel.inbox.pinnedOrderChatIdsToRoomIds
import app.inbox.db.PinOrderInboxActionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.encodeToString
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.json.PrimarySerializer as appJson
import timber.log.Timber
import kotlin.math.abs
import kotlin.random.Random

class PinOrderActionWorker constructor(
    context: Context,
    private val workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {
    private val sdk: BeeperSdk by inject()
    private val inboxActionRepository: InboxActionRepository by inject()
    private val roomDao: RoomDao2 by inject()
    private val chatDao: ChatDao by inject()

    override suspend fun doWork(): Result {
        return sdk.runForegroundForWorker("PinOrderActionWorker", workerParameters, Dispatchers.IO) {
            val pinOrder = inputData.getString("pinOrder")
            val pinOrderUpdatedAt = inputData.getLong("updatedAt", 0L)

            val chatIds = if (pinOrder.isNullOrBlank()) {
                // Treat a missing or blank pin order as an empty favourites order.
                emptyList()
            } else {
                // Spaces are not trimmed and bad entries are dropped with a warning instead of
                // failing the job, so "12, 7" yields [12] because " 7" does not parse.
                pinOrder.split(",").mapNotNull { chatIdString ->
                    chatIdString.toIntOrNull().also {
                        if (it == null) {
                            Timber.tag("PinOrderActionWorker")
                                .w("Ignoring malformed chatId in pin order: $chatIdString")
                        }
                    }
                }
            }

            try {
                // Int.MAX_VALUE is the same key the action is deleted under in the expiry and
                // give-up paths.
                val pinOrderEntity = PinOrderInboxActionEntity(
                    Int.MAX_VALUE,
                    InboxActionState.PENDING,
                    pinOrderUpdatedAt,
                    pinOrder,
                )

                // An expired action is deleted and the job returns failure, so WorkManager does
                // not reschedule it.
                if (pinOrderEntity.isExpired) {
                    inboxActionRepository.inboxActionDao.deletePinOrderAction(Int.MAX_VALUE)
                    ChangeDelegateRegistry.notifyChange(InboxChange)
                    return@runForegroundForWorker Result.failure()
                }

                val roomIds = when (val status = chatIds.pinnedOrderChatIdsToRoomIds(roomDao, chatDao)) {
                    // The pin order may reference a merged chat whose union space does not exist yet.
                    UnionSpaceStatus.PendingUnionSpace -> {
                        Timber.tag("PinOrderActionWorker")
                            .w("Pin order contains a merged chat without a real union space yet; retrying")
                        // The stored action is kept for the next attempt. The runAttemptCount
                        // limit applies only in the catch block, so this branch can retry without
                        // bound.
                        return@runForegroundForWorker Result.retry()
                    }

                    is UnionSpaceStatus.Ready -> status.roomIds
                }

                // This gives a single-key object under "Inbox". An empty chat list still encodes
                // as an empty array, which syncs an empty favourites order.
                val favouritesOrder = appJson.encodeToString(mapOf("Inbox" to roomIds))

                if (chatIds.isEmpty()) {
                    Timber.tag("PinOrderActionWorker")
                        .i("No chatIds found in pin order; syncing empty favourites order")
                }

                Timber.tag("PINNED_DBG")
                    .i("Execution PIN_ORDER action for: ${roomIds.joinToString(",")} order: $favouritesOrder")

                // Account data is written before the action is marked as successful. If
                // setAccountData throws, the action stays pending and falls into the retry logic
                // below.
                sdk.setAccountData("com.fenlavel.favourites_order", favouritesOrder)
                inboxActionRepository.markPinOrderActionAsSuccess()
                ChangeDelegateRegistry.notifyChange(InboxChange)
                Result.success()
            } catch (e: Exception) {
                Timber.tag("PinOrderActionWorker").e(e, "Exception thrown in doWork")
                // runAttemptCount starts at 0, so attempts 0 to 3 retry. A failure at count 4, the
                // fifth run, deletes the action and stops.
                if (workerParameters.runAttemptCount > 3) {
                    Timber.tag("PinOrderActionWorker").e(e, "Won't try anymore")
                    inboxActionRepository.inboxActionDao.deletePinOrderAction(Int.MAX_VALUE)
                    ChangeDelegateRegistry.notifyChange(InboxChange)
                    Result.failure()
                } else {
                    Result.retry()
                }
            }
        }
    }

    /**
     * The id is kept non-positive and fixed per worker instance, so every getForegroundInfo call
     * on this worker reuses it.
     */
    private val notificationId = -abs(Random.nextInt())
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val context = applicationContext

        val notificationBuilder =
            NotificationCompat.Builder(context, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
                setContentTitle(context.getString(R.string.notification_working_title))
                setSmallIcon(R.drawable.app_icon_small)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
                setPriority(NotificationCompat.PRIORITY_LOW)
            }

        val notification = notificationBuilder.build()

        return ForegroundInfo(notificationId, notification)
    }
}
