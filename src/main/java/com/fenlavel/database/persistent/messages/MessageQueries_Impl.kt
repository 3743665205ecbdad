package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import converters.serializeList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The database's implementation of MessageQueries: the poll responses waiting to be sent (the
 * statement of j2_2's case 23, which the poll response send feed reads), poll response writes,
 * the room's latest message and label. Values are bound as parameters.
 */
class MessageQueries_Impl(private val __db: RoomDatabase) : MessageQueries {
    private val rows = MessageDao_Impl(__db)

    /** One item per message of the room, oldest first. */
    override fun observeMessages(roomId: String): Flow<List<SdkTimelineMessage>> =
        __db.invalidationTracker.createFlow("Messages").map { ids("SELECT originalId FROM Messages WHERE roomId = ? ORDER BY `order`", roomId).map { SdkTimelineMessage() } }

    override suspend fun getLatestMessageId(roomId: String): String? =
        ids("SELECT originalId FROM Messages WHERE roomId = ? ORDER BY `order` DESC, timestamp DESC LIMIT 1", roomId).firstOrNull()

    /** A response with the same room and response id is replaced. */
    override suspend fun upsertPollResponse(response: PollResponseEntity) {
        val echo = response.echoInfo
        val status = response.sendStatus
        exec(
            "INSERT OR REPLACE INTO `PollResponses` (`chatId`,`originalId`,`senderId`,`responseId`,`answerIds`,`order`,`timestamp`,`isEdited`,`isDeleted`," +
                "`isSentByMe`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`," +
                "`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            response.chatId, response.originalId, response.senderId, response.responseId, serializeList(response.answerIds), response.order,
            response.timestamp, response.isEdited, response.isDeleted, response.isSentByMe, echo?.echoId, echo?.state?.name, echo?.canAutoRetry,
            echo?.isRetryScheduled, echo?.retryCount, echo?.errorCode, echo?.errorMessage, echo?.groupId, echo?.groupIndex, status?.status,
            status?.message, status?.error, status?.deliveredToUsers,
        )
    }

    /** The room's poll responses. */
    override suspend fun deleteRoom(roomId: String) = exec("DELETE FROM PollResponses WHERE chatId = ?", roomId)

    /** The room's one label assignment: replaced by the label, or removed for null. */
    override suspend fun setRoomLabel(roomId: String, label: String?) {
        exec("DELETE FROM RoomLabelAssignments WHERE roomId = ?", roomId)
        if (label != null) exec("INSERT OR REPLACE INTO RoomLabelAssignments (labelId, roomId) VALUES (?, ?)", label, roomId)
    }

    override fun listRoomIds(): List<String> = performBlocking(__db, true, false) { connection ->
        connection.prepare("SELECT PollResponses.responseId FROM PollResponses WHERE echo_echoId IS NOT NULL AND ( echo_state = 'PENDING' )").use {
            buildList { while (it.step()) add(it.getText(0)) }
        }
    }

    private suspend fun ids(sql: String, vararg args: Any?): List<String> = performSuspending(__db, true, false) { connection ->
        connection.prepare(sql).use { rows.bindAll(it, args.toList()); buildList { while (it.step()) add(it.getText(0)) } }
    }

    private suspend fun exec(sql: String, vararg args: Any?): Unit = performSuspending(__db, false, true) { connection ->
        connection.prepare(sql).use { rows.bindAll(it, args.toList()); it.step() }
        Unit
    }
}
