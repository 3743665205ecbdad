package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.deserializeList
import converters.serializeList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The database's implementation of RoomDao, the space children (MatrixSpaceChild) and the spaces
 * (Rooms), with the interface's SQL; values are bound as parameters. MatrixSpaceChild has no
 * accountId: the account members run the statements the shipped space DAO (MatrixRoomDaoImpl)
 * runs for the same names, the account being the child room's.
 */
class RoomDao_Impl(private val __db: RoomDatabase) : RoomDao {
    override suspend fun insertRoom(room: MatrixSpaceChildEntity) = exec(
        "INSERT OR REPLACE INTO `MatrixSpaceChild` (`parentRoomId`,`childRoomId`,`order`,`suggested`,`via`,`isDeleted`,`isLocalEcho`) VALUES (?,?,?,?,?,?,?)",
        room.parentRoomId, room.childRoomId, room.order, room.suggested, serializeList(room.via), room.isDeleted, room.isLocalEcho,
    )

    override suspend fun getRoom(parentRoomId: String, childRoomId: String): MatrixSpaceChildEntity? =
        children("SELECT * FROM MatrixSpaceChild WHERE parentRoomId = ? AND childRoomId = ? LIMIT 1", parentRoomId, childRoomId).firstOrNull()

    override suspend fun hasRoom(roomId: String): Boolean = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT EXISTS(SELECT 1 FROM MatrixSpaceChild WHERE childRoomId = ?)").use { it.bindText(1, roomId); it.step() && it.getLong(0) != 0L }
    }

    override suspend fun getRoomsForAccount(accountId: String): List<MatrixSpaceChildEntity> =
        children("SELECT * FROM MatrixSpaceChild WHERE childRoomId IN (SELECT roomId FROM Rooms WHERE accountId = ?)", accountId)

    override fun observeRooms(): Flow<List<MatrixSpaceChildEntity>> =
        __db.invalidationTracker.createFlow("MatrixSpaceChild").map { children("SELECT * FROM MatrixSpaceChild") }

    override suspend fun deleteRoom(roomId: String) = exec("DELETE FROM MatrixSpaceChild WHERE childRoomId = ?", roomId)

    override suspend fun deleteAllRooms() = exec("DELETE FROM MatrixSpaceChild")

    override suspend fun deleteRoomsForAccount(accountId: String) =
        exec("DELETE FROM MatrixSpaceChild WHERE childRoomId IN (SELECT roomId FROM Rooms WHERE accountId = ?)", accountId)

    override suspend fun deleteSpaceChild(parentRoomId: String, childRoomId: String) =
        exec("DELETE FROM MatrixSpaceChild WHERE parentRoomId = ? AND childRoomId = ?", parentRoomId, childRoomId)

    override suspend fun getRoomsByParent(parentRoomId: String): List<MatrixSpaceChildEntity> =
        children("SELECT * FROM MatrixSpaceChild WHERE parentRoomId = ?", parentRoomId)

    /** The interface's SQL; the schema holds no RoomLabelAssignment table (its labels are RoomLabels). */
    override suspend fun getLabeledRooms(): List<BeeperRoomEntity> = rooms(
        "\n    SELECT r.* FROM Rooms r\n    INNER JOIN RoomLabelAssignment na ON na.assigneeId = r.roomId\n    INNER JOIN ChatPreview c ON c.roomId = na.assigneeId\n    ",
    )

    /**
     * The interface's SQL (over RoomLabel tables the schema does not hold); each label row comes
     * with no assignments, as its relation's columns (`id`, `assigneeId`) are in no label table.
     */
    override fun observeLabeledChatPreviews(labelId: String): Flow<List<RoomLabelWithChatPreviews>> =
        __db.invalidationTracker.createFlow("RoomLabels", "RoomLabelAssignments", "ChatPreview").map {
            performSuspending(__db, true, false) { connection ->
                connection.prepare(
                    "\n    SELECT ln.* FROM RoomLabel ln\n    INNER JOIN RoomLabelAssignment na ON na.labelId = ln.id\n    INNER JOIN ChatPreview c ON c.roomId = na.assigneeId\n    WHERE labelId = ?\n    ",
                ).use { stmt ->
                    stmt.bindText(1, labelId)
                    val c = (0 until stmt.getColumnCount()).associateBy { stmt.getColumnName(it) }
                    buildList {
                        while (stmt.step()) {
                            val label = RoomLabelEntity(stmt.getText(c.getValue("labelId")), stmt.getText(c.getValue("title")), stmt.getLong(c.getValue("createdAt")), stmt.getLong(c.getValue("showInInbox")) != 0L)
                            add(RoomLabelWithChatPreviews(label, emptyList()))
                        }
                    }
                }
            }
        }

    override suspend fun getParentSpaces(roomId: String): List<BeeperRoomEntity> =
        rooms("SELECT r.* FROM Rooms r INNER JOIN MatrixSpaceChild c ON c.parentRoomId = r.roomId WHERE c.childRoomId = ?", roomId)

    override suspend fun getAllSpaces(): List<BeeperRoomEntity> = rooms("SELECT * FROM Rooms WHERE type = 'm.space'")

    override suspend fun getChatIdsForRooms(roomIds: List<String>): List<Int> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT DISTINCT relatedChatId FROM Rooms WHERE roomId IN (${roomIds.joinToString(",") { "?" }}) AND relatedChatId IS NOT NULL").use { stmt ->
            roomIds.forEachIndexed { i, id -> stmt.bindText(i + 1, id) }
            buildList { while (stmt.step()) add(stmt.getLong(0).toInt()) }
        }
    }

    override fun observeChildSpaces(spaceId: String): Flow<List<BeeperRoomEntity>> =
        __db.invalidationTracker.createFlow("Rooms", "MatrixSpaceChild").map {
            rooms("SELECT r.* FROM Rooms r INNER JOIN MatrixSpaceChild c ON c.childRoomId = r.roomId WHERE c.parentRoomId = ? AND r.type = 'm.space'", spaceId)
        }

    private suspend fun rooms(sql: String, vararg args: Any?): List<BeeperRoomEntity> =
        performSuspending(__db, true, false) { RoomDaoImpl.queryRooms(it, sql, *args) }

    private suspend fun children(sql: String, vararg args: String): List<MatrixSpaceChildEntity> = performSuspending(__db, true, false) { connection ->
        connection.prepare(sql).use { stmt ->
            args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg) }
            val c = (0 until stmt.getColumnCount()).associateBy { stmt.getColumnName(it) }
            buildList {
                while (stmt.step()) {
                    add(
                        MatrixSpaceChildEntity(
                            stmt.getText(c.getValue("parentRoomId")), stmt.getText(c.getValue("childRoomId")), text(stmt, c.getValue("order")),
                            stmt.getLong(c.getValue("suggested")) != 0L, deserializeList<String>(text(stmt, c.getValue("via"))) ?: emptyList(),
                            stmt.getLong(c.getValue("isDeleted")) != 0L, stmt.getLong(c.getValue("isLocalEcho")) != 0L,
                        ),
                    )
                }
            }
        }
    }

    private fun text(stmt: SQLiteStatement, index: Int): String? = if (stmt.isNull(index)) null else stmt.getText(index)

    private suspend fun exec(sql: String, vararg args: Any?): Unit = performSuspending(__db, false, true) { connection: SQLiteConnection ->
        connection.prepare(sql).use { stmt ->
            args.forEachIndexed { i, arg ->
                when (arg) {
                    null -> stmt.bindNull(i + 1)
                    is Boolean -> stmt.bindLong(i + 1, if (arg) 1L else 0L)
                    else -> stmt.bindText(i + 1, arg.toString())
                }
            }
            stmt.step()
        }
        Unit
    }
}
