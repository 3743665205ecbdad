/*
 * Room insert adapter that writes one link preview into the LinkPreview_FTS table, binding
 * originalId, roomId and url as text in the column order of its INSERT. OR ABORT makes a
 * constraint conflict fail the insert.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class LinkPreviewFtsInsertAdapter : EntityInsertAdapter<LinkPreviewFtsEntity>() {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `LinkPreview_FTS` (`originalId`,`roomId`,`url`,`title`,`description`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: LinkPreviewFtsEntity) {
        statement.bindText(1, entity.originalId)
        statement.bindText(2, entity.roomId)
        statement.bindText(3, entity.url)
        val _tmpTitle: String? = entity.title
        // A missing title or description is bound as SQL NULL, because bindText needs a non-null
        // string.
        if (_tmpTitle == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpTitle)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpDescription)
        }
    }
}
