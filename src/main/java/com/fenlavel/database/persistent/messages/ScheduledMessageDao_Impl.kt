package com.fenlavel.database.persistent.messages

import androidx.compose.animation.core.j2_2
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.chat.store.ConnectionBlock

/**
 * The scheduled message DAO over the ScheduledMessages table as the schema holds it (roomId,
 * messageId, createdAtTs, sendWhen, status, sendIfNoReply), built from the tree's adapters and
 * statements: the insert adapters and the update adapter, GetScheduledMessageQuery,
 * DeleteScheduledMessage, j2_2's pending read (case 24) and ConnectionBlock's pending read by
 * rooms (case 5). The message reads join Messages and decode its rows as MessageDaoImpl does.
 */
class ScheduledMessageDao_Impl(
    private val database: RoomDatabase,
) : ScheduledMessageDao {
    private val insertAdapter = ScheduledMessageInsertAbortAdapter()

    private val upsertAdapter = EntityUpsertAdapter(
        ScheduledMessageInsertAdapter().insertion,
        ScheduledMessageUpdateAdapter().deletionOrUpdate,
    )

    private val messageReader = MessageDaoImpl(database)

    override suspend fun insertAll(items: Array<out ScheduledMessageEntity>) {
        performSuspending(database, false, true) { connection ->
            insertAdapter.insertion.insert(connection, items)
        }
    }

    override suspend fun upsert(item: ScheduledMessageEntity) {
        performSuspending(database, false, true) { connection ->
            upsertAdapter.upsert(connection, item)
        }
    }

    override suspend fun findPendingScheduledBefore(roomIds: List<String>, timestamp: Long): List<MessageEntity> {
        val builder = StringBuilder()
        builder.append("select Messages.* from ScheduledMessages join Messages on Messages.id = ScheduledMessages.messageId")
        builder.append(" where ScheduledMessages.status = \"PENDING\" and ScheduledMessages.roomId in (")
        appendPlaceholders(builder, roomIds.size)
        builder.append(") and ScheduledMessages.sendWhen = ?")
        return readMessages(builder.toString(), roomIds, timestamp)
    }

    /** The pending rows of these rooms that are sent only if no reply comes. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun findScheduledInRooms(roomIds: Set<String>): List<ScheduledMessageEntity> {
        val builder = StringBuilder("select * from ScheduledMessages where status = ? and roomId in (")
        appendPlaceholders(builder, roomIds.size)
        builder.append(") and sendIfNoReply = 1")
        return performSuspending(database, true, false, ConnectionBlock(builder.toString(), 5, roomIds)) as List<ScheduledMessageEntity>
    }

    override suspend fun getByMessageId(messageId: Long): ScheduledMessageEntity? =
        performSuspending(database, true, false, GetScheduledMessageQuery(messageId))

    /** The pending rows (j2_2's case 24 binds the status PENDING). */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<ScheduledMessageEntity> =
        performSuspending(database, true, false, j2_2(24)) as List<ScheduledMessageEntity>

    override suspend fun findCanceledByReply(roomIds: List<String>): List<MessageEntity> {
        val builder = StringBuilder()
        builder.append("select Messages.* from ScheduledMessages join Messages on Messages.id = ScheduledMessages.messageId")
        builder.append(" where ScheduledMessages.status = \"CANCELED_BY_REPLY\" and ScheduledMessages.roomId in (")
        appendPlaceholders(builder, roomIds.size)
        builder.append(")")
        return readMessages(builder.toString(), roomIds, null)
    }

    override suspend fun delete(messageId: Long) {
        performSuspending(database, false, true, DeleteScheduledMessage(messageId))
    }

    override suspend fun markCanceledByReply(messageId: Long) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("update ScheduledMessages set status = \"CANCELED_BY_REPLY\" where messageId = ?").use {
                it.bindLong(1, messageId)
                it.step()
            }
        }
    }

    /** Binds the room ids from 1, then the timestamp when given, and decodes the Messages rows. */
    private suspend fun readMessages(sql: String, roomIds: List<String>, timestamp: Long?): List<MessageEntity> =
        performSuspending(database, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                roomIds.forEachIndexed { index, roomId -> statement.bindText(index + 1, roomId) }
                if (timestamp != null) statement.bindLong(roomIds.size + 1, timestamp)
                buildList {
                    while (statement.step()) add(messageReader.readMessageEntity(statement))
                }
            }
        }
}
