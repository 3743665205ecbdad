/*
 * Enumerates bridge settings, of which Notifications is the only one defined.
 */
package com.fenlavel.chat.booper.connect.model

enum class BridgeSetting {
    Notifications,
}
