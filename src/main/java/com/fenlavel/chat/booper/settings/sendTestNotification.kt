/*
 * Sends one fixed test notification that bypasses the database, setting only its formatted text
 * and leaving the other fields at their defaults.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.chat.booper.ipc.IPCDisplayNotification
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.push.NotificationEvent

internal suspend fun sendTestNotification(notifier: BooperNotifier) {
    notifier.handleSignal(
        NotificationEvent.NotifyDbLess(
            IPCDisplayNotification(formattedNotification = "Test notification"),
        ),
    )
}
