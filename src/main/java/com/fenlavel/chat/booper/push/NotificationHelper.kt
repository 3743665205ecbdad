package com.fenlavel.chat.booper.push

import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The app's access to the system's notifications.
 */
class NotificationHelper(val context: Context) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    fun createChannel(channel: NotificationChannel) = notificationManager.createNotificationChannel(channel)

    fun deleteChannel(id: String) = notificationManager.deleteNotificationChannel(id)
}
