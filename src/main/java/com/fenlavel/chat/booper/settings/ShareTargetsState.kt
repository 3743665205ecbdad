package com.fenlavel.chat.booper.settings

import app.iconpicker.IconTarget

/** The app icon picker's state: Empty while the icon targets load, Ready with them once loaded. */
sealed interface ShareTargetsState {
    data object Empty : ShareTargetsState

    data class Ready(val targets: List<IconTarget>) : ShareTargetsState
}
