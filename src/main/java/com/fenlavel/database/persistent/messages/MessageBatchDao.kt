/*
 * Reads and writes MessageBatchToken rows, each holding a token string for a room, timeline and
 * direction, through Room's performSuspending. Every method builds a lambda that prepares its own
 * statement, binds parameters in placeholder order and lets use close it. Writes pass isReadOnly
 * false and inTransaction true, while getToken passes the reverse. Direction is stored as its enum
 * name via directionToString and read back with valueOf, so both sides must keep the same
 * spelling.
 */
package com.fenlavel.database.persistent.messages

import app.filecache.BaseDecoder
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class MessageBatchDao(private val database: RoomDatabase) : MessageBatchTokenDao {
    internal val __insertAdapterOfMessageBatchToken = MessageBatchTokenInsertionAdapter()

    /**
     * Deletes every token whose timelineId starts with "temp-", such as "temp-42"; it runs the
     * same statement as dropTemporaryTimelines.
     */
    override suspend fun clearStaleTokens() {
        val action = { conn: SQLiteConnection ->
            conn.prepare("delete from MessageBatchToken where timelineId like 'temp-%'").use { stmt ->
                stmt.step()
                // The lambda returns Unit rather than the Boolean from step(), matching the
                // function's Unit result.
                Unit
            }
        }
        return performSuspending(database, false, true, action)
    }

    override suspend fun dropTemporaryTimelines() {
        val action = { conn: SQLiteConnection ->
            conn.prepare("delete from MessageBatchToken where timelineId like 'temp-%'").use { stmt ->
                stmt.step()
                Unit
            }
        }
        return performSuspending(database, false, true, action)
    }

    /**
     * Deletes all tokens of the room except those of the given timeline: with timelines A and B in
     * room R and timelineId A, only B's rows are removed.
     */
    override suspend fun deleteEventTokens(roomId: String, timelineId: String) {
        val action = { conn: SQLiteConnection ->
            conn.prepare("delete from MessageBatchToken where timelineId != ? and roomId = ?").use { stmt ->
                stmt.bindText(1, timelineId)
                stmt.bindText(2, roomId)
                stmt.step()
                Unit
            }
        }
        return performSuspending(database, false, true, action)
    }

    override suspend fun deletePaginationToken(
        roomId: String,
        timelineId: String,
        direction: MessageBatchDirection
    ) {
        val action = { conn: SQLiteConnection ->
            conn.prepare("delete from MessageBatchToken where roomId = ? and timelineId = ? and direction = ?").use { stmt ->
                stmt.bindText(1, roomId)
                stmt.bindText(2, timelineId)
                stmt.bindText(3, directionToString(direction))
                stmt.step()
                Unit
            }
        }
        return performSuspending(database, false, true, action)
    }

    /**
     * Goes through the adapter's INSERT OR REPLACE, so a row that clashes on a unique key is
     * replaced instead of failing.
     */
    override suspend fun upsertToken(token: MessageBatchToken) {
        val action = { conn: SQLiteConnection ->
            __insertAdapterOfMessageBatchToken.insert(conn, token)
            Unit
        }
        return performSuspending(database, false, true, action)
    }

    override suspend fun getToken(
        roomId: String,
        timelineId: String,
        direction: MessageBatchDirection
    ): MessageBatchToken? {
        val action = { conn: SQLiteConnection ->
            conn.prepare("select roomId, timelineId, direction, token from MessageBatchToken where roomId = ? and timelineId = ? and direction = ?").use { stmt ->
                stmt.bindText(1, roomId)
                stmt.bindText(2, timelineId)
                stmt.bindText(3, directionToString(direction))

                var result: MessageBatchToken? = null

                // Only the first matching row is read; null is returned when nothing matches.
                if (stmt.step()) {
                    val roomIdVal = stmt.getText(0)
                    val timelineIdVal = stmt.getText(1)
                    val directionVal = stmt.getText(2)
                    val tokenVal = stmt.getText(3)

                    result = MessageBatchToken(
                        roomId = roomIdVal,
                        timelineId = timelineIdVal,
                        direction = MessageBatchDirection.valueOf(directionVal),
                        token = tokenVal
                    )
                }
                result
            }
        }
        return performSuspending(database, true, false, action)
    }

    companion object {
        /**
         * The when has no else, so a new direction constant stops compilation until it is mapped
         * here.
         */
        fun directionToString(direction: MessageBatchDirection): String {
            return when (direction) {
                MessageBatchDirection.BACKWARDS -> "BACKWARDS"
                MessageBatchDirection.FORWARDS -> "FORWARDS"
            }
        }
    }

    class MessageBatchTokenInsertionAdapter : BaseDecoder() {
        override fun bind(statement: SQLiteStatement, value: Any?) {
            // The cast throws ClassCastException for anything other than a MessageBatchToken; the
            // binding order follows the column list in createQuery.
            val token = value as MessageBatchToken

            statement.bindText(1, token.roomId)
            statement.bindText(2, token.timelineId)
            statement.bindText(3, MessageBatchDao.directionToString(token.direction))
            statement.bindText(4, token.token)
        }

        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `MessageBatchToken` (`roomId`,`timelineId`,`direction`,`token`) VALUES (?,?,?,?)"
        }
    }
}
