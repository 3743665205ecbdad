/*
 * Binds a ChatEntity to an insert into Chat in the column order id, outgoingRoomId,
 * mergedAvatarPath, spaceRoomId, with a null field bound as SQL NULL.
 */
package com.fenlavel.database.persistent.chat

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class ChatInsertAdapter : EntityInsertAdapter<ChatEntity>() {

    /**
     * nullif turns a chatId of 0 into NULL, so SQLite picks a new id; any other chatId, such as 7,
     * is inserted as given and can clash with an existing row.
     */
    override fun createQuery(): String = "INSERT INTO `Chat` (`id`,`outgoingRoomId`,`mergedAvatarPath`,`spaceRoomId`) VALUES (nullif(?, 0),?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: ChatEntity) {
        statement.bindLong(1, entity.chatId.toLong())
        statement.bindText(2, entity.outgoingRoomId)
        val _tmpMergedAvatarPath = entity.mergedAvatarPath
        if (_tmpMergedAvatarPath == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpMergedAvatarPath)
        }
        val _tmpSpaceRoomId = entity.spaceRoomId
        if (_tmpSpaceRoomId == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpSpaceRoomId)
        }
    }
}
