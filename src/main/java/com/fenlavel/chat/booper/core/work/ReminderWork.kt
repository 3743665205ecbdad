/*
 * Runs reminder processing as a WorkManager coroutine worker by delegating to a fresh
 * ReminderWorkImpl. It rebuilds the params from the "room_id" input key and supplies foreground
 * info backed by a notification on the silent channel.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.chatpreview.ChatPreviewDao
import com.fenlavel.android.R
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.inbox.ChatPreviewRepository
import kotlin.math.abs
import kotlin.random.Random

class ReminderWork(
	applicationContext: Context,
	params: WorkerParameters,
	private val chatPreviewDao: ChatPreviewDao,
	private val chatPreviewRepository: ChatPreviewRepository,
	private val booperNotifier: BooperNotifier
) : CoroutineWorkerFromWorkerless(applicationContext, params) {

	/**
	 * Builds a new ReminderWorkImpl on every call.
	 */
	override fun getImpl(): WorkTask =
		ReminderWorkImpl(
				applicationContext,
				chatPreviewDao,
				chatPreviewRepository,
				booperNotifier
		)

	/**
	 * getString yields null when "room_id" is missing, and that null reaches Params.
	 */
	override fun getParams(): WorkIdentity = ReminderWorkImpl.Params(inputData.getString("room_id"))

	/**
	 * The notification id is never positive: nextInt 123 gives -123, and abs(Int.MIN_VALUE) stays
	 * MIN_VALUE.
	 */
	override fun createForegroundInfo(): Any =
		q3.o_2(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
			e = q3.o_2.d("Processing Reminders...")
			O.icon = R.drawable.app_icon_small
			B = "service"
			m = -1
		}.b().let { info ->
			ForegroundInfo(-abs(Random.nextInt()), info, 0)
		}
}
