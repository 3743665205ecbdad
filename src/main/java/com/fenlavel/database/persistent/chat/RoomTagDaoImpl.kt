/*
 * Implements RoomTagDao on a RoomDatabase, with rows keyed by roomId and tag. Reads pass true,
 * false to a_2.f and writes pass false, true. upsertTags hands the whole list to adapterHolder,
 * which pairs the INSERT and UPDATE adapters below. getRoomTags and getTagsForRoom share readTags.
 * hasTagForRooms builds its SQL for the number of room ids and leaves the argument work to
 * RoomTagExistsQuery.
 */
package com.fenlavel.database.persistent.chat

import androidx.compose.material.ripple.i_2
import androidx.room.RoomDatabase
import androidx.room.util.a_2
import app.filecache.BaseDecoder
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.I
import androidx.sqlite.db.e0
import androidx.sqlite.e0

class RoomTagDaoImpl(
    @JvmField val database: RoomDatabase,
) : RoomTagDao {
    @JvmField
    val adapterHolder = i_2(
        InsertAdapter(),
        2,
        UpdateAdapter(),
    )

    /**
     * Passes roomId, tag and timestamp at indexes 1 to 3, in the INSERT's column order. value must
     * be a RoomTagEntity, or the cast throws.
     */
    class InsertAdapter : BaseDecoder() {
        override fun createQuery(): String =
            "INSERT INTO `RoomTagEntity` (`roomId`,`tag`,`timestamp`) VALUES (?,?,?)"

        override fun bind(
            statement: SQLiteStatement,
            value: Any?,
        ) {
            val entity = value as RoomTagEntity
            statement.e0(1, entity.roomId)
            statement.e0(2, entity.tag)
            statement.I(3, entity.timestamp)
        }
    }

    /**
     * Indexes 4 and 5 repeat roomId and tag for the WHERE clause, so an update only matches the
     * row with the same key.
     */
    class UpdateAdapter : BaseDecoder() {
        override fun createQuery(): String =
            "UPDATE `RoomTagEntity` SET `roomId` = ?,`tag` = ?,`timestamp` = ? WHERE `roomId` = ? AND `tag` = ?"

        override fun bind(
            statement: SQLiteStatement,
            value: Any?,
        ) {
            val entity = value as RoomTagEntity
            statement.e0(1, entity.roomId)
            statement.e0(2, entity.tag)
            statement.I(3, entity.timestamp)
            statement.e0(4, entity.roomId)
            statement.e0(5, entity.tag)
        }
    }

    override suspend fun getRoomTags(roomId: String): List<RoomTagEntity> =
        readTags(roomId)

    override suspend fun upsertTags(tags: List<RoomTagEntity>) {
        a_2.f(database, false, true) { adapterHolder.upsert(it, tags) }
    }

    /**
     * Removes every tag of the room in one statement. A room with no tags is left unchanged.
     */
    override suspend fun deleteRoomTags(roomId: String) {
        a_2.f(database, false, true) { connection ->
            connection.prepare("DELETE FROM RoomTagEntity WHERE roomId = ? ").use { statement ->
                statement.bindText(1, roomId)
                statement.step()
            }
        }
    }

    override suspend fun hasTagForRooms(roomIds: List<String>): Boolean {
        // For three room ids, appendPlaceholders writes ?,?,? and the finished SQL is SELECT
        // EXISTS(SELECT 1 FROM RoomTagEntity WHERE roomId IN (?,?,?) AND tag = ?). Its tag
        // placeholder is number 4.
        val builder = StringBuilder("SELECT EXISTS(SELECT 1 FROM RoomTagEntity WHERE roomId IN (")
        val argCount = roomIds.size
        appendPlaceholders(builder, argCount)
        builder.append(") AND tag = ").append("?").append(")")
        // argCount is passed along so RoomTagExistsQuery can put the tag value right after the
        // room ids. The Any? result is cast to Boolean, the type RoomTagExistsQuery returns.
        return a_2.f<Any?>(
            database,
            true,
            false,
            RoomTagExistsQuery(
                argCount,
                builder.toString(),
                roomIds,
            ),
        ) as Boolean
    }

    override suspend fun getTagsForRoom(roomId: String): List<RoomTagEntity> =
        readTags(roomId)

    /** The room's tags ("SELECT * FROM RoomTagEntity WHERE roomId = ?"). */
    private suspend fun readTags(roomId: String): List<RoomTagEntity> =
        a_2.f(database, true, false) { connection ->
            connection.prepare("SELECT * FROM RoomTagEntity WHERE roomId = ?").use { statement ->
                statement.bindText(1, roomId)
                // Indexes are found by name once, before the loop. getColumnIndexOrThrow throws if
                // a column is missing.
                val roomIdIndex = getColumnIndexOrThrow(statement, "roomId")
                val tagIndex = getColumnIndexOrThrow(statement, "tag")
                val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                buildList {
                    while (statement.step()) {
                        add(RoomTagEntity(statement.getText(roomIdIndex), statement.getText(tagIndex), statement.getLong(timestampIndex)))
                    }
                }
            }
        }
}
