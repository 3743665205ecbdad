/*
 * Reads and writes the MatrixSpaceChild table, which links a parent space room to its child rooms,
 * and reads space rows from the Rooms table through those links. Every suspending method wraps its
 * SQL in a block passed to Room's performSuspending. Reads set the read-only flag and no
 * transaction (true, false), and writes run in a transaction (false, true). observeRooms and
 * observeLabeledChatPreviews return Flows instead of suspending. Three methods share the
 * TOP_LEVEL_SPACES query, and two of them append more conditions to it.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.compose.animation.core.v1_2
import androidx.compose.foundation.layout.e1_2
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.chat.booper.search.viewmodel.RoomQueryFunction
import com.fenlavel.database.persistent.matrix.members.SenderLookupQuery
import com.fenlavel.database.persistent.messages.MessageExpiryType
import converters.serializeList
import app.chat.store.SqlQueryFunction
import kotlinx.coroutines.flow.Flow

class MatrixRoomDaoImpl(
    val database: RoomDatabase,
) : MatrixRoomDao {

    /**
     * Binds an entity to the seven placeholders of an INSERT OR REPLACE, so a row that clashes
     * with an existing key replaces the old row instead of failing.
     */
    class MatrixSpaceChildInsertAdapter : a9.a_2<MatrixSpaceChildEntity>() {

        override fun p(): String =
            "INSERT OR REPLACE INTO `MatrixSpaceChild` (`parentRoomId`,`childRoomId`,`order`,`suggested`,`via`,`isDeleted`,`isLocalEcho`) VALUES (?,?,?,?,?,?,?)"

        override fun l(
            statement: SQLiteStatement,
            entity: MatrixSpaceChildEntity,
        ) {
            statement.bindText(1, entity.parentRoomId)
            statement.bindText(2, entity.childRoomId)
            // order is nullable, and a null order is stored as SQL NULL rather than as text.
            val _tmpOrder: String? = entity.order
            if (_tmpOrder == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpOrder)
            }
            // SQLite has no boolean type, so suggested, isDeleted and isLocalEcho are stored as 1
            // for true and 0 for false.
            val _tmp: Int = if (entity.suggested) 1 else 0
            statement.bindLong(4, _tmp.toLong())
            // via is a list kept in a single text column through serializeList, and a null result
            // binds NULL.
            val _tmpVia: String? = serializeList(entity.via)
            if (_tmpVia == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpVia)
            }
            val _tmp_1: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(6, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.isLocalEcho) 1 else 0
            statement.bindLong(7, _tmp_2.toLong())
        }
    }

    val spaceChildAdapter = MatrixSpaceChildInsertAdapter()

    override suspend fun getRoomsByParent(parentRoomId: String): List<MatrixSpaceChildEntity> {
        val statement = SqlQueryFunction(parentRoomId, this)
        // The result comes back untyped and is cast to the list type, so the query object must
        // return that type.
        return performSuspending(database, true, false, statement) as List<MatrixSpaceChildEntity>
    }

    override suspend fun getRoom(parentRoomId: String, childRoomId: String): MatrixSpaceChildEntity? {
        val statement =
            SenderLookupQuery(parentRoomId, childRoomId, this)
        return performSuspending(database, true, false, statement) as MatrixSpaceChildEntity?
    }

    override suspend fun deleteSpaceChild(parentRoomId: String, childRoomId: String) {
        // Runs as a write inside a transaction.
        val statement = RoomStatementRunner(parentRoomId, childRoomId, 0)
        performSuspending(database, false, true, statement)
    }

    override suspend fun insertRoom(entity: MatrixSpaceChildEntity): Long {
        val statement =
            v1_2(this, 9, entity)
        // The write result is cast to Long, so the statement object must return a Long.
        return performSuspending(database, false, true, statement) as Long
    }

    override suspend fun deleteRoomsForAccount(accountId: String) {
        // The account's rooms leave the spaces that list them.
        val statement = { _connection: SQLiteConnection ->
            _connection.prepare("DELETE FROM MatrixSpaceChild WHERE childRoomId IN (SELECT roomId FROM Rooms WHERE accountId = ?)").use {
                it.bindText(1, accountId)
                // A single step runs the DELETE, which returns no rows.
                it.step()
            }
            Unit
        }
        return performSuspending(database, false, true, statement)
    }

    override suspend fun deleteRoom(roomId: String): List<BeeperRoomEntity> {
        // This only reads. It returns the spaces that list roomId as a child through a link not
        // marked deleted, and no row is removed here.
        val statement = { _connection: SQLiteConnection ->
            RoomDaoImpl.queryRooms(_connection, "SELECT * FROM Rooms WHERE type = 'm.space' AND roomId IN (SELECT parentRoomId FROM MatrixSpaceChild WHERE childRoomId = ? AND isDeleted = 0)", roomId)
        }
        return performSuspending(database, true, false, statement)
    }

    override suspend fun getRoomsForAccount(accountId: String): List<BeeperRoomEntity> {
        val statement = { _connection: SQLiteConnection ->
            RoomDaoImpl.queryRooms(_connection, "SELECT * FROM Rooms WHERE accountId = ?", accountId)
        }
        return performSuspending(database, true, false, statement)
    }

    override suspend fun deleteAllRooms(): List<BeeperRoomEntity> {
        // Runs TOP_LEVEL_SPACES as it stands, without the parent filter or title ordering that
        // observeRooms adds.
        val statement = { _connection: SQLiteConnection -> RoomDaoImpl.queryRooms(_connection, TOP_LEVEL_SPACES) }
        return performSuspending(database, true, false, statement)
    }

    override fun observeRooms(): Flow<List<BeeperRoomEntity>> {
        // Names the three tables the query reads; SpaceLabel is among them because
        // TOP_LEVEL_SPACES checks it.
        val _tables: Array<String> = arrayOf("Rooms", "SpaceLabel", "MatrixSpaceChild")
        // Keeps only top-level spaces that no live link lists as a child, sorted by title. For
        // example, space S with a row (P, S, isDeleted=1) still appears, while a row (P, S,
        // isDeleted=0) hides it.
        val statement = { _connection: SQLiteConnection -> RoomDaoImpl.queryRooms(_connection, "$TOP_LEVEL_SPACES AND NOT EXISTS (SELECT parentRoomId FROM MatrixSpaceChild WHERE childRoomId = Rooms.roomId AND isDeleted = 0) ORDER BY title") }
        return e1_2.r(database, false, _tables, statement)
    }

    override suspend fun hasRoom(roomId: String): Boolean {
        // True when any MatrixSpaceChild row has this childRoomId, whether or not its isDeleted
        // flag is set.
        val statement = { _connection: SQLiteConnection ->
            _connection.prepare("SELECT EXISTS(SELECT 1 FROM MatrixSpaceChild WHERE childRoomId = ?)").use {
                it.bindText(1, roomId)
                // EXISTS always yields one row holding 0 or 1, and a failed step also gives false.
                it.step() && it.getLong(0) != 0L
            }
        }
        return performSuspending(database, true, false, statement)
    }

    override suspend fun getLabeledChatPreviews(): List<BeeperRoomEntity> {
        // Uses the same SQL as observeRooms but reads it once instead of returning a Flow.
        val statement = { _connection: SQLiteConnection -> RoomDaoImpl.queryRooms(_connection, "$TOP_LEVEL_SPACES AND NOT EXISTS (SELECT parentRoomId FROM MatrixSpaceChild WHERE childRoomId = Rooms.roomId AND isDeleted = 0) ORDER BY title") }
        return performSuspending(database, true, false, statement)
    }

    override fun observeLabeledChatPreviews(roomId: String): Flow<List<BeeperRoomEntity>> {
        // Lists the tables the query object is expected to read.
        val _tables: Array<String> = arrayOf("Rooms", "MatrixSpaceChild")
        val statement = RoomQueryFunction(roomId, this)
        return e1_2.r(database, false, _tables, statement)
    }

    /**
     * TOP_LEVEL_SPACES ends after its last condition, with no trailing AND or ORDER BY. Callers
     * can run it whole or append " AND ..." clauses and an ordering.
     */
    companion object {
        /** Spaces with no protocol that are no Beeper label. */
        private const val TOP_LEVEL_SPACES =
            "SELECT * FROM Rooms WHERE \n    type = 'm.space' AND\n    protocol IS NULL AND\n    NOT EXISTS (SELECT 1 FROM SpaceLabel label where label.roomId = Rooms.roomId AND label.isBeeperLabel = 1)\n"

        /**
         * Matches the stored text exactly and case-sensitively, so a value such as "after_send"
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun parseExpiryType(_value: String): MessageExpiryType = when (_value) {
            "AFTER_SEND" -> MessageExpiryType.AFTER_SEND
            "AFTER_READ" -> MessageExpiryType.AFTER_READ
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
        }
    }
}
