/*
 * Room insert adapter that writes one VisualMedia_FTS row, binding uri, originalId, roomId and
 * labels as text in the order the INSERT lists its columns.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class VisualMediaFtsInsertAdapter : EntityInsertAdapter<VisualMediaFts>() {
    override fun createQuery(): String =
        "INSERT INTO `VisualMedia_FTS` (`uri`,`originalId`,`roomId`,`labels`) VALUES (?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: VisualMediaFts) {
        statement.bindText(1, entity.uri)
        statement.bindText(2, entity.originalId)
        statement.bindText(3, entity.roomId)
        statement.bindText(4, entity.labels)
    }
}
