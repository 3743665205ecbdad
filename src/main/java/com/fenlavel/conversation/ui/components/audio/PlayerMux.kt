package com.fenlavel.conversation.ui.components.audio

import android.content.Context
import androidx.media3.common.c0_2
import androidx.media3.exoplayer.j
import androidx.media3.exoplayer.j0_2
import androidx.media3.exoplayer.l_2
import androidx.media3.exoplayer.n_2
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * Two players with different audio attributes share one listener list; only activePlayer is
 * driven.
 */
class PlayerMux(val context: Context) {
  var activePlayer: j0_2
  /**
   * The two players differ only in the content type and usage given to their audio attributes.
   */
  val speakerPlayer = createPlayer(2, 1)
  val earpiecePlayer = createPlayer(1, 2)

  init {
    activePlayer = speakerPlayer
  }

  val listeners = CopyOnWriteArrayList<c0_2.c_2>()

  fun addListener(listener: c0_2.c_2) {
    listeners.add(listener)
    // Attaches only to the current player; switchPlayer moves listeners when the player changes.
    activePlayer.n.a(listener)
  }

  fun removeListener(listener: Media3AudioPlayer.PlayerListener) {
    listeners.remove(listener)
    // Detached from both players because the listener may sit on either one.
    speakerPlayer.g0(listener)
    earpiecePlayer.g0(listener)
  }

  fun switchPlayer(useEarpiece: Boolean) {
    val targetPlayer = if (useEarpiece) earpiecePlayer else speakerPlayer
    if (targetPlayer == activePlayer) {
      Timber.tag("PlayerMux").d("Not switching player, already matches for useEarpiece=$useEarpiece")
      return
    }
    // Read before the old player is paused, so position and playing state survive the switch.
    val wasPlaying = activePlayer.D()
    val currentPosition = activePlayer.M()
    val oldPlayerState = activePlayer.h()
    val newPlayerState = targetPlayer.h()

    Timber.tag("PlayerMux").d(
      "Switching player to useEarpiece=$useEarpiece, isPlaying=$wasPlaying, " +
        "position=$currentPosition, oldPlayerState=$oldPlayerState, newPlayerState=$newPlayerState"
    )

    // Detach first so the old player's pause is not reported to listeners.
    for (listener in listeners) {
      activePlayer.g0(listener)
    }

    activePlayer.g()

    Timber.tag("PlayerMux").d("Old player paused, state=${activePlayer.h()}")

    activePlayer = targetPlayer
    // Same item index and position on the new player; it resumes only if the old one was playing.
    targetPlayer.S0(targetPlayer.E(), currentPosition, false)
    if (wasPlaying) targetPlayer.i()

    for (listener in listeners) {
      targetPlayer.j0(listener)
    }
  }

  private fun createPlayer(contentType: Int, usage: Int): j0_2 {
    val builder = l_2.b_2(context, { j(context) }, n_2(context))
    // The builder may only be used once
    tp.c_2.x(!builder.A)
    builder.A = true

    return j0_2(builder).apply {
      val attr =
        androidx.media3.common.b_2(contentType, 0, usage, 1, 0, false, true)
      v0(attr, false)
    }
  }
}
