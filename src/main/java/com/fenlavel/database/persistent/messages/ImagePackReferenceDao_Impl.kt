/*
 * Reads and writes MatrixImagePackReference rows through a RoomDatabase. Writes go through
 * performSuspending as non-read-only work inside a transaction, and reads go through it as
 * read-only work. Each hand-written statement is prepared, bound by 1-based index, stepped and
 * then closed in a finally block. Inserts use an upsert built from the nested insert and update
 * adapters. Both adapters serialize the via list with InteropUtils into one nullable text column,
 * and reads turn that column back into a list. Filtered lookups go to a separate query object, and
 * the replace flow runs the interface's own body.
 */
package com.fenlavel.database.persistent.messages

import androidx.compose.material.ripple.i_2
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.imagepacks.ImagePackReferenceQuery
import app.util.InteropUtils
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter

class ImagePackReferenceDao_Impl(
    val __db: RoomDatabase
) : ImagePackReferenceDao {
    /**
     * Built by i_2 from an insert adapter and an update adapter; insertAll hands the whole list to
     * its upsert.
     */
    val __insertAdapterOfMatrixImagePackReferenceEntity = i_2(ReferenceInsertAdapter(), 2, ReferenceUpdateAdapter())

    override suspend fun insertAll(arg0: List<MatrixImagePackReferenceEntity>) {
        // The flags false/true make this a write block run inside a transaction, so the whole list
        // is written under one transaction.
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfMatrixImagePackReferenceEntity.upsert(_connection, arg0) }
    }

    override suspend fun getReferencesForMessage(messageId: String, roomId: String): List<MatrixImagePackReferenceEntity> {
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM MatrixImagePackReference WHERE messageId = ? AND roomId = ?")
            try {
                // Placeholders follow the SQL order, so messageId is bound first and roomId
                // second, the reverse of deleteForMessage.
                _stmt.bindText(1, messageId)
                _stmt.bindText(2, roomId)
                val _result = ArrayList<MatrixImagePackReferenceEntity>()
                // Each row becomes one entity, and with no match an empty list is returned. Column
                // indexes are looked up by name on every row, so column order does not matter, but
                // a missing column throws.
                while (_stmt.step()) {
                    // via may be NULL; that null is passed to InteropUtils.deserializeList, and
                    // the result is cast to a nullable string list.
                    val _via = getColumnIndexOrThrow(_stmt, "via")
                    _result.add(MatrixImagePackReferenceEntity(_stmt.getText(getColumnIndexOrThrow(_stmt, "roomId")), _stmt.getText(getColumnIndexOrThrow(_stmt, "messageId")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "imageUrl")), _stmt.getText(getColumnIndexOrThrow(_stmt, "packRoomId")),
                        @Suppress("UNCHECKED_CAST") (InteropUtils.deserializeList(if (_stmt.isNull(_via)) null else _stmt.getText(_via)) as List<String>?),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "stateKey")), _stmt.getText(getColumnIndexOrThrow(_stmt, "shortcode"))))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteForMessage(roomId: String, messageId: String) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM MatrixImagePackReference WHERE roomId = ? AND messageId = ?")
            try {
                // Bound in SQL order, roomId then messageId; every reference of that message is
                // removed, whatever its image URL.
                _stmt.bindText(1, roomId)
                _stmt.bindText(2, messageId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun getReferences(roomId: String, messageId: String, imageUrl: String?): List<MatrixImagePackReferenceEntity> {
        // The SQL and row mapping live in ImagePackReferenceQuery, which receives this DAO; its
        // untyped result is cast to the entity list.
        @Suppress("UNCHECKED_CAST")
        return performSuspending(__db, true, false, ImagePackReferenceQuery(roomId, messageId, imageUrl, this)) as List<MatrixImagePackReferenceEntity>
    }

    override suspend fun replaceForMessage(
        roomId: String,
        messageId: String,
        references: List<MatrixImagePackReferenceEntity>
    ) {
        // Runs the interface's default replaceForMessage inside one transaction, so the database
        // calls it makes through this DAO share that transaction.
        performInTransactionSuspending(__db) {
            super.replaceForMessage(roomId, messageId, references)
        }
    }

    /**
     * Binds an entity to the INSERT in column order. Placeholder 5 gets the via list serialized by
     * InteropUtils, or NULL when serialization returns null.
     */
    class ReferenceInsertAdapter : EntityInsertAdapter<MatrixImagePackReferenceEntity>() {
        override fun createQuery(): String = "INSERT INTO `MatrixImagePackReference` (`roomId`,`messageId`,`imageUrl`,`packRoomId`,`via`,`stateKey`,`shortcode`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: MatrixImagePackReferenceEntity) {
            statement.bindText(1, entity.roomId)
            statement.bindText(2, entity.messageId)
            statement.bindText(3, entity.imageUrl)
            statement.bindText(4, entity.packRoomId)
            val _tmpVia: String? = InteropUtils.serializeList(entity.via)
            if (_tmpVia == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpVia)
            }
            statement.bindText(6, entity.stateKey)
            statement.bindText(7, entity.shortcode)
        }
    }

    /**
     * Binds the same seven SET values as the insert adapter. Placeholders 8–10 then take the
     * entity's own roomId, messageId and imageUrl, so only the row already holding that triple is
     * matched, and those three columns are rewritten with equal values.
     */
    class ReferenceUpdateAdapter : EntityDeleteOrUpdateAdapter<MatrixImagePackReferenceEntity>() {
        override fun createQuery(): String = "UPDATE `MatrixImagePackReference` SET `roomId` = ?,`messageId` = ?,`imageUrl` = ?,`packRoomId` = ?,`via` = ?,`stateKey` = ?,`shortcode` = ? WHERE `roomId` = ? AND `messageId` = ? AND `imageUrl` = ?"

        override fun bind(statement: SQLiteStatement, entity: MatrixImagePackReferenceEntity) {
            statement.bindText(1, entity.roomId)
            statement.bindText(2, entity.messageId)
            statement.bindText(3, entity.imageUrl)
            statement.bindText(4, entity.packRoomId)
            val _tmpVia: String? = InteropUtils.serializeList(entity.via)
            if (_tmpVia == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpVia)
            }
            statement.bindText(6, entity.stateKey)
            statement.bindText(7, entity.shortcode)
            statement.bindText(8, entity.roomId)
            statement.bindText(9, entity.messageId)
            statement.bindText(10, entity.imageUrl)
        }
    }
}
