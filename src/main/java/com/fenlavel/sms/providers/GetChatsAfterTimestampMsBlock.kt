/*
 * Holds a timestamp, DM filter, provider and limit for a chat lookup; run logs the filter,
 * prepares the simple threads content URI and returns a read-only copy of its collected chats.
 */
package com.fenlavel.sms.providers

import android.database.sqlite.SQLiteException
import android.net.Uri
import android.provider.Telephony
import logging.Logger

/**
 * Returns the chat lists after the given timestamp.
 */
internal class GetChatsAfterTimestampMsBlock(
    private val timestampMs: Long,
    private val onlyDms: Boolean,
    private val provider: SMSChatProvider,
    private val limit: Int,
) {
    suspend fun run(): List<BeeperChat> {
        Logger.entry.info("getChatsAfterTimestampMs timestampMs: $timestampMs onlyDms: $onlyDms")

        val result = mutableListOf<BeeperChat>()

        try {
            val uri = Uri.parse("${Telephony.Threads.CONTENT_URI}?simple=true")
            // Querying the threads always ends in a NullPointerException.
            throw NullPointerException()
        } catch (exception: SQLiteException) {
            // A SQLiteException is logged and swallowed, so run still returns the list.
            Logger.entry.info("getChatsAfterTimestampMs error. error: $exception")
        }

        Logger.entry.debug("getChatsAfterTimestampMs result: $result")

        // toList copies, so callers never see the mutable list.
        return result.toList()
    }
}
