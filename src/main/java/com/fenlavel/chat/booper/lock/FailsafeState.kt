package com.fenlavel.chat.booper.lock

/**
 * Declaration order gives ordinals 0, 1, 2, which the lock overlay keeps as its state.
 */
enum class FailsafeState { ICON_FIRST, TEXT, ICON_SECOND }
