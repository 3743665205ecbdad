package com.fenlavel.database.persistent.matrix.rooms

import androidx.compose.animation.core.m2_2
import androidx.compose.animation.core.o2_2
import androidx.compose.animation.core.p2_2
import androidx.compose.animation.core.v1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.material3.t3_2
import androidx.compose.material3.t9_2
import androidx.compose.material3.w5_2
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenlavel.chat.booper.search.viewmodel.RoomQueryFunction
import com.fenlavel.database.persistent.matrix.members.SenderLookupQuery
import com.fenlavel.database.persistent.messages.MessageExpiryType
import converters.serializeString
import app.chat.store.SqlQueryFunction
import kotlinx.coroutines.flow.Flow

/**
 * Each query object goes to Room's performSuspending with two flags: read-only first, then whether
 * it runs in a transaction.
 */
class MatrixRoomDaoImpl(
    val database: RoomDatabase,
) : MatrixRoomDao {

    class MatrixSpaceChildInsertAdapter : a9.a_2<MatrixSpaceChildEntity>() {

        /**
         * OR REPLACE makes a row that conflicts on a unique key replace the stored one instead of
         * failing. The power-level insert in this package has no such clause.
         */
        override fun p(): String =
            "INSERT OR REPLACE INTO `MatrixSpaceChild` (`parentRoomId`,`childRoomId`,`order`,`suggested`,`via`,`isDeleted`,`isLocalEcho`) VALUES (?,?,?,?,?,?,?)"

        override fun l(
            statement: SQLiteStatement,
            entity: MatrixSpaceChildEntity,
        ) {
            // Parameter indexes are 1-based and follow the column list in the SQL. Reordering one
            // without the other puts values in the wrong columns.
            statement.bindText(1, entity.parentRoomId)
            statement.bindText(2, entity.childRoomId)
            val _tmpOrder: String? = entity.order
            // A null order is stored as SQL NULL.
            if (_tmpOrder == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpOrder)
            }
            // SQLite has no boolean type, so true is stored as 1 and false as 0. The same applies
            // to isDeleted and isLocalEcho.
            val _tmp: Int = if (entity.suggested) 1 else 0
            statement.bindLong(4, _tmp.toLong())
            val _tmpVia: String? = entity.via.serializeString()
            // When the serialized via value is null, the column gets SQL NULL.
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
        return performSuspending(database, true, false, statement)
    }

    override suspend fun getRoom(parentRoomId: String, childRoomId: String): MatrixSpaceChildEntity {
        val statement =
            SenderLookupQuery(parentRoomId, childRoomId, this)
        return performSuspending(database, true, false, statement)
    }

    override suspend fun deleteSpaceChild(parentRoomId: String, childRoomId: String) {
        val statement = RoomStatementRunner(parentRoomId, childRoomId, 0)
        return performSuspending(database, false, true, statement)
    }

    override suspend fun insertRoom(entity: MatrixSpaceChildEntity): Long {
        val statement =
            v1_2(this, 9, entity)
        return performSuspending(database, false, true, statement)
    }

    override suspend fun deleteRoomsForAccount(accountId: String) {
        val statement = w5_2(accountId, 7)
        return performSuspending(database, false, true, statement)
    }

    override suspend fun deleteRoom(roomId: String): List<MatrixSpaceChildEntity> {
        val statement = t3_2(roomId, 5, this)
        return performSuspending(database, true, false, statement)
    }

    override suspend fun getRoomsForAccount(accountId: String): List<BeeperRoomEntity> {
        val statement =
            t9_2(accountId, 4)
        return performSuspending(database, true, false, statement)
    }

    override suspend fun deleteAllRooms(): List<BeeperRoomEntity> {
        val statement = p2_2(this, 22)
        return performSuspending(database, true, false, statement)
    }

    override fun observeRooms(): Flow<List<BeeperRoomEntity>> {
        // Unlike observeLabeledChatPreviews, this table set also includes SpaceLabel.
        val _tables: Array<String> = arrayOf("Rooms", "SpaceLabel", "MatrixSpaceChild")
        val statement = m2_2(this, 16)
        return e1_2.r(database, false, _tables, statement)
    }

    override suspend fun hasRoom(roomId: String): Boolean {
        val statement = androidx.work.impl.utils.o_2(roomId, 3)
        return performSuspending(database, true, false, statement)
    }

    override suspend fun getLabeledChatPreviews(): List<BeeperRoomEntity> {
        val statement = o2_2(this)
        return performSuspending(database, true, false, statement)
    }

    override fun observeLabeledChatPreviews(roomId: String): Flow<List<BeeperRoomEntity>> {
        val _tables: Array<String> = arrayOf("Rooms", "MatrixSpaceChild")
        val statement = RoomQueryFunction(roomId, this)
        return e1_2.r(database, false, _tables, statement)
    }

    companion object {
        /**
         * Matching is exact and case-sensitive. Any other string, such as "after_send", throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun parseExpiryType(_value: String): MessageExpiryType = when (_value) {
            "AFTER_SEND" -> MessageExpiryType.AFTER_SEND
            "AFTER_READ" -> MessageExpiryType.AFTER_READ
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
        }
    }
}
