/*
 * Puts two database operations behind one connection callback, chosen by which constructor is
 * used. The first constructor sets variant 0, a delete of matching ImagePack rows that returns
 * Unit. The second sets variant 1, a select of MatrixImagePackReference rows returned as an
 * ArrayList, so callers must cast the Any result. The key and eventTypeOrImageUrl fields change
 * meaning with the variant.
 */
package com.fenlavel.database.persistent.imagepacks

import androidx.sqlite.SQLiteConnection
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao_Impl
import com.fenlavel.database.persistent.messages.MatrixImagePackReferenceEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.util.InteropUtils

class ImagePackReferenceQuery : (SQLiteConnection) -> Any {
    /**
     * Set by the constructors to 0 or 1; invoke treats 0 as the delete and any other value as the
     * select.
     */
    val variant: Int
    val roomId: String
    /**
     * Holds the state key in the delete and the message id in the select.
     */
    val key: String
    /**
     * Holds the event type in the delete, where the first constructor makes it non-null, and an
     * optional image url filter in the select.
     */
    val eventTypeOrImageUrl: String?

    // Deletes the image pack identified by room, state key and event type
    constructor(roomId: String, key: String, eventTypeOrImageUrl: String) {
        this.variant = 0
        this.roomId = roomId
        this.key = key
        this.eventTypeOrImageUrl = eventTypeOrImageUrl
    }

    // Loads the public pack references of a message, optionally limited to one image url
    constructor(roomId: String, key: String, eventTypeOrImageUrl: String?, imagePackReferenceDao_Impl: ImagePackReferenceDao_Impl) {
        this.variant = 1
        this.roomId = roomId
        this.key = key
        this.eventTypeOrImageUrl = eventTypeOrImageUrl
    }

    override fun invoke(_connection: SQLiteConnection): Any {
        when (variant) {
            0 -> {
                val statement = _connection.prepare("DELETE FROM ImagePack WHERE roomId = ? AND stateKey = ? AND eventType = ?")
                try {
                    statement.bindText(1, roomId)
                    statement.bindText(2, key)
                    // The !! holds because only the first constructor sets variant 0, and its
                    // parameter is non-nullable.
                    statement.bindText(3, eventTypeOrImageUrl!!)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> {
                val statement = _connection.prepare("\n        SELECT MatrixImagePackReference.*\n        FROM MatrixImagePackReference\n        JOIN Rooms ON Rooms.roomId = MatrixImagePackReference.packRoomId\n        WHERE MatrixImagePackReference.roomId = ?\n          AND MatrixImagePackReference.messageId = ?\n          AND MatrixImagePackReference.imageUrl LIKE 'mxc://%'\n          AND (? IS NULL OR MatrixImagePackReference.imageUrl = ?)\n          AND Rooms.joinRule IN ('public', 'knock', 'knock_restricted')\n        ")
                val references = try {
                    statement.bindText(1, roomId)
                    statement.bindText(2, key)
                    val imageUrl = eventTypeOrImageUrl
                    if (imageUrl == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, imageUrl)
                    }
                    if (imageUrl == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, imageUrl)
                    }
                    val roomIdColumn = db_2.G(statement, "roomId")
                    val messageIdColumn = db_2.G(statement, "messageId")
                    val imageUrlColumn = db_2.G(statement, "imageUrl")
                    val packRoomIdColumn = db_2.G(statement, "packRoomId")
                    val viaColumn = db_2.G(statement, "via")
                    val stateKeyColumn = db_2.G(statement, "stateKey")
                    val shortcodeColumn = db_2.G(statement, "shortcode")
                    val result = ArrayList<MatrixImagePackReferenceEntity>()
                    while (statement.step()) {
                        val referenceRoomId = statement.getText(roomIdColumn)
                        val messageId = statement.getText(messageIdColumn)
                        val referenceImageUrl = statement.getText(imageUrlColumn)
                        val packRoomId = statement.getText(packRoomIdColumn)
                        // via may be NULL in the row; the text or null is passed to
                        // InteropUtils.deserializeList, and the result is cast to List<String>?
                        // unchecked.
                        val via = InteropUtils.deserializeList(if (statement.isNull(viaColumn)) null else statement.getText(viaColumn))
                        val stateKey = statement.getText(stateKeyColumn)
                        val shortcode = statement.getText(shortcodeColumn)
                        @Suppress("UNCHECKED_CAST") result.add(MatrixImagePackReferenceEntity(referenceRoomId, messageId, referenceImageUrl, packRoomId, via as List<String>?, stateKey, shortcode))
                    }
                    result
                } catch (th: Throwable) {
                    // On failure the statement is closed here before rethrowing, and on success it
                    // is closed after the try, so each path closes it once.
                    statement.close()
                    throw th
                }
                statement.close()
                return references
            }
        }
    }
}
