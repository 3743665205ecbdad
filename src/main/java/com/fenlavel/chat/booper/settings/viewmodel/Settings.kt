/*
 * Nests a seven-value connection-check state enum inside an otherwise empty Settings class.
 */
package com.fenlavel.chat.booper.settings.viewmodel

class Settings {
    enum class CheckConnectionState {
        IDLE,
        COOLDOWN,
        CHECKING,
        GOOD,
        REQUIRES_FIX,
        RECONNECTING,
        BROKEN,
    }
}
