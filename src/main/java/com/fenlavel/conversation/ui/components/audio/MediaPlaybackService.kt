/*
 * Runs a foreground service that exposes one MediaSession over the speaker player of the
 * Koin-provided Media3AudioPlayer's PlayerMux. onCreate registers a receiver for the
 * notification's play/pause and stop broadcasts, starts foreground with the notification, and
 * listens on the mux. When playback reaches STATE_ENDED, the listener cancels the notification,
 * releases the session and stops the service. The player, session and notification manager are
 * lazy, and building the notification manager needs the session. onDestroy cancels, releases and
 * unregisters the receiver.
 */
package com.fenlavel.conversation.ui.components.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get

class MediaPlaybackService : MediaSessionService() {
  /**
   * SYNCHRONIZED makes concurrent first accesses receive the same resolved instance.
   */
  private val audioPlayerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Media3AudioPlayer>() }
  private val mediaSessionLazy = lazy { createMediaSession() }
  private val notificationManagerLazy = lazy { MediaNotificationManager(this, mediaSession) }
  private val audioPlayer by audioPlayerLazy
  private val mediaSession by mediaSessionLazy
  private val notificationManager by notificationManagerLazy

  companion object {
    private const val NOTIFICATION_ID = 100000003
  }

  /**
   * Every controller gets the same session.
   */
  override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

  override fun onCreate() {
    super.onCreate()

    val filter = IntentFilter()
    filter.addAction(MediaNotificationManager.ACTION_PLAY_PAUSE)
    filter.addAction(MediaNotificationManager.ACTION_STOP)
    // RECEIVER_NOT_EXPORTED on API 33 and above keeps outside apps from sending to the receiver.
    // Older APIs pass 0.
    registerReceiver(
      playbackReceiver,
      filter,
      if (Build.VERSION.SDK_INT >= 33) Context.RECEIVER_NOT_EXPORTED else 0,
    )

    // The notification is built from speakerPlayer, the same player the session wraps, whichever
    // mux player is active.
    val notification = notificationManager.createNotification(audioPlayer.playerMux.speakerPlayer)
    startForeground(NOTIFICATION_ID, notification)

    // The listener is added through the mux so it is moved along when switchPlayer changes the
    // active player.
    audioPlayer.playerMux.addListener(
      object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
          if (state == Player.STATE_ENDED) {
            notificationManager.cancelNotification()
            mediaSession.release()
            stopForeground(true)
            stopSelf()
          }
        }
      }
    )
  }

  private fun createMediaSession(): MediaSession {
    return MediaSession.Builder(this, audioPlayer.playerMux.speakerPlayer).build()
  }

  override fun onDestroy() {
    notificationManager.cancelNotification()
    mediaSession.release()
    unregisterReceiver(playbackReceiver)
    super.onDestroy()
  }

  private val playbackReceiver: BroadcastReceiver =
    object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
          MediaNotificationManager.ACTION_PLAY_PAUSE -> {
            // This is the session's player, speakerPlayer. Pausing goes through audioPlayer rather
            // than the player directly.
            val player = mediaSession.player
            if (player.isPlaying) {
              audioPlayer.pause()
            } else {
              // Resuming restarts playback through audioPlayer.play with the current item's URI
              // and extras at default speed. Nothing happens when there is no current item or no
              // local URI, and missing extras fall back to false or null.
              player.currentMediaItem?.let { item ->
                val metadata = item.mediaMetadata
                item.localConfiguration?.uri?.let { uri ->
                  audioPlayer.play(
                    uri.toString(),
                    PlaybackSpeed.DEFAULT,
                    null,
                    metadata.extras?.getBoolean("extra_is_voice") ?: false,
                    metadata.extras?.getString("extra_sender"),
                    metadata.extras?.getString("extra_room"),
                  )
                }
              }
            }
          }
          // This path matches the STATE_ENDED teardown but also stops the audio player.
          MediaNotificationManager.ACTION_STOP -> {
            notificationManager.cancelNotification()
            audioPlayer.stop()
            mediaSession.release()
            this@MediaPlaybackService.stopForeground(true)
            stopSelf()
          }
        }
      }
    }
}
