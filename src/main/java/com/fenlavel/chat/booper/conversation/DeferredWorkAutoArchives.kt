package com.fenlavel.chat.booper.conversation

import com.fenlavel.chat.booper.core.work.AutoArchiveWork
import com.fenlavel.chat.booper.json.accountdata.removeAutoArchive

/**
 * Schedules or clears the auto archive of each chat in the deferred work; a failure is logged per chat.
 */
internal suspend fun deferredWorkAutoArchives(
    deferredWork: PendingConversationChanges,
    processor: IncomingMessageProcessor,
) {
    for ((chatId, duration) in deferredWork.autoArchives) {
        // Caught per chat, so one failing chat does not stop the rest.
        runCatching {
            // Null clears the account data, then the local row, then the scheduled work. If one
            // step throws, the later steps for that chat are skipped.
            if (duration == null) {
                qs.a_2.a.m("IncomingMessageDeferredWorker")
                qs.a_2.a.a("Clearing auto archive for $chatId")
                removeAutoArchive(processor.getSdk(), chatId)
                processor.getRoomAccountDataDao().deleteByType(chatId, "com.fenlavel.chats.auto_archive")
                AutoArchiveWork.cancelAutoArchive(processor.getApplication(), chatId)
            } else {
                qs.a_2.a.m("IncomingMessageDeferredWorker")
                qs.a_2.a.a("Scheduling auto archive for $chatId at $duration")
                AutoArchiveWork.scheduleAutoArchive(processor.getApplication(), chatId, duration)
            }
        }.getOrElse {
            qs.a_2.a.m("IncomingMessageDeferredWorker")
            qs.a_2.a.e(it, "Failed to process deferred auto archive for $chatId")
        }
    }
}
