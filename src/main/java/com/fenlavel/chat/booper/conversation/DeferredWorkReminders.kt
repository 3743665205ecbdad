package com.fenlavel.chat.booper.conversation

import com.fenlavel.chat.booper.core.work.ReminderWorkImpl
import com.fenlavel.chat.booper.json.accountdata.removeReminder

internal suspend fun deferredWorkReminders(
    deferredWork: PendingConversationChanges,
    processor: IncomingMessageProcessor,
) {
    for ((chatId, reminder) in deferredWork.reminders) {
        // A null reminder clears it, and any other value schedules it. A failure here is not
        // caught, so the remaining chats are skipped.
        if (reminder == null) {
            qs.a_2.a.m("IncomingMessageDeferredWorker")
            qs.a_2.a.a("Clearing reminder for $chatId")
            removeReminder(processor.getSdk(), chatId)
        } else {
            qs.a_2.a.m("IncomingMessageDeferredWorker")
            qs.a_2.a.a("Scheduling reminder for $chatId at $reminder")
            ReminderWorkImpl.scheduleReminder(processor.getApplication(), chatId, reminder)
        }
    }
}
