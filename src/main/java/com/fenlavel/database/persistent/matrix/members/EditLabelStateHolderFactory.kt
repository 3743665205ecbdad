package com.fenlavel.database.persistent.matrix.members

import androidx.compose.animation.core.l2_2
import androidx.compose.animation.core.m2_2
import androidx.compose.material3.m5_2
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.fenlavel.chat.booper.settings.RoomQueryLambda
import com.fenlavel.database.persistent.bridges.ConnectionQuery
import com.fenlavel.database.persistent.chat.ChatConnectionQuery

/**
 * Reads run read-only without a transaction. Writes run in a transaction.
 */
class EditLabelStateHolderFactory(
    val database: RoomDatabase,
) : MemberDao {
    /**
     * Pairs the SenderIdentifier insert adapter with the update adapter.
     */
    val adapter = androidx.compose.material.ripple.i_2(
        SenderIdentifierInsertAdapter(),
        2,
        SenderIdentifierUpdateAdapter()
    )

    /**
     * Unchecked cast. A wrong element type fails where the list is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun loadRoomsWithoutPreview(): List<String> =
        performSuspending(database, true, false, m2_2(15)) as List<String>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<SenderIdentifierEntity> =
        performSuspending(database, true, false, l2_2(16)) as List<SenderIdentifierEntity>

    override suspend fun updateAccountId(accountId: String, roomIds: ArrayList<String>) {
        // accountId takes the first parameter, so room ids bind from the second onward. The IN
        // list is sized by roomIds.size.
        val builder = StringBuilder("UPDATE Sender SET accountId = ? WHERE itsMe = 1 AND isPerMessageProfile = 0 AND roomOrScopeId IN (")
        f2.c_2.j(builder, roomIds.size)
        val sql = builder.append(")").toString()
        performSuspending(database, false, true, RoomQueryLambda(sql, 1, accountId, roomIds))
    }

    override suspend fun upsert(identifiers: ArrayList<SenderIdentifierEntity>) {
        performSuspending(database, false, true, androidx.compose.foundation.b_2(this, 11, identifiers))
    }

    override suspend fun deleteSenderIdentifier(senderId: String, roomId: String) {
        // Argument order must stay senderId then roomId to match the delete's placeholders.
        performSuspending(database, false, true, StringPairQuery(senderId, roomId, 0))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getIdentifiers(identifiers: String, roomIds: String): List<SenderIdentifierEntity> =
        performSuspending(database, true, false, ConnectionQuery(identifiers, roomIds, 3)) as List<SenderIdentifierEntity>

    override suspend fun getSenderByEventId(roomId: String, eventId: String): String? =
        performSuspending(database, true, false, ChatConnectionQuery(roomId, eventId, 1)) as String?

    @Suppress("UNCHECKED_CAST")
    override suspend fun getSenderIdentifiersForRoom(roomId: String): List<SenderIdentifierEntity> =
        performSuspending(database, true, false, m5_2(roomId, 3)) as List<SenderIdentifierEntity>

    // chat.ConnectionQuery's case 1 selects the SenderIdentifier rows of one sender in one room.
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSenderIdentifiers(senderId: String, roomId: String): List<SenderIdentifier> =
        performSuspending(database, true, false, com.fenlavel.database.persistent.chat.ConnectionQuery(senderId, roomId, 1)) as List<SenderIdentifier>
}
