package com.fenlavel.chat.booper.inbox.viewmodel

/**
 * Which automated scroll to perform; NONE means no scroll is requested.
 */
enum class AutomatedScrollAction {
    NONE,
    SCROLL_TO_TOP, // Non-animated scroll to top
    ANIMATED_SCROLL_TO_TOP // Animated scroll to top
}
