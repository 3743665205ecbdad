/*
 * Holds two ExoPlayers built with different audio attributes and routes listeners to whichever one
 * is active, starting with speakerPlayer. addListener records each listener and attaches it to the
 * active player. switchPlayer moves every recorded listener over, pauses the old player, seeks the
 * target to the same position and resumes it if the old player was playing.
 */
package com.fenlavel.conversation.ui.components.audio

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

class PlayerMux(val context: Context) {
  var activePlayer: ExoPlayer
  /**
   * The arguments are contentType then usage, and the two players swap the values.
   */
  val speakerPlayer = createPlayer(2, 1)
  val earpiecePlayer = createPlayer(1, 2)

  init {
    activePlayer = speakerPlayer
  }

  /**
   * Copy-on-write lets switchPlayer iterate while listeners are added or removed.
   */
  val listeners = CopyOnWriteArrayList<Player.Listener>()

  fun addListener(listener: Player.Listener) {
    listeners.add(listener)
    activePlayer.addListener(listener)
  }

  fun removeListener(listener: Player.Listener) {
    listeners.remove(listener)
    // The listener is removed from both players because it may have been attached to either one.
    speakerPlayer.removeListener(listener)
    earpiecePlayer.removeListener(listener)
  }

  fun switchPlayer(useEarpiece: Boolean) {
    val targetPlayer = if (useEarpiece) earpiecePlayer else speakerPlayer
    // Switching to the already active player returns early and leaves the listeners untouched.
    if (targetPlayer == activePlayer) {
      Timber.tag("PlayerMux").d("Not switching player, already matches for useEarpiece=$useEarpiece")
      return
    }
    val wasPlaying = activePlayer.isPlaying
    // The position is read before pausing. The target keeps its own current item index, and only
    // the position carries over; for example, 42000 ms on the old player becomes seekTo(index,
    // 42000).
    val currentPosition = activePlayer.currentPosition
    val oldPlayerState = activePlayer.playbackState
    val newPlayerState = targetPlayer.playbackState

    Timber.tag("PlayerMux").d(
      "Switching player to useEarpiece=$useEarpiece, isPlaying=$wasPlaying, " +
        "position=$currentPosition, oldPlayerState=$oldPlayerState, newPlayerState=$newPlayerState"
    )

    // Listeners are detached before pause, so they do not receive the old player's pause.
    for (listener in listeners) {
      activePlayer.removeListener(listener)
    }

    activePlayer.pause()

    Timber.tag("PlayerMux").d("Old player paused, state=${activePlayer.playbackState}")

    activePlayer = targetPlayer
    targetPlayer.seekTo(targetPlayer.currentMediaItemIndex, currentPosition)
    if (wasPlaying) targetPlayer.play()

    for (listener in listeners) {
      targetPlayer.addListener(listener)
    }
  }

  private fun createPlayer(contentType: Int, usage: Int): ExoPlayer {
    // The builder may only be used once (build() checks it)
    val builder = ExoPlayer.Builder(context, DefaultRenderersFactory(context), DefaultMediaSourceFactory(context))

    return builder.build().apply {
      val attr =
        AudioAttributes.Builder().setContentType(contentType).setUsage(usage).build()
      // Passing false means the player does not handle audio focus itself.
      setAudioAttributes(attr, false)
    }
  }
}
