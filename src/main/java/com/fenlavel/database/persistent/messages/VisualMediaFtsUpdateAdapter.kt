package com.fenlavel.database.persistent.messages

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class VisualMediaFtsUpdateAdapter : EntityDeleteOrUpdateAdapter<VisualMediaFts>() {
    override fun createQuery(): String =
        "UPDATE `VisualMedia_FTS` SET `uri` = ?,`originalId` = ?,`roomId` = ?,`labels` = ? WHERE `uri` = ? AND `originalId` = ? AND `roomId` = ?"

    /**
     * The four SET values are bound in column order: uri, originalId, roomId, labels; the WHERE
     * clause then picks the row of the same uri, originalId and roomId.
     */
    override fun bind(statement: SQLiteStatement, entity: VisualMediaFts) {
        statement.bindText(1, entity.uri)
        statement.bindText(2, entity.originalId)
        statement.bindText(3, entity.roomId)
        statement.bindText(4, entity.labels)
        statement.bindText(5, entity.uri)
        statement.bindText(6, entity.originalId)
        statement.bindText(7, entity.roomId)
    }
}
