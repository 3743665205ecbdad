/*
 * Binds and runs the DELETE that deleteStickersNotIn builds, with packKey and packRoomId at
 * positions 1 and 2.
 */
package com.fenlavel.database.persistent.stickers

import androidx.sqlite.SQLiteConnection

class StickerDeleteStatement(
    val sql: String,
    val packKey: String,
    val packRoomId: RoomId,
    val stickerKeys: ArrayList<String>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(sql).use { statement ->
            statement.bindText(1, packKey)
            statement.bindText(2, packRoomId)
            // Sticker keys fill the NOT IN placeholders after the two fixed arguments.
            stickerKeys.forEachIndexed { index, value ->
                statement.bindText(index + 3, value)
            }
            // One step executes the delete, and use then closes the statement.
            statement.step()
        }
    }
}
