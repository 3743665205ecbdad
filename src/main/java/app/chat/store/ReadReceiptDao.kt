/*
 * Declares the Room queries over the ReadReceipts table, where each row is keyed by chat, user and
 * related message id and is ranked by its order column. Reads return either the single row with
 * the highest order or lists filtered by chat, user and related ids. Writes replace a row on a key
 * conflict, delete rows by user or by chat, and set the embedded echo state to SENT or FAILURE by
 * echo id.
 */
package app.chat.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ReadReceiptDao {
    @Query("SELECT * FROM readreceipts")
    fun getAll(): List<ReadReceiptEntity>

    @Transaction
    @Query("SELECT * FROM readreceipts WHERE userId IN (:userIds) AND relatesToId IN (SELECT originalId FROM messages WHERE messages.originalId = relatesToId AND messages.chatID IN (:chatIds))")
    suspend fun findByChatIdsAndUserIds(chatIds: List<String>, userIds: List<String>): List<ReadReceiptWithAttachedMessage>

    /**
     * Picks the row with the largest order among all users of the chat, and returns null when the
     * chat has no receipts.
     */
    @Query("SELECT * FROM ReadReceipts WHERE chatId = :chatId ORDER BY `order` DESC LIMIT 1")
    suspend fun findLatestByChatId(chatId: String): ReadReceiptEntity?

    @Query("SELECT * FROM ReadReceipts WHERE chatId = :chatId AND userId = :userId ORDER BY `order` DESC LIMIT 1")
    suspend fun findByChatIdAndUserId(chatId: String, userId: String): ReadReceiptEntity?

    @Query("SELECT rr.* FROM readreceipts rr INNER JOIN (SELECT rr2.userId, rr2.chatId, MAX(rr2.'order') AS maxorder FROM readreceipts rr2 WHERE rr2.userId IN (:userIds) GROUP BY rr2.userId, rr2.chatId) gr ON gr.userId = rr.userId AND gr.chatId = rr.chatId AND gr.maxorder = rr.'order' ORDER BY rr.`order` DESC, rr.timestamp DESC")
    suspend fun findLatestByUserIds(userIds: List<String>): ReadReceiptEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(readReceipt: ReadReceiptEntity)

    @Query("DELETE FROM ReadReceipts WHERE userId = :userId")
    suspend fun deleteByUserId(userId: String)

    @Query("DELETE FROM ReadReceipts WHERE chatId = :chatId")
    suspend fun deleteByChatId(chatId: String)

    /** The receipt sent under this local echo id is marked sent. */
    @Query("UPDATE ReadReceipts SET echo_state = 'SENT' WHERE echo_echoId = :echoId")
    suspend fun markSent(echoId: String)

    /** The receipt whose sending under this local echo id failed is marked failed. */
    @Query("UPDATE ReadReceipts SET echo_state = 'FAILURE' WHERE echo_echoId = :echoId")
    suspend fun markFailed(echoId: String)

    @Transaction
    @Query("SELECT * FROM ReadReceipts WHERE chatId = :chatId AND userId = :userId AND relatesToId IN (:relatesToIds)")
    suspend fun findByChatIdUserIdAndRelates(chatId: String, userId: String, relatesToIds: List<String>): List<ReadReceiptEntity>
}
