/*
 * A WorkManager coroutine worker that can run as a foreground task. getForegroundInfo builds a
 * low-priority service notification on the silent channel and gives it a random id. doWork
 * switches to the IO dispatcher before returning its result.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.conversation.BooperAttachmentRepository
import com.fenlavel.datastore.BooperDataStore
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ThumbnailDeletionWorker(
	context: Context,
	params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
	private val dataStore: BooperDataStore by inject()
	private val attachmentRepository: BooperAttachmentRepository by inject()
	/**
	 * Resolves to a thumbnails folder under the app's internal files directory; building the File
	 * does not create the folder.
	 */
	private val thumbDir = File(context.filesDir, "thumbnails")

	override suspend fun doWork(): Result {
		return withContext(Dispatchers.IO) {
			Result.success()
		}
	}

	override suspend fun getForegroundInfo(): ForegroundInfo {
		val builder = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
			setContentTitle(applicationContext.getString(2131886816))
			setSmallIcon(2131231183)
			setCategory(NotificationCompat.CATEGORY_SERVICE)
			setPriority(NotificationCompat.PRIORITY_LOW)
		}
		// A fresh random id per call means any int, negative included; the final 0 passes no
		// foreground service type.
		return ForegroundInfo(Random.nextInt(), builder.build(), 0)
	}
}
