/*
 * Stores RoomPowerLevels rows, each holding a roomId, permission, permissionCategory, powerLevel
 * and order. Writes go through an EntityUpsertAdapter built from a plain INSERT and an UPDATE
 * keyed on roomId, permission and permissionCategory. The insert is tried first, and a key
 * conflict switches to the update. Reads and deletes run as connection blocks passed to Room's
 * performSuspending, read-only for queries and in a transaction for writes. findPowerLevel and
 * countPowerLevels delegate their SQL to query objects built elsewhere.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.bridges.RoomPowerLevelQuery
import app.chat.store.SqlQueryFunction

class PowerLevelsDaoImpl(
    val database: RoomDatabase,
) : PowerLevelsDao {

    /**
     * A plain INSERT with no conflict clause, so a duplicate key raises the constraint error that
     * the upsert adapter catches to run its update.
     */
    class PowerLevelsInsertAdapter : a9.a_2<RoomPowerLevel>() {

        override fun p(): String =
            "INSERT INTO `RoomPowerLevels` (`roomId`,`permission`,`permissionCategory`,`powerLevel`,`order`) VALUES (?,?,?,?,?)"

        /**
         * All five columns are bound as non-null values, with powerLevel and order bound as longs.
         */
        override fun l(statement: SQLiteStatement, entity: RoomPowerLevel) {
            statement.bindText(1, entity.roomId)
            statement.bindText(2, entity.permission)
            statement.bindText(3, entity.permissionCategory)
            statement.bindLong(4, entity.powerLevel)
            statement.bindLong(5, entity.order)
        }
    }

    // Insert adapter paired with an update adapter keyed on roomId, permission and permissionCategory.
    val upsertAdapter = EntityUpsertAdapter(PowerLevelsInsertAdapter().insertion, object : a9.a_2<RoomPowerLevel>() {

        override fun p(): String =
            "UPDATE `RoomPowerLevels` SET `roomId` = ?,`permission` = ?,`permissionCategory` = ?,`powerLevel` = ?,`order` = ? WHERE `roomId` = ? AND `permission` = ? AND `permissionCategory` = ?"

        // Placeholders 1 to 5 set the new values, including the key columns set to themselves.
        // Placeholders 6 to 8 repeat roomId, permission and permissionCategory for the WHERE
        // clause, so the row is matched by its current key.
        override fun l(statement: SQLiteStatement, entity: RoomPowerLevel) {
            val _tmpRoomId: String = entity.roomId
            statement.bindText(1, _tmpRoomId)
            val _tmpPermission: String = entity.permission
            statement.bindText(2, _tmpPermission)
            val _tmpPermissionCategory: String = entity.permissionCategory
            statement.bindText(3, _tmpPermissionCategory)
            statement.bindLong(4, entity.powerLevel)
            statement.bindLong(5, entity.order)
            val _tmpRoomId_1: String = entity.roomId
            statement.bindText(6, _tmpRoomId_1)
            val _tmpPermission_1: String = entity.permission
            statement.bindText(7, _tmpPermission_1)
            val _tmpPermissionCategory_1: String = entity.permissionCategory
            statement.bindText(8, _tmpPermissionCategory_1)
        }
    }.deletionOrUpdate)

    /**
     * Upserts every row in one write transaction. Rows already stored for a room but absent from
     * powerLevels are left in place, not removed.
     */
    public override suspend fun replaceAll(powerLevels: List<RoomPowerLevel>) {
        // The upsert of each row (w1_2's case 9 holds the same call; that holder waits for screens).
        performSuspending(database, false, true) { upsertAdapter.upsert(it, powerLevels) }
    }

    /**
     * Removes all of roomId's rows in one write transaction, and a room with no rows leaves the
     * table unchanged.
     */
    public override suspend fun deleteRoom(roomId: String) {
        // The room's rows go (the group that held this statement is not in the tree).
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM RoomPowerLevels WHERE roomId = ?").use {
                it.bindText(1, roomId)
                // A single step runs the DELETE.
                it.step()
            }
        }
    }

    public override suspend fun getPowerLevels(roomIds: List<String>): List<RoomPowerLevel> =
        performSuspending(database, true, false) { connection ->
            val placeholders = roomIds.joinToString(",") { "?" }
            connection.prepare("SELECT roomId, permission, permissionCategory, powerLevel, `order` FROM RoomPowerLevels WHERE roomId IN ($placeholders)").use { statement ->
                roomIds.forEachIndexed { index, roomId -> statement.bindText(index + 1, roomId) }
                // Each step yields one row, and columns are read by position in the SELECT list.
                // Reordering that list therefore needs the same change in the constructor call.
                buildList {
                    while (statement.step()) {
                        add(RoomPowerLevel(statement.getText(0), statement.getText(1), statement.getText(2), statement.getLong(3), statement.getLong(4)))
                    }
                }
            }
        }

    /**
     * Returns whatever the query object yields for roomId and permission read-only;
     * permissionCategory is not one of its arguments.
     */
    public override suspend fun findPowerLevel(roomId: String, permission: String): Long? {
        val statement =
            RoomPowerLevelQuery(roomId, permission)
        return performSuspending(database, true, false, statement)
    }

    /**
     * The Long? cast followed by the elvis turns a null query result into 0L instead of throwing.
     */
    public override suspend fun countPowerLevels(roomId: String): Long {
        val statement = SqlQueryFunction(boundValue = roomId, queryKind = 5)
        // The room's highest order, 0 when it has no rows.
        return performSuspending(database, true, false, statement) as Long? ?: 0L
    }

    public override suspend fun findPowerCategory(
        roomId: String,
        permissionCategory: String,
        permission: String,
    ): Long? {
        // The parameter order here is roomId, permissionCategory, permission. That differs from
        // the interface order, which puts permissionCategory before permission.
        // i_2's case 4 (a holder waiting for screens) runs this read with the same bindings.
        return performSuspending(database, true, false) { connection ->
            connection.prepare("\n        SELECT powerLevel\n        FROM RoomPowerLevels\n        WHERE roomId = ? AND permission = ? AND permissionCategory = ?\n    ").use {
                it.bindText(1, roomId)
                it.bindText(2, permissionCategory)
                it.bindText(3, permission)
                // Reads only the first matching row, and returns null when no row matches or the
                // matched powerLevel is NULL.
                if (it.step() && !it.isNull(0)) it.getLong(0) else null
            }
        }
    }
}
