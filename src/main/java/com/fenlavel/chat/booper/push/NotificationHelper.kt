package com.fenlavel.chat.booper.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The app's access to the system's notifications.
 */
class NotificationHelper(val context: Context) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
