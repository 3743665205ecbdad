package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import com.fenlavel.chat.booper.connect.ui.sheet.ConnectSheetAction

// RoomReactionDao's members that no caller uses, moved unchanged and kept out of the build
// (excluded.txt): the reaction DAO interface they implemented is not in the tree (the class now
// implements MessageDao2), and their statement groups (u0_2, ConnectSheetAction, the context menu
// h_2, lazy layout r0_2) are not either.
internal class RoomReactionDaoUnbuilt(
    private val database: RoomDatabase,
) {
    public override suspend fun findLatest(roomId: String) {
        val sqliteFunction = androidx.compose.foundation.u0_2(roomId, 1)
        androidx.room.util.a_2.f(database, false, true, sqliteFunction)
    }

    public override suspend fun upsertReaction(roomId: String, originalEventId: String, reactionEventId: String) {
        val sqliteFunction = ConnectSheetAction(reactionEventId, 5, roomId, originalEventId)
        androidx.room.util.a_2.f(database, false, true, sqliteFunction)
    }

    public override suspend fun updateReaction(roomId: String, reactionEventId: String) {
        val sqliteFunction = androidx.compose.foundation.text.contextmenu.modifier.h_2(reactionEventId, 10, roomId)
        androidx.room.util.a_2.f(database, false, true, sqliteFunction)
    }

    public override suspend fun updateRelation(roomId: String, reactionEventId: String, originalEventId: String, newOriginalEventId: String): List<ReactionEntity> {
        val sqliteFunction = androidx.compose.foundation.lazy.layout.r0_2(
            reactionEventId,
            roomId,
            originalEventId,
            newOriginalEventId,
            this,
            2
        )
        @Suppress("UNCHECKED_CAST")
        return androidx.room.util.a_2.f(database, true, false, sqliteFunction) as List<ReactionEntity>
    }
}
