/*
 * Runs as a callable against a Media3AudioPlayer's mux. It optionally applies a fractional start
 * position, takes a wake lock when the speaker player is active, sets the speed on both players,
 * then calls i() on the active player. Finally it publishes a Playing state built from M() and the
 * duration, posts a progress update, and registers the proximity sensor when playWhenReady is set.
 */
package com.fenlavel.conversation.ui.components.audio

import timber.log.Timber

/**
 * Lambda function to handle seek and play action.
 */
class SeekAndPlayAction(
  val startPosition: Float?,
  val player: Media3AudioPlayer,
  val state: PlaybackState,
  val speed: PlaybackSpeed,
  val mediaId: String,
  val playWhenReady: Boolean,
) : () -> Unit {
  override fun invoke() {
    val playerMux = player.playerMux

    startPosition?.let {
      Timber.tag("Media3AudioPlayer")
        .i("player.duration ${playerMux.activePlayer.duration.toInt()} startPosition: $it")
      // startPosition is a fraction of the duration, for example 0.25 × 60000 ms gives 15000,
      // which is passed to S0.
      val seekPosition = (it * playerMux.activePlayer.duration.toFloat()).toLong()
      Timber.tag("Media3AudioPlayer").i("Seeking audio playback to $seekPosition")
      playerMux.activePlayer.S0(playerMux.activePlayer.E(), seekPosition, false)
    }
    // The wake lock's timeout is the state's durationMs, or null for Idle.
    if (playerMux.activePlayer == playerMux.speakerPlayer) {
      player.acquireWakeLock(
        when (state) {
          is PlaybackState.Idle -> null
          is PlaybackState.Paused -> state.durationMs
          is PlaybackState.Playing -> state.durationMs
        }?.toLong()
      )
    }
    try {
      // Setting the speed on both players keeps it after a later switchPlayer. An
      // IllegalArgumentException is only logged.
      playerMux.speakerPlayer.B(speed.multiple)
      playerMux.earpiecePlayer.B(speed.multiple)
    } catch (e: IllegalArgumentException) {
      Timber.e("Couldn't set the playback speed -> IllegalArgumentException")
    }
    playerMux.activePlayer.i()
    Timber.tag("Media3AudioPlayer").i("Playing: current position ${playerMux.activePlayer.M()}")
    val newState =
      PlaybackState.Playing(
        id = mediaId,
        playbackSpeed = speed,
        playbackTimeMs = playerMux.activePlayer.M().toInt(),
        durationMs = playerMux.activePlayer.duration.toInt(),
      )
    // This state is published before postProgressUpdate runs.
    player.mutablePlaybackState.value = newState
    player.postProgressUpdate(false)
    if (playWhenReady) {
      player.registerProximitySensor()
    }
  }
}
