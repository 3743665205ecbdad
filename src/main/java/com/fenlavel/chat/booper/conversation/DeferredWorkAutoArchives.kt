/*
 * Applies the auto-archive entries gathered in PendingConversationChanges, one chat at a time. A
 * null duration removes the setting through the SDK, deletes the local room account data row of
 * the auto-archive type and cancels the scheduled job. Any other duration only schedules the job.
 */
package com.fenlavel.chat.booper.conversation

import android.app.Application
import com.fenlavel.chat.booper.core.work.AutoArchiveWork.Companion.cancelAutoArchive
import com.fenlavel.chat.booper.core.work.AutoArchiveWork.Companion.scheduleAutoArchive
import com.fenlavel.chat.booper.json.accountdata.removeAutoArchive
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import org.koin.core.component.get

/**
 * Schedules or clears the auto archive of each chat in the deferred work; a failure is logged per chat.
 */
internal suspend fun deferredWorkAutoArchives(
    deferredWork: PendingConversationChanges,
    processor: IncomingMessageProcessor,
) {
    for ((chatId, duration) in deferredWork.autoArchives) {
        // Each chat gets its own runCatching, so a throw for one chat is caught and the loop goes
        // on with the next.
        runCatching {
            if (duration == null) {
                qs.a_2.a.m("IncomingMessageDeferredWorker")
                qs.a_2.a.a("Clearing auto archive for $chatId")
                // The steps run in order, so if the SDK removal throws, the local row and the
                // scheduled job are left as they were.
                removeAutoArchive(processor.get<BeeperSdk>(), chatId)
                processor.get<RoomAccountDataDao>().deleteByType(chatId, "com.fenlavel.chats.auto_archive")
                processor.get<Application>().cancelAutoArchive(chatId)
            } else {
                qs.a_2.a.m("IncomingMessageDeferredWorker")
                qs.a_2.a.a("Scheduling auto archive for $chatId at $duration")
                processor.get<Application>().scheduleAutoArchive(chatId, duration)
            }
        }.getOrElse {
            qs.a_2.a.m("IncomingMessageDeferredWorker")
            qs.a_2.a.e(it, "Failed to process deferred auto archive for $chatId")
        }
    }
}
