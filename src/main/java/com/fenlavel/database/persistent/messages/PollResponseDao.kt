package com.fenlavel.database.persistent.messages

import kotlinx.coroutines.flow.Flow

/** Reads and writes the PollResponses table: the votes on polls, keyed by room (chatId) and response id. */
interface PollResponseDao {
    /** Stores the response, replacing the room's row with the same response id. */
    suspend fun upsertResponse(response: PollResponseEntity)

    /** The responses with this id (the shipped query reads them by response id). */
    suspend fun getResponsesByChatId(chatId: String): List<PollResponseEntity>

    suspend fun deleteResponse(chatId: String, responseId: String)

    suspend fun deleteByChatId(chatId: String)

    /** The responses to the poll event, in order, again on every change of the table. */
    fun observeMessages(pollId: String): Flow<List<PollResponseEntity>>

    /** The ids of the responses still being sent (a pending local echo). */
    fun listRoomIds(): List<String>
}
