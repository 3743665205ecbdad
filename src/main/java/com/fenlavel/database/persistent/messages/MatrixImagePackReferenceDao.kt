/*
 * Room DAO for the ImagePackReferences table, which links a sent message, keyed by sendingRoomId
 * and sendingMessageId, to image packs. replaceForMessage is the combined write path: it removes a
 * message's rows and then inserts the new list.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
public interface MatrixImagePackReferenceDao {
    /**
     * Because the delete and the insert run in one transaction, a failing insert rolls back the
     * delete as well, and the message keeps its old references.
     */
    @Transaction
    public suspend fun replaceForMessage(roomId: String, messageId: String, references: List<ImagePackPreviewState>) {
        deleteForMessage(roomId, messageId)
        insertAll(references)
    }

    /**
     * The inner join drops any reference whose packRoomId and stateKey have no matching ImagePacks
     * row. Rows are also filtered to the given stateKey.
     */
    @Query("""
        SELECT packRoomId, 
        stateKey, 
        sendingRoomId, 
        sendingMessageId, 
        packName, 
        attribution, 
        usage, 
        timestamp,
        isVerified
        FROM ImagePackReferences r
        INNER JOIN ImagePacks p USING (packRoomId, stateKey)
        WHERE sendingRoomId = :roomId AND sendingMessageId = :messageId AND stateKey = :stateKey
    """)
    public suspend fun getReferencesForMessage(roomId: String, messageId: String, stateKey: String): List<ImagePackPreviewState>

    @Query("DELETE FROM ImagePackReferences WHERE sendingRoomId = :roomId AND sendingMessageId = :messageId")
    public suspend fun deleteForMessage(roomId: String, messageId: String)

    /**
     * Unlike deleteForMessage, this clears every reference that one sending room holds to one pack
     * room, across all of its messages.
     */
    @Query("DELETE FROM ImagePackReferences WHERE sendingRoomId = :roomId AND packRoomId = :packRoomId")
    public suspend fun deleteForRoom(roomId: String, packRoomId: String)

    @Insert
    public suspend fun insertAll(references: List<ImagePackPreviewState>)

    @Query("INSERT INTO ImagePackReferences (sendingRoomId, sendingMessageId, stateKey) VALUES (:roomId, :messageId, :stateKey)")
    public suspend fun insertReference(roomId: String, messageId: String, stateKey: String)
}
