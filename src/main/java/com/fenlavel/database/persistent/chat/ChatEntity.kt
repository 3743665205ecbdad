package com.fenlavel.database.persistent.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "Chat",
)
data class ChatEntity(
    val outgoingRoomId: String,
    @PrimaryKey(true)
    @ColumnInfo(name = "id")
    val chatId: Int = 0,
    val mergedAvatarPath: String?,
    val spaceRoomId: String? = null
) {
    /**
     * Folds the four fields with a factor of 31, counting null as 0, so entities equal under the
     * data-class equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = chatId.hashCode() * 31
        result = (result + outgoingRoomId.hashCode()) * 31
        result = (result + (mergedAvatarPath?.hashCode() ?: 0)) * 31
        return result + (spaceRoomId?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ChatEntity{id: $chatId, outgoingRoomId:$outgoingRoomId, mergedAvatarPath:$mergedAvatarPath, spaceRoomId:$spaceRoomId}"
}
