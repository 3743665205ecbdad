/*
 * Declares the Room queries over bridge account state, plus power levels, message batch tokens and
 * the anchor message lookup. The Flow methods emit again whenever Room sees a queried table
 * change, while the suspend methods run once. Writes replace whole rows on a key conflict, so the
 * stored row takes every value of the entity passed in.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * SqlResolve is suppressed so the IDE does not flag table or column names it cannot resolve in
 * these query strings.
 */
@Suppress("SqlResolve")
@Dao
interface BridgeAccountDao {
    @Query("SELECT * FROM BridgeAccountState")
    fun observeAccountStates(): Flow<List<BridgeAccountStateEntity>>

    @Query("SELECT * FROM BridgeAccountState")
    suspend fun getAccountStatesOnce(): List<BridgeAccountStateEntity>

    @Query("SELECT * FROM bridgeaccountstate WHERE bridge_id = :bridgeId AND account_id = :accountId")
    suspend fun getAccountState(
        bridgeId: String,
        accountId: String
    ): BridgeAccountStateEntity?

    @Query("UPDATE BridgeAccountState SET userDismissed = 1 WHERE bridge_id = :bridgeId AND account_id = :accountId")
    suspend fun markUserDismissed(bridgeId: String, accountId: String)

    @Query("SELECT * FROM BridgeAccountState WHERE userDismissed = 1")
    fun observeDismissedAccounts(): Flow<List<BridgeAccountStateEntity>>

    /**
     * Matches only rows with userDismissed = 1 whose bridge_id is in ids.
     */
    @Query("SELECT * FROM BridgeAccountState WHERE userDismissed = 1 AND bridge_id IN (:ids)")
    fun observeAccountStatesFor(ids: List<String>): Flow<List<BridgeAccountStateEntity>>

    /**
     * Transaction makes Room load the RoomPowerLevels rows and the relations of
     * RoomWithRemoteStates inside one transaction.
     */
    @Transaction
    @Query("SELECT * FROM RoomPowerLevels WHERE roomId IN (:roomIds)")
    suspend fun getRoomPowerLevels(roomIds: List<String>): List<RoomWithRemoteStates>

    /**
     * REPLACE deletes any row with the same primary key before inserting, so userDismissed is
     * overwritten with whatever the new entity carries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAccountStates(accounts: List<BridgeAccountStateEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAccountState(account: BridgeAccountStateEntity)

    @Query("DELETE FROM BridgeAccountState")
    suspend fun clearAccountStates()

    /**
     * Deletes every token in every room; MessageBatchTokenDeleter removes the tokens of only one
     * room and timeline.
     */
    @Query("DELETE FROM MessageBatchToken")
    suspend fun deleteMessageBatchTokens()

    // Returns the given event's id, or for hidden, reaction and transcription events
    // the id of the closest earlier message that is not one of those types.
    @Query(
        """
        WITH LastReadInfo AS (
            SELECT originalId, type, `order`
            FROM Messages  
            WHERE roomId = :roomId AND originalId = :eventId
            LIMIT 1
        )
        SELECT 
            CASE 
                WHEN LastReadInfo.type IN (
    'HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION'
) THEN (
                    SELECT originalId 
                    FROM Messages 
                    WHERE roomId = :roomId 
                    AND type NOT IN (
    'HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION'
)
                    AND `order` < LastReadInfo.`order`
                    ORDER BY `order` DESC, timestamp DESC, originalId DESC
                    LIMIT 1
                )
                ELSE LastReadInfo.originalId
            END as anchorMessageId
        FROM LastReadInfo
    """
    )
    /**
     * Returns null when eventId is not in the room, or when the event is of a hidden type and no
     * earlier visible message exists. Ties on order go to the later timestamp, then to the larger
     * originalId.
     */
    suspend fun findAnchorMessageId(roomId: String, eventId: String): String?
}
