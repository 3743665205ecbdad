/*
 * Clears message batch tokens by having the DAO drop alternative timelines.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.database.persistent.messages.MessageBatchTokenDao

internal suspend fun clearMessageBatchTokens(messageBatchDao: MessageBatchTokenDao) {
    messageBatchDao.dropAlternativeTimelines()
}
