package com.fenlavel.database.persistent.messages

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class VisualMediaFtsUpdateAdapter : EntityDeleteOrUpdateAdapter<VisualMediaFts>() {
    override fun createQuery(): String =
        "UPDATE `VisualMedia_FTS` SET `uri` = ?,`originalId` = ?,`roomId` = ?,`labels` = ? WHERE "

    /**
     * The four SET values are bound in column order: uri, originalId, roomId, labels.
     */
    override fun bind(statement: SQLiteStatement, entity: VisualMediaFts) {
        statement.bindText(1, entity.uri)
        statement.bindText(2, entity.originalId)
        statement.bindText(3, entity.roomId)
        statement.bindText(4, entity.labels)
    }
}
