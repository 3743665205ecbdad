/*
 * Declares suspending storage calls keyed by message id or room id, mostly over DraftEntity rows,
 * with one lookup returning a nullable MessageWithDetails.
 */
package com.fenlavel.database.persistent.messages

public interface MessageDao3 {
    public suspend fun insert(DraftEntity: DraftEntity)

    public suspend fun exists(messageId: String): Boolean

    public suspend fun deleteMessage(messageId: String)

    public suspend fun getSendLaterMessageForEdit(roomId: String): MessageWithDetails?

    public suspend fun getMessageById(messageId: String): DraftEntity?
}
