/*
 * Binds a ChatEntity to an update of the Chat row with the same id, rewriting all four columns,
 * with a null field bound as SQL NULL.
 */
package com.fenlavel.database.persistent.chat

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class ChatUpdateAdapter : EntityDeleteOrUpdateAdapter<ChatEntity>() {
    override fun createQuery(): String =
        "UPDATE `Chat` SET `id` = ?,`outgoingRoomId` = ?,`mergedAvatarPath` = ?,`spaceRoomId` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: ChatEntity) {
        statement.bindLong(1, entity.chatId.toLong())
        statement.bindText(2, entity.outgoingRoomId)
        val _tmpMergedAvatarPath: String? = entity.mergedAvatarPath
        if (_tmpMergedAvatarPath == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpMergedAvatarPath)
        }
        val _tmpSpaceRoomId: String? = entity.spaceRoomId
        if (_tmpSpaceRoomId == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpSpaceRoomId)
        }
        // The fifth placeholder is the WHERE id, matched against the same chatId bound first; when
        // no row has that id the update changes nothing and does not fail.
        statement.bindLong(5, entity.chatId.toLong())
    }
}
