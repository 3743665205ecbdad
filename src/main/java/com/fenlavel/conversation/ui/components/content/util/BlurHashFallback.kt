package com.fenlavel.conversation.ui.components.content.util

/** Fallback fill used for BlurHash rendering. */
private enum class BlurHashFallback {
  /**
   * Private to this file, so only code here can choose a fallback.
   */
  GREY,

  TRANSPARENT,
}
