/*
 * Binds a SpaceLabelChildAccountEntity to a plain four-column INSERT; as the insert half of
 * SpaceDao's child-account upsert, a conflicting row makes it fail so the update adapter runs.
 */
package app.velsavio

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter

class SpaceLabelChildAccountInsertAdapter : EntityInsertAdapter<SpaceLabelChildAccountEntity>() {
    override fun createQuery(): String =
        "INSERT INTO `SpaceLabelChildAccount` (`parentRoomId`,`childAccountId`,`isDeleted`,`isLocalEcho`) VALUES (?,?,?,?)"

    override fun bind(
        statement: SQLiteStatement,
        entity: SpaceLabelChildAccountEntity,
    ) {
        val _tmpEntity = entity
        statement.bindText(index = 1, value = _tmpEntity.parentRoomId)
        statement.bindText(index = 2, value = _tmpEntity.childAccountId)
        // isDeleted and isLocalEcho are stored as 1 or 0, read back by SpaceDao with != 0.
        val _tmp: Int = if (_tmpEntity.isDeleted) 1 else 0
        statement.bindLong(index = 3, value = _tmp.toLong())
        val _tmp_1: Int = if (_tmpEntity.isLocalEcho) 1 else 0
        statement.bindLong(index = 4, value = _tmp_1.toLong())
    }
}
