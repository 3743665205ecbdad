package com.fenlavel.conversation.ui.components.audio

/**
 * Represents the playback state for a single audio file.
 *
 * A simple sealed hierarchy that tracks either an active audio item (playing/paused) or the idle state.
 */
sealed class PlaybackState {
  /**
   * Every state carries a speed, so Idle keeps the chosen speed for the next item.
   */
  abstract val playbackSpeed: PlaybackSpeed

  sealed class ActiveState : PlaybackState() {
    abstract val id: String
    /**
     * Nullable; SeekAndPlayAction passes it to acquireWakeLock, and Idle yields null there.
     */
    abstract val durationMs: Int?
  }

  /** Audio is actively playing */
  data class Playing(
    override val id: String,
    override val playbackSpeed: PlaybackSpeed,
    val playbackTimeMs: Int,
    override val durationMs: Int?,
  ) : ActiveState()

  /** Audio is paused */
  data class Paused(
    override val id: String,
    override val playbackSpeed: PlaybackSpeed,
    val playbackTimeMs: Int,
    override val durationMs: Int?,
  ) : ActiveState()

  /** No audio loaded or playing */
  data class Idle(override val playbackSpeed: PlaybackSpeed) : PlaybackState()
}
