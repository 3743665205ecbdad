/*
 * Runs one caller-supplied statement on a connection, binding roomId at position 1 and each pack
 * id after it in list order, so three ids occupy positions 2 to 4.
 */
package com.fenlavel.database.persistent.imagepacks

import androidx.sqlite.SQLiteConnection

internal class DeleteImagePacks(
    private val sql: String,
    private val roomId: String,
    private val packIds: ArrayList<String>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        _connection.prepare(sql).use { statement ->
            var _argIndex = 1
            statement.bindText(_argIndex, roomId)
            _argIndex = 2
            for (_item in packIds) {
                statement.bindText(_argIndex, _item)
                _argIndex++
            }
            // One step runs the statement, and nothing is read back.
            statement.step()
        }
    }
}
