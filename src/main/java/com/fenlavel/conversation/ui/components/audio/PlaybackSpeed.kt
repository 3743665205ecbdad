package com.fenlavel.conversation.ui.components.audio

/** Available playback speed values */
enum class PlaybackSpeed(val multiple: Float) {
  /**
   * multiple is passed unchanged to both players in SeekAndPlayAction.
   */
  DEFAULT(1f),
  HALF_MORE(1.5f),
  DOUBLE(2f);

  companion object
}
