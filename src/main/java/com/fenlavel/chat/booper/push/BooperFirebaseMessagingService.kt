/*
 * Receives Firebase Cloud Messaging events. Each incoming message is recorded in analytics and the
 * debug log, then passed to the injected PushHandler. When Firebase issues a new token, the change
 * is tracked, and the push notification service is reconfigured on a GlobalScope coroutine only if
 * h_2.o accepts the SDK's current state.
 */
package com.fenlavel.chat.booper.push

import androidx.biometric.internal.viewmodel.h_2
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.sdk.BeeperPushNotificationService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BooperFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {
    private val logTag = "Push"

    private val pushHandler by inject<PushHandler>()

    private val analytics by inject<Analytics>()

    private val pushNotificationService by inject<BeeperPushNotificationService>()

    override fun onMessageReceived(message: RemoteMessage) {
        val originalPriority = message.originalPriority
        // "from imux" is true only when the data entry "wake" is exactly "up". A missing key gives
        // false.
        analytics.track(
            name = "FCM Push Received",
            "fcm id" to message.messageId,
            "type" to message.messageType,
            "original priority" to originalPriority,
            "priority" to message.priority,
            "from imux" to (message.data["wake"] == "up")
        )

        val details =
            """
                -- data: ${message.data}
                -- fcm_id: ${message.messageId}
                -- original_priority: $originalPriority
                -- priority: ${message.priority}
            """.trimIndent()
        Logger2.tag(logTag)
        Logger2.debug("New Firebase message:\n$details")

        pushHandler.handle(message)
    }

    override fun onNewToken(token: String) {
        Logger2.tag(logTag)
        // Only the first eight characters of the token reach the log.
        Logger2.debug("New Firebase token - ${token.take(8)}...")

        analytics.track("Firebase Token Updated", "bi" to true)

        // onNewToken returns before this coroutine runs, so the check reads the SDK state when the
        // coroutine runs, not when the token arrived.
        GlobalScope.launch {
            with(pushNotificationService) {
                if (h_2.o(sdk.state().value)) {
                    reconfigure()
                }
            }
        }
    }

}
