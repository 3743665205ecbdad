/*
 * Contract for message and room storage: observeMessages streams lists as a Flow, four calls
 * suspend, and listRoomIds returns directly without suspending.
 */
package com.fenlavel.database.persistent.messages

import kotlinx.coroutines.flow.Flow

interface MessageQueries {
    fun observeMessages(roomId: String): Flow<List<SdkTimelineMessage>>

    suspend fun getLatestMessageId(roomId: String): String?

    suspend fun upsertPollResponse(response: PollResponseEntity)

    suspend fun deleteRoom(roomId: String)

    suspend fun setRoomLabel(roomId: String, label: String?)

    fun listRoomIds(): List<String>
}
