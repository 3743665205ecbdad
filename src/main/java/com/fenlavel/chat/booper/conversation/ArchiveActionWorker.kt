/*
 * Applies a queued archive or unarchive action to every room behind one chat, as a WorkManager job
 * that can run in the foreground. Input data supplies the chat id and two flags. The job loads the
 * chat's rooms from the database and writes the "com.fenlavel.inbox.done" room account data for
 * each room. It also clears that room's auto-archive state. It then marks the inbox action as
 * succeeded or deletes it, refreshing the chat preview on most early exits. Exceptions are retried
 * a few times before the pending action is dropped.
 */
package com.fenlavel.chat.booper.conversation

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.work.AutoArchiveWork.Companion.cancelAutoArchive
import com.fenlavel.chat.booper.json.accountdata.deleteAutoArchive
import com.fenlavel.chat.booper.json.accountdata.removeAutoArchive
import com.fenlavel.chat.booper.json.accountdata.removeReminder
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LabelsV2Pref
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import kotlinx.coroutines.Dispatchers
import androidx.core.app.NotificationCompat
import qs.Timber
import org.koin.core.component.KoinComponent
import sr.inject
import kotlin.math.abs
import kotlin.random.Random

class ArchiveActionWorker(context: Context, val params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {

	private val sdk: BeeperSdk by inject()
	private val notifier: BooperNotifier by inject()
	private val inboxRepository: InboxActionRepository by inject()
	private val chatPreviewRepository: ChatPreviewRepository by inject()
	private val database: BeeperRoomDatabase by inject()
	private val dataStore: BooperDataStore by inject()

	/**
	 * Fixed once per worker instance and always zero or negative: nextInt 57 gives -57, and
	 * Int.MIN_VALUE stays itself through abs and negation.
	 */
	private val notificationId = -abs(Random.nextInt())

	override suspend fun doWork() = runForegroundForWorker(sdk, "ArchiveActionWorker", params, Dispatchers.IO) {
		val chatId = inputData.getInt("chatId", -1)
		// A missing chat id reads as -1 and fails outright, with no retry and nothing deleted.
		if (chatId == -1) return@runForegroundForWorker Result.failure()
		val unarchive = inputData.getBoolean("unarchive", false)
		// When the flag is absent, archiving also sends a read receipt.
		val markAsRead = inputData.getBoolean("markAsRead", true)

		try {
			val pinJoins = database.roomDao2().getRoomCountByType(chatId)

			// With no rooms left, the pending action can never apply, so it is deleted and the run
			// fails without retry.
			if (pinJoins.isEmpty()) {
				Timber.tag("ArchiveActionWorker").i("No rooms found for chatId $chatId, dropping archive action")
				inboxRepository.inboxActionDao.deleteArchiveAction(chatId)
				return@runForegroundForWorker Result.failure()
			}

			if (unarchive) {
				pinJoins.forEach { pinJoin ->
					Timber.tag("ArchiveActionWorker").d("Executing unarchive action for: ${pinJoin.roomId}")
					// The empty object replaces any earlier at_order marker, which is how a room
					// leaves the archived state.
					sdk.setRoomAccountData(pinJoin.roomId, "com.fenlavel.inbox.done", "{}")

					clearAutoArchiveState(pinJoin.roomId)
				}

				inboxRepository.markArchiveActionAsSuccess(chatId, true)
			} else {
				// With the labels v2 preference on, a chat whose preview is an invite is not
				// archived. Its pending action is still removed and the run reports success.
				if (dataStore.readFirstPref(LabelsV2Pref, PreferenceScope.GlobalScope)) {
					val highestOrderEvent = database.chatPreviewDao().loadChatPreviewById(chatId)
					if (highestOrderEvent != null && highestOrderEvent.isInvite) {
						Timber.tag("ArchiveActionWorker").d("Skipping archive action for pinned labels v2 chat $chatId")
						inboxRepository.inboxActionDao.deleteArchiveAction(chatId)
						chatPreviewRepository.refreshChatPreview(chatId)
						return@runForegroundForWorker Result.success()
					}
				}

				// The chat's notification is cancelled before any room is processed, even if no
				// room ends up archived.
				notifier.cancelNotification(chatId, "chat archived")

				var archivedRoomCount = 0
				pinJoins.forEach { pinJoin ->
					val highestOrderEvent = database.messageDao().getLatestMessage(pinJoin.roomId)
					if (highestOrderEvent == null) {
						Timber.tag("ArchiveActionWorker").i("Skipping archive for $chatId / ${pinJoin.roomId}: no latest event")
						return@forEach
					}
					val highestOrder = highestOrderEvent.order
					// Events at or above this order are treated as out of range, and their room is
					// skipped and not counted.
					if (highestOrder >= 2305843009213693951L) {
						Timber.tag("ArchiveActionWorker").w("Skipping archive for $chatId / ${pinJoin.roomId}: latest order $highestOrder surpasses limits, did you forget to exclude scheduled sends somewhere?")
						return@forEach
					}
					
					val metadata = chatPreviewRepository.getChatPreview(pinJoin.roomId)
					// The reminder is removed only when the current reminder equals the last one
					// recorded in the preview.
					if (metadata?.currentReminder != null && metadata.lastReminder == metadata.currentReminder) {
						sdk.removeReminder(pinJoin.roomId)
					}

					Timber.tag("ArchiveActionWorker").d("Executing archive action for: ${pinJoin.roomId}, ${highestOrderEvent.originalId}, $highestOrder, $markAsRead")

					// The receipt targets the same latest message whose order is stored next, so
					// read state and archive point match.
					if (markAsRead) sdk.sendReadReceipt(pinJoin.roomId, highestOrderEvent.originalId)
					// For example, a latest order of 1500 writes {"at_order":1500}.
					sdk.setRoomAccountData(pinJoin.roomId, "com.fenlavel.inbox.done", "{\"at_order\":$highestOrder}")
					clearAutoArchiveState(pinJoin.roomId)

					archivedRoomCount++
				}

				// For example, with three rooms: zero archived deletes the action, two archived
				// keeps it pending for a later run, and three archived marks it as succeeded. Both
				// partial outcomes return failure, so WorkManager does not retry them.
				if (archivedRoomCount == 0) {
					Timber.tag("ArchiveActionWorker").i("No rooms in chat $chatId had an archivable latest event")
					inboxRepository.inboxActionDao.deleteArchiveAction(chatId)
					chatPreviewRepository.refreshChatPreview(chatId)
					return@runForegroundForWorker Result.failure()
				} else if (archivedRoomCount < pinJoins.size) {
					Timber.tag("ArchiveActionWorker").i("Only archived $archivedRoomCount/${pinJoins.size} backing rooms in chat $chatId, preserving pending archive action")
					chatPreviewRepository.refreshChatPreview(chatId)
					return@runForegroundForWorker Result.failure()
				} else {
					inboxRepository.markArchiveActionAsSuccess(chatId, false)
				}
			}

			return@runForegroundForWorker Result.success()
		} catch (e: Exception) {
			Timber.tag("ArchiveActionWorker").e(e, "Exception thrown in doWork")
			// runAttemptCount starts at 0, so runs 0 through 3 retry and a fifth failing run gives
			// up.
			if (params.runAttemptCount <= 3) {
				return@runForegroundForWorker Result.retry()
			} else {
				Timber.tag("ArchiveActionWorker").e(e, "Won't try anymore")
				inboxRepository.inboxActionDao.deleteArchiveAction(chatId)
				chatPreviewRepository.refreshChatPreview(chatId)
				return@runForegroundForWorker Result.failure()
			}
		}
	}!!

	// Drops the room's auto-archive state and cancels its scheduled auto-archive work.
	private suspend fun clearAutoArchiveState(roomId: String) {
		removeAutoArchive(sdk, roomId)
		database.roomAccountDataDao().deleteAutoArchive(roomId)
		applicationContext.cancelAutoArchive(roomId)
	}

	/**
	 * Reuses this instance's notification id, so the same low-priority notice stays in place for
	 * the whole run.
	 */
	override suspend fun getForegroundInfo(): ForegroundInfo {
		val builder = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
			setContentTitle(applicationContext.getString(R.string.notification_working_title))
			setSmallIcon(R.drawable.app_icon_small)
			setCategory(Notification.CATEGORY_SERVICE)
			setPriority(NotificationCompat.PRIORITY_LOW)
		}

		return ForegroundInfo(notificationId, builder.build(), FOREGROUND_SERVICE_TYPE_NONE)
	}
}
