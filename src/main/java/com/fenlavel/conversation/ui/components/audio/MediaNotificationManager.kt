/*
 * Builds the MediaStyle playback notification and cancels it by id. createNotification creates
 * three PendingIntents: two broadcasts with the ACTION_PLAY_PAUSE and ACTION_STOP actions, which a
 * registered receiver must handle, and one that opens MainActivity. The play/pause button's icon
 * and label follow the player's isPlaying when the notification is built, so it must be rebuilt to
 * show later changes. cancelNotification removes the notification posted under the fixed id
 * 100000003, which is the same id MediaPlaybackService passes to startForeground.
 */
package com.fenlavel.conversation.ui.components.audio

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import timber.log.Timber

/**
 * Manages notifications for media playback, responsible for creating and canceling the
 * MediaStyle notification.
 */
class MediaNotificationManager(private val context: Context, private val mediaSession: MediaSession) {
  /**
   * Used here only for cancel. The notification is posted by the caller through startForeground.
   */
  private val notificationManager = NotificationManagerCompat.from(context)
  private val logTag = "MediaNotificationManager"

  companion object {
    /**
     * These are implicit broadcast actions with no target component. A receiver matches them by
     * these exact strings, so renaming one needs the same change in its IntentFilter.
     */
    const val ACTION_PLAY_PAUSE = "com.fenlavel.chat.booper.ACTION_PLAY_PAUSE"
    const val ACTION_STOP = "com.fenlavel.chat.booper.ACTION_STOP"
  }

  fun cancelNotification() {
    try {
      Timber.tag(logTag).d("NotifSanityDbg Canceling media notification")
      // A failure is logged and swallowed, so the teardown paths that call this keep running.
      notificationManager.cancel(100000003)
    } catch (e: Exception) {
      Timber.tag(logTag).e(e, "Failed to cancel notification")
    }
  }

  fun createNotification(
    player: Player,
  ): Notification {
    // All three intents use request code 0. The two broadcasts stay distinct because their actions
    // differ. FLAG_UPDATE_CURRENT reuses a matching pending intent, and FLAG_IMMUTABLE stops
    // holders from changing its Intent.
    val playPauseIntent =
      PendingIntent.getBroadcast(
        context,
        0,
        Intent(ACTION_PLAY_PAUSE),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
      )
    val closeIntent =
      PendingIntent.getBroadcast(
        context,
        0,
        Intent(ACTION_STOP),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
      )
    val contentIntent =
      PendingIntent.getActivity(
        context,
        0,
        Intent(context, MainActivity::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
      )

    // When the player is playing, the button shows pause; otherwise it shows play.
    val playPauseIcon = if (player.isPlaying) R.drawable.media3_icon_pause else R.drawable.media3_icon_play
    val playPauseTitle = if (player.isPlaying) R.string.action_pause else R.string.action_play

    return Notification.Builder(context, "MEDIA_PLAYBACK")
      .setContentTitle(context.getString(R.string.playing_voice_message))
      .setContentText(
        player.duration.takeIf { it != C.TIME_UNSET }?.let { duration ->
          val totalSeconds = duration / 1000
          val minutes = totalSeconds / 60
          val seconds = totalSeconds % 60
          String.format("%d:%02d", minutes, seconds)
        }
      )
      .setSmallIcon(R.drawable.app_icon_small)
      .setContentIntent(contentIntent)
      .addAction(
        Notification.Action.Builder(
            android.graphics.drawable.Icon.createWithResource(context, playPauseIcon),
            context.getString(playPauseTitle),
            playPauseIntent,
          )
          .build()
      )
      .addAction(
        Notification.Action.Builder(
            android.graphics.drawable.Icon.createWithResource(
              context,
              R.drawable.media3_icon_stop,
            ),
            context.getString(R.string.action_stop),
            closeIntent,
          )
          .build()
      )
      .setStyle(
        Notification.MediaStyle()
          .setMediaSession(mediaSession.platformToken)
          .setShowActionsInCompactView(0, 1)
      )
      .setOngoing(player.isPlaying)
      .setVisibility(Notification.VISIBILITY_PUBLIC)
      .build()
  }
}
