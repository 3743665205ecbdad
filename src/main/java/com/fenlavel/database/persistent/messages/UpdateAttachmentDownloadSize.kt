/*
 * Sets the stored size on every AttachmentDownload row whose uri matches. A uri with no row leaves
 * the table unchanged, and the statement is closed even if binding or stepping fails.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

class UpdateAttachmentDownloadSize(
    val size: Long,
    val uri: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        val statement = _connection.prepare(
            sql = "UPDATE AttachmentDownload SET size = ? WHERE uri = ?"
        )
        try {
            statement.bindLong(1, size)
            statement.bindText(2, uri)
            // An UPDATE returns no rows, so the step result is not checked.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
