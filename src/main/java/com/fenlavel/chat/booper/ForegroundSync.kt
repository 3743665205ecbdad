/*
 * Runs an unbound service that, each time it is started, posts a low-importance "DATA_SYNC"
 * notification and moves itself to the foreground.
 */
package com.fenlavel.chat.booper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat

class ForegroundSync : Service() {

  override fun onBind(intent: Intent?): IBinder? = null

  /**
   * The channel must exist before the notification that names "DATA_SYNC" is posted; creating it
   * again with the same id adds no duplicate.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
      .createNotificationChannel(NotificationChannel(
        "DATA_SYNC",
        "Foreground Data Sync",
        NotificationManager.IMPORTANCE_LOW
      ))
    startForeground(
      1,
      NotificationCompat.Builder(this, "DATA_SYNC")
        .setContentTitle("Connected")
        .setSmallIcon(R.drawable.ic_bp_notification)
        .setCategory(NotificationCompat.CATEGORY_SERVICE)
        .build()
    )
    // The system will not recreate this service on its own after killing it.
    return START_NOT_STICKY
  }
}
