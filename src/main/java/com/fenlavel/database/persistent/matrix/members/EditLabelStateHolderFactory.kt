package com.fenlavel.database.persistent.matrix.members

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteConnection
import androidx.room.util.performSuspending
import com.fenlavel.database.persistent.bridges.ConnectionQuery

/**
 * Reads run read-only without a transaction. Writes run in a transaction.
 */
class EditLabelStateHolderFactory(
    val database: RoomDatabase,
) : MemberDao {
    /**
     * Pairs the SenderIdentifier insert adapter with the update adapter.
     */
    val adapter = androidx.compose.material.ripple.i_2(
        SenderIdentifierInsertAdapter(),
        2,
        SenderIdentifierUpdateAdapter()
    )

    /**
     * Unchecked cast. A wrong element type fails where the list is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun loadRoomsWithoutPreview(): List<String> =
        // The rooms that have no chat preview row (their group m2_2 is not in the tree).
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            connection.prepare("SELECT roomId FROM Rooms WHERE roomId NOT IN (SELECT roomId FROM ChatPreview WHERE roomId IS NOT NULL)").use {
                buildList { while (it.step()) add(it.getText(0)) }
            }
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<SenderIdentifierEntity> =
        readIdentifiers("SELECT * FROM SenderIdentifier")

    override suspend fun updateAccountId(accountId: String, roomIds: ArrayList<String>) {
        // accountId takes the first parameter, so room ids bind from the second onward. The IN
        // list is sized by roomIds.size.
        val builder = StringBuilder("UPDATE Sender SET accountId = ? WHERE itsMe = 1 AND isPerMessageProfile = 0 AND roomOrScopeId IN (")
        appendPlaceholders(builder, roomIds.size)
        val sql = builder.append(")").toString()
        // RoomQueryLambda's kind 1 (a settings holder waiting for screens) binds and runs it the same way.
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(sql).use { statement ->
                statement.bindText(1, accountId)
                roomIds.forEachIndexed { index, roomId -> statement.bindText(index + 2, roomId) }
                statement.step()
            }
        }
    }

    override suspend fun upsert(identifiers: ArrayList<SenderIdentifierEntity>) {
        // The adapter's upsert of each row (its group b_2 is not in the tree).
        performSuspending(database, false, true) { connection: SQLiteConnection -> adapter.upsert(connection, identifiers) }
    }

    override suspend fun deleteSenderIdentifier(senderId: String, roomId: String) {
        // Argument order must stay senderId then roomId to match the delete's placeholders.
        performSuspending(database, false, true, StringPairQuery(senderId, roomId, 0))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getIdentifiers(identifiers: String, roomIds: String): List<SenderIdentifierEntity> =
        performSuspending(database, true, false, ConnectionQuery(identifiers, roomIds, 3)) as List<SenderIdentifierEntity>

    override suspend fun getSenderByEventId(roomId: String, eventId: String): String? =
        // The sender of the room's message with this event id (its group is not in the tree).
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            connection.prepare("SELECT senderId FROM Messages WHERE roomId = ? AND originalId = ? LIMIT 1").use {
                it.bindText(1, roomId)
                it.bindText(2, eventId)
                if (it.step() && !it.isNull(0)) it.getText(0) else null
            }
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getSenderIdentifiersForRoom(roomId: String): List<SenderIdentifierEntity> =
        readIdentifiers("SELECT * FROM SenderIdentifier WHERE roomId = ?", roomId)

    // chat.ConnectionQuery's case 1 selects the SenderIdentifier rows of one sender in one room.
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSenderIdentifiers(senderId: String, roomId: String): List<SenderIdentifier> =
        performSuspending(database, true, false, com.fenlavel.database.persistent.chat.ConnectionQuery(senderId, roomId, 1)) as List<SenderIdentifier>

    /** The SenderIdentifier rows of [sql] with [args] bound in order, columns by name. */
    private suspend fun readIdentifiers(sql: String, vararg args: String): List<SenderIdentifierEntity> =
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            connection.prepare(sql).use { statement ->
                args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
                val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
                buildList {
                    while (statement.step()) {
                        add(SenderIdentifierEntity(statement.getText(columns.getValue("roomId")), statement.getText(columns.getValue("senderId")), statement.getText(columns.getValue("identifier"))))
                    }
                }
            }
        }
}
