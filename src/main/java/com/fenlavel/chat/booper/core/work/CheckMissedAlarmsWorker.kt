/*
 * Thin WorkManager entry point that hands CheckMissedAlarmsWorkImpl, looked up from Koin, and its
 * Params identity to the CoroutineWorkerFromWorkerless base, and supplies a silent foreground
 * notification.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import kotlin.math.abs
import kotlin.random.Random
import org.koin.core.component.get

class CheckMissedAlarmsWorker(
	context: Context,
	params: WorkerParameters,
) : CoroutineWorkerFromWorkerless(
	context,
	params,
) {
	// Random negative notification id, fixed for this worker instance
	private val notificationId = -abs(Random.nextInt())

	/**
	 * Every call resolves a new lookup from Koin rather than caching it.
	 */
	override fun getImpl(): WorkTask = get<CheckMissedAlarmsWorkImpl>()
	override fun getParams(): WorkIdentity = CheckMissedAlarmsWorkImpl.Params

	override suspend fun getForegroundInfo(): ForegroundInfo {
		val builder =
			NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
				.setContentTitle("Checking scheduled messages...")
				.setSmallIcon(R.drawable.app_icon_small)
				.setCategory(NotificationCompat.CATEGORY_SERVICE)
				.setPriority(NotificationCompat.PRIORITY_LOW)

		// Reuses the per-instance id, so repeated calls on one worker keep the same notification
		// id, unlike the other workers here that draw a new id each call.
		val id = notificationId
		return ForegroundInfo(
			id, builder.build(),
		)
	}
}
