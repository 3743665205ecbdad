/*
 * Pairs a SenderIdentifier UPDATE with a per-row routine that gives the entity's three fields to
 * positions 1 to 6.
 */
package com.fenlavel.database.persistent.matrix.members

import app.filecache.a_2
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.e0
import androidx.sqlite.e0

class SenderIdentifierUpdateAdapter : a_2<SenderIdentifierEntity>() {
    override fun p(): String =
        "UPDATE `SenderIdentifier` SET `roomId` = ?,`senderId` = ?,`identifier` = ? WHERE `roomId` = ? AND `senderId` = ? AND `identifier` = ?"

    override fun l(
        statement: SQLiteStatement,
        entity: SenderIdentifierEntity,
    ) {
        // Positions 4 to 6 repeat positions 1 to 3, so the WHERE clause finds only a row that
        // equals the entity in all three columns.
        statement.e0(1, entity.roomId)
        statement.e0(2, entity.senderId)
        statement.e0(3, entity.identifier)
        statement.e0(4, entity.roomId)
        statement.e0(5, entity.senderId)
        statement.e0(6, entity.identifier)
    }
}
