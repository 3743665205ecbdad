/*
 * Binds a SpaceLabelChildAccountEntity to an UPDATE that rewrites all four columns of the row
 * found by its parentRoomId and childAccountId; it is the update half of SpaceDao's child-account
 * upsert.
 */
package app.velsavio

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter

class SpaceLabelChildAccountUpdateAdapter : EntityDeleteOrUpdateAdapter<SpaceLabelChildAccountEntity>() {
    /**
     * Six placeholders: four SET values, then the two WHERE keys.
     */
    override fun createQuery(): String =
        "UPDATE `SpaceLabelChildAccount` SET `parentRoomId` = ?,`childAccountId` = ?,`isDeleted` = ?,`isLocalEcho` = ? WHERE `parentRoomId` = ? AND `childAccountId` = ?"

    override fun bind(
        statement: SQLiteStatement,
        entity: SpaceLabelChildAccountEntity,
    ) {
        val _tmpEntity = entity
        val _tmpParentRoomId: String = _tmpEntity.parentRoomId
        statement.bindText(index = 1, value = _tmpParentRoomId)
        val _tmpChildAccountId: String = _tmpEntity.childAccountId
        statement.bindText(index = 2, value = _tmpChildAccountId)
        val _tmp: Int = if (_tmpEntity.isDeleted) 1 else 0
        statement.bindLong(index = 3, value = _tmp.toLong())
        val _tmp_1: Int = if (_tmpEntity.isLocalEcho) 1 else 0
        statement.bindLong(index = 4, value = _tmp_1.toLong())
        // The WHERE keys repeat the entity's own ids, so the key columns keep their values and
        // only the two flags can change; with no matching row nothing is updated.
        statement.bindText(index = 5, value = _tmpParentRoomId)
        statement.bindText(index = 6, value = _tmpChildAccountId)
    }
}
