/*
 * Sends a numbered test notification that bypasses the database, driven by a Compose counter the
 * caller keeps.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableIntState
import com.fenlavel.chat.booper.ipc.IPCDisplayNotification
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.push.NotificationEvent

internal suspend fun sendNumberedTestNotification(
    notifier: BooperNotifier,
    counter: MutableIntState,
) {
    counter.intValue += 1
    // The counter is bumped first, then parity picks account _0 or _1, and counts from 10 add a
    // fixed thread: count 3 goes to _1 with no thread, count 10 to _0 in dev_tools_fake_room.
    notifier.handleSignal(
        NotificationEvent.NotifyDbLess(
            IPCDisplayNotification(
                accountID = "dev_tools_notification_${counter.intValue % 2}",
                threadID = if (counter.intValue < 10) null else "dev_tools_fake_room",
                senderID = "@test-user:chat.example",
                title = "Devtools test notification ${counter.intValue}",
                message = "Devtools test notification ${counter.intValue}",
            ),
        ),
    )
}
