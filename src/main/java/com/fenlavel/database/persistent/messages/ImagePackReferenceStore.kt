/*
 * Declares suspend reads and writes of PollEndEntity rows by event, original or room id, plus one
 * non-suspending call listing ended event ids.
 */
package com.fenlavel.database.persistent.messages

interface ImagePackReferenceStore {

    suspend fun getPollEnd(eventId: String): PollEndEntity?

    suspend fun getPollEndByOriginal(chatId: String, originalId: String): PollEndEntity?

    fun getEndedEventIds(): List<String>

    suspend fun deletePollEnd(roomId: String, pollId: String)

    suspend fun updatePollEnd(roomId: String, eventId: String)

    suspend fun deleteForRoom(roomId: String)

    suspend fun insertPollEnd(entity: PollEndEntity)
}
