/*
 * Implements RoomAccountDataDao by hand on a RoomDatabase. Rows are keyed by the pair of roomId
 * and type and carry data text and a timestamp. Every method runs a lambda through a_2.f, with
 * true, false for reads and false, true for writes. insert routes through adapterHolder, which
 * pairs an INSERT adapter with an UPDATE adapter matched on roomId and type. The other queries use
 * the private helpers write and read, which take their string arguments in placeholder order.
 */
package com.fenlavel.database.persistent.chat

import androidx.compose.material.ripple.i_2
import androidx.room.RoomDatabase
import androidx.room.util.a_2
import app.filecache.BaseDecoder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.I
import androidx.sqlite.db.e0
import androidx.sqlite.e0

class RoomAccountDao(
    @JvmField val database: RoomDatabase,
) : RoomAccountDataDao {
    @JvmField
    val adapterHolder = i_2(
        InsertAdapter(),
        2,
        UpdateAdapter(),
    )

    /**
     * Passes the four fields at indexes 1 to 4, in the INSERT's column order. value must be a
     * RoomAccountDataEntity, or the cast throws.
     */
    class InsertAdapter : BaseDecoder() {
        override fun createQuery(): String =
            "INSERT INTO `RoomAccountData` (`roomId`,`type`,`data`,`timestamp`) VALUES (?,?,?,?)"

        override fun bind(
            statement: SQLiteStatement,
            value: Any?,
        ) {
            val entity = value as RoomAccountDataEntity
            statement.e0(1, entity.roomId)
            statement.e0(2, entity.type)
            statement.e0(3, entity.data)
            statement.I(4, entity.timestamp)
        }
    }

    /**
     * Indexes 1 to 4 set every column, and indexes 5 and 6 repeat roomId and type for the WHERE
     * clause. An update can therefore only touch the row with that same key.
     */
    class UpdateAdapter : BaseDecoder() {
        override fun createQuery(): String =
            "UPDATE `RoomAccountData` SET `roomId` = ?,`type` = ?,`data` = ?,`timestamp` = ? WHERE `roomId` = ? AND `type` = ?"

        override fun bind(
            statement: SQLiteStatement,
            value: Any?,
        ) {
            val entity = value as RoomAccountDataEntity
            statement.e0(1, entity.roomId)
            statement.e0(2, entity.type)
            statement.e0(3, entity.data)
            statement.I(4, entity.timestamp)
            statement.e0(5, entity.roomId)
            statement.e0(6, entity.type)
        }
    }

    override suspend fun insert(entity: RoomAccountDataEntity) {
        a_2.f(database, false, true) { adapterHolder.upsert(it, entity) }
    }

    override suspend fun getByRoomId(roomId: String): List<RoomAccountDataEntity> =
        a_2.f(database, true, false) { read(it, "SELECT * FROM RoomAccountData WHERE roomId = ?", roomId) }

    /**
     * read returns every matching row. firstOrNull turns an empty list into null and otherwise
     * keeps only the first row.
     */
    override suspend fun getByRoomIdAndType(
        roomId: String,
        type: String,
    ): RoomAccountDataEntity? =
        a_2.f(database, true, false) { read(it, "SELECT * FROM RoomAccountData WHERE roomId = ? AND type = ?", roomId, type).firstOrNull() }

    override suspend fun deleteByType(
        roomId: String,
        type: String,
    ) {
        a_2.f(database, false, true) { write(it, "DELETE FROM RoomAccountData WHERE roomId = ? AND type = ?", roomId, type) }
    }

    /** The auto archive rows (the shipped query's one type), which AutoArchiveWork re-schedules. */
    override suspend fun getAll(): List<RoomAccountDataEntity> =
        a_2.f(database, true, false) { read(it, "SELECT * FROM RoomAccountData WHERE type = ?", "com.fenlavel.chats.auto_archive") }

    /**
     * Has no WHERE clause, so it removes the rows of every room and every type.
     */
    override suspend fun deleteAll() {
        a_2.f(database, false, true) { write(it, "DELETE FROM RoomAccountData") }
    }

    /**
     * Binds each argument as text at its position plus one, so the first argument fills
     * placeholder 1. The number of arguments must match the placeholders in sql. The statement is
     * then stepped once, which is all a DELETE needs.
     */
    private fun write(connection: SQLiteConnection, sql: String, vararg args: String) {
        connection.prepare(sql).use { statement ->
            args.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
            statement.step()
        }
    }

    /** Reads the RoomAccountData rows of a query, with the given texts bound in order. */
    private fun read(connection: SQLiteConnection, sql: String, vararg args: String): List<RoomAccountDataEntity> =
        connection.prepare(sql).use { statement ->
            args.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
            // Finds a column's index by name through getColumnIndexOrThrow, which throws when the
            // query has no such column. The index is looked up again for each field of each row.
            val column = { name: String -> getColumnIndexOrThrow(statement, name) }
            buildList {
                // Each successful step adds one row. A query with no matches returns an empty
                // list, not null.
                while (statement.step()) {
                    add(
                        RoomAccountDataEntity(
                            statement.getText(column("roomId")), statement.getText(column("type")),
                            statement.getText(column("data")), statement.getLong(column("timestamp")),
                        )
                    )
                }
            }
        }
}
