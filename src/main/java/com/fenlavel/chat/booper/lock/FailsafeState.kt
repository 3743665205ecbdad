package com.fenlavel.chat.booper.lock

/**
 * Private to this file; declaration order gives ordinals 0, 1, 2.
 */
private enum class FailsafeState { ICON_FIRST, TEXT, ICON_SECOND }
