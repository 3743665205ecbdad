/*
 * Binds a MatrixSpaceChildEntity to a seven-placeholder INSERT into MatrixSpaceChild, in the
 * column order parentRoomId, childRoomId, order, suggested, via, isDeleted, isLocalEcho. SpaceDao
 * uses it on its own and as the insert half of its space-child upsert, where a conflicting insert
 * fails and the update adapter runs instead.
 */
package app.velsavio

import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import androidx.room.EntityInsertAdapter
import converters.serializeList

/**
 * Inserts a MatrixSpaceChild row, with via stored as the JSON text that serializeList
 * produces.
 */
class MatrixSpaceChildInsertAdapter : EntityInsertAdapter<MatrixSpaceChildEntity>() {
    /**
     * Plain INSERT with no conflict clause, so a row that breaks a uniqueness constraint makes the
     * step fail rather than being skipped or replaced.
     */
    override fun createQuery(): String =
        "INSERT INTO `MatrixSpaceChild` (`parentRoomId`,`childRoomId`,`order`,`suggested`,`via`,`isDeleted`,`isLocalEcho`) VALUES (?,?,?,?,?,?,?)"

    override fun bind(
        statement: SQLiteStatement,
        entity: MatrixSpaceChildEntity,
    ) {
        val _tmpEntity = entity
        statement.bindText(index = 1, value = _tmpEntity.parentRoomId)
        statement.bindText(index = 2, value = _tmpEntity.childRoomId)
        // order is nullable and written as SQL NULL when absent; the two key columns are non-null
        // and bound directly.
        val _tmpOrder: String? = _tmpEntity.order
        if (_tmpOrder == null) {
            statement.bindNull(index = 3)
        } else {
            statement.bindText(index = 3, value = _tmpOrder)
        }
        // Booleans are stored as 1 or 0, which SpaceDao's readers turn back with != 0.
        val _tmp: Int = if (_tmpEntity.suggested) 1 else 0
        statement.bindLong(index = 4, value = _tmp.toLong())
        // A null from serializeList is stored as NULL; SpaceDao later turns a NULL via into an
        // empty list in spaceChild but into an exception in the relation loader.
        val _tmpVia: String? = serializeList(_tmpEntity.via)
        if (_tmpVia == null) {
            statement.bindNull(index = 5)
        } else {
            statement.bindText(index = 5, value = _tmpVia)
        }
        val _tmp_1: Int = if (_tmpEntity.isDeleted) 1 else 0
        statement.bindLong(index = 6, value = _tmp_1.toLong())
        val _tmp_2: Int = if (_tmpEntity.isLocalEcho) 1 else 0
        statement.bindLong(index = 7, value = _tmp_2.toLong())
    }
}
