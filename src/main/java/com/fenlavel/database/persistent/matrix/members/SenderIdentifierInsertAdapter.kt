/*
 * Pairs the SenderIdentifier INSERT text with a per-row routine that passes roomId, senderId and
 * identifier to positions 1 to 3, in the statement's column order.
 */
package com.fenlavel.database.persistent.matrix.members

import app.filecache.a_2
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.e0
import androidx.sqlite.e0

class SenderIdentifierInsertAdapter : a_2<SenderIdentifierEntity>() {
    override fun p(): String = "INSERT INTO `SenderIdentifier` (`roomId`,`senderId`,`identifier`) VALUES (?,?,?)"

    override fun l(statement: SQLiteStatement, entity: SenderIdentifierEntity) {
        statement.e0(1, entity.roomId)
        statement.e0(2, entity.senderId)
        statement.e0(3, entity.identifier)
    }
}
