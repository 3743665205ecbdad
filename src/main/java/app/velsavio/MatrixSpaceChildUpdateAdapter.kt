/*
 * Binds a MatrixSpaceChildEntity to an UPDATE that rewrites all seven columns of the
 * MatrixSpaceChild row found by its parentRoomId and childRoomId. SpaceDao runs it as the fallback
 * half of its space-child upsert, after the plain insert hits a conflict.
 */
package app.velsavio

import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import androidx.room.EntityDeleteOrUpdateAdapter
import converters.serializeList

class MatrixSpaceChildUpdateAdapter : EntityDeleteOrUpdateAdapter<MatrixSpaceChildEntity>() {
    /**
     * Nine placeholders: seven SET values in column order, then the two WHERE keys.
     */
    override fun createQuery(): String =
        "UPDATE `MatrixSpaceChild` SET `parentRoomId` = ?,`childRoomId` = ?,`order` = ?,`suggested` = ?,`via` = ?,`isDeleted` = ?,`isLocalEcho` = ? WHERE `parentRoomId` = ? AND `childRoomId` = ?"

    override fun bind(
        statement: SQLiteStatement,
        entity: MatrixSpaceChildEntity,
    ) {
        val _tmpEntity = entity
        val _tmpParentRoomId: String = _tmpEntity.parentRoomId
        statement.bindText(index = 1, value = _tmpParentRoomId)
        val _tmpChildRoomId: String = _tmpEntity.childRoomId
        statement.bindText(index = 2, value = _tmpChildRoomId)
        val _tmpOrder: String? = _tmpEntity.order
        if (_tmpOrder == null) {
            statement.bindNull(index = 3)
        } else {
            statement.bindText(index = 3, value = _tmpOrder)
        }
        val _tmp: Int = if (_tmpEntity.suggested) 1 else 0
        statement.bindLong(index = 4, value = _tmp.toLong())
        // Same via serialization as the insert adapter, so an upsert stores identical text
        // whichever branch runs.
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
        // The WHERE keys reuse the entity's own ids from placeholders 1 and 2, so the key columns
        // are set to the values they already hold and this update never moves a row to another
        // parent or child. For entity (P, C) only row (P, C) is touched; if none exists, zero rows
        // change.
        statement.bindText(index = 8, value = _tmpParentRoomId)
        statement.bindText(index = 9, value = _tmpChildRoomId)
    }
}
