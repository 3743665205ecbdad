/*
 * Binds a SpaceLabelEntity to an UPDATE that rewrites all eleven SpaceLabel columns of the row
 * whose roomId matches the entity's own. SpaceDao runs it as the update half of the label upsert,
 * after the plain insert fails on a conflict, so upsertLabel replaces every field, localEchoFlags
 * and isDeleted included.
 */
package app.velsavio

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter

class SpaceLabelUpdateAdapter : EntityDeleteOrUpdateAdapter<SpaceLabelEntity>() {
    /**
     * Twelve placeholders: eleven SET values in column order, then roomId for the WHERE clause.
     */
    override fun createQuery(): String =
        "UPDATE `SpaceLabel` SET `roomId` = ?,`name` = ?,`labelIconId` = ?,`labelColorIndex` = ?,`isMuted` = ?,`inboxVisibility` = ?,`labelV1Id` = ?,`localEchoFlags` = ?,`isDeleted` = ?,`echoId` = ?,`isBeeperLabel` = ? WHERE `roomId` = ?"

    override fun bind(
        statement: SQLiteStatement,
        entity: SpaceLabelEntity,
    ) {
        val _tmpEntity = entity
        val _tmpRoomId: String = _tmpEntity.roomId
        // roomId is kept in a local because it is bound twice, here and as the WHERE key at index
        // 12.
        statement.bindText(index = 1, value = _tmpRoomId)
        val _tmpName: String? = _tmpEntity.name
        if (_tmpName == null) {
            statement.bindNull(index = 2)
        } else {
            statement.bindText(index = 2, value = _tmpName)
        }
        val _tmpLabelIconId: String? = _tmpEntity.labelIconId
        if (_tmpLabelIconId == null) {
            statement.bindNull(index = 3)
        } else {
            statement.bindText(index = 3, value = _tmpLabelIconId)
        }
        val _tmpLabelColorIndex: Int? = _tmpEntity.labelColorIndex
        if (_tmpLabelColorIndex == null) {
            statement.bindNull(index = 4)
        } else {
            statement.bindLong(index = 4, value = _tmpLabelColorIndex.toLong())
        }
        val _tmp: Int = if (_tmpEntity.isMuted) 1 else 0
        statement.bindLong(index = 5, value = _tmp.toLong())
        val _tmpInboxVisibility: String? = _tmpEntity.inboxVisibility
        if (_tmpInboxVisibility == null) {
            statement.bindNull(index = 6)
        } else {
            statement.bindText(index = 6, value = _tmpInboxVisibility)
        }
        val _tmpLabelV1Id: String? = _tmpEntity.labelV1Id
        if (_tmpLabelV1Id == null) {
            statement.bindNull(index = 7)
        } else {
            statement.bindText(index = 7, value = _tmpLabelV1Id)
        }
        // The whole flag word is overwritten, so bits set in the stored row but missing from the
        // entity are lost.
        statement.bindLong(index = 8, value = _tmpEntity.localEchoFlags)
        val _tmp_1: Int = if (_tmpEntity.isDeleted) 1 else 0
        statement.bindLong(index = 9, value = _tmp_1.toLong())
        val _tmpEchoId: String? = _tmpEntity.echoId
        if (_tmpEchoId == null) {
            statement.bindNull(index = 10)
        } else {
            statement.bindText(index = 10, value = _tmpEchoId)
        }
        val _tmp_2: Int = if (_tmpEntity.isBeeperLabel) 1 else 0
        statement.bindLong(index = 11, value = _tmp_2.toLong())
        // Binding the same roomId to the WHERE clause that index 1 sets means the key never
        // changes; an entity whose roomId matches no row updates nothing.
        statement.bindText(index = 12, value = _tmpRoomId)
    }
}
