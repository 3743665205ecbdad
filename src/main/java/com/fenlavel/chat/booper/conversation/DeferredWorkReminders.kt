/*
 * Applies pending reminder changes for each chat. A null reminder is removed through the SDK, and
 * any other value schedules a reminder alarm for it.
 */
package com.fenlavel.chat.booper.conversation

import android.app.Application
import com.fenlavel.chat.booper.core.work.ReminderWorkImpl
import com.fenlavel.chat.booper.json.accountdata.removeReminder
import com.fenlavel.chat.booper.sdk.BeeperSdk
import org.koin.core.component.get

internal suspend fun deferredWorkReminders(
    deferredWork: PendingConversationChanges,
    processor: IncomingMessageProcessor,
) {
    // No runCatching guards an entry, so an exception for one chat ends the loop and reaches the
    // caller.
    for ((chatId, reminder) in deferredWork.reminders) {
        if (reminder == null) {
            qs.a_2.a.m("IncomingMessageDeferredWorker")
            qs.a_2.a.a("Clearing reminder for $chatId")
            processor.get<BeeperSdk>().removeReminder(chatId)
        } else {
            qs.a_2.a.m("IncomingMessageDeferredWorker")
            qs.a_2.a.a("Scheduling reminder for $chatId at $reminder")
            ReminderWorkImpl.ReminderAlarms.scheduleReminder(processor.get<Application>(), chatId, reminder)
        }
    }
}
