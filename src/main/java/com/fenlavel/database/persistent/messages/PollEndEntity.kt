/*
 * Holds one poll-end record for a chat message, with edit, deletion and sender flags plus optional
 * local echo and send status data. The companion helper produces copies that carry new echo
 * information.
 */
package com.fenlavel.database.persistent.messages

data class PollEndEntity(
    val chatId: String,
    val originalId: String,
    val senderId: String,
    val responseId: String,
    val order: Long,
    val timestamp: Long,
    val isEdited: Boolean = false,
    val isDeleted: Boolean = false,
    val isSentByMe: Boolean,
    val echoInfo: LocalEchoInfo? = null,
    val sendStatus: SendStatusInfoEntity? = null
) {
    companion object {
        @JvmStatic
        fun withEchoInfo(pollEndEntity: PollEndEntity, info: LocalEchoInfo?): PollEndEntity {
            // Copies every field unchanged except echoInfo, which is replaced by info, possibly
            // null.
            return PollEndEntity(
                pollEndEntity.chatId,
                pollEndEntity.originalId,
                pollEndEntity.senderId,
                pollEndEntity.responseId,
                pollEndEntity.order,
                pollEndEntity.timestamp,
                pollEndEntity.isEdited,
                pollEndEntity.isDeleted,
                pollEndEntity.isSentByMe,
                info,
                pollEndEntity.sendStatus
            )
        }
    }
}
