package com.fenlavel.database.persistent.messages

/**
 * The image pack references of messages (MatrixImagePackReference rows).
 */
interface ImagePackReferenceDao {
    suspend fun insertAll(references: List<MatrixImagePackReferenceEntity>)

    suspend fun getReferencesForMessage(messageId: String, roomId: String): List<MatrixImagePackReferenceEntity>

    suspend fun deleteForMessage(roomId: String, messageId: String)

    suspend fun getReferences(roomId: String, messageId: String, imageUrl: String?): List<MatrixImagePackReferenceEntity>

    /**
     * Deletes the message's references, then inserts the given ones; an empty list leaves the
     * message with none.
     */
    suspend fun replaceForMessage(roomId: String, messageId: String, references: List<MatrixImagePackReferenceEntity>) {
        deleteForMessage(roomId, messageId)
        insertAll(references)
    }
}
