/*
 * Executes caller-supplied SQL on a connection and maps every result row into an AttachmentEntity.
 * Columns are read by fixed positions 0 to 16, so the select list must keep that order. The
 * statement is closed in a finally block even when binding or reading throws.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import app.media.util.StringResources
import converters.deserializeList

/**
 * Query reading rows into [AttachmentEntity]; the id list is bound twice.
 */
class MessageDetailsQuery(
    val sql: String,
    val roomIds: List<String>,
    val secondCount: Int,
    dao: AttachmentDownloadDao_Impl
) : Function1<SQLiteConnection, List<AttachmentEntity>> {
    override fun invoke(connection: SQLiteConnection): List<AttachmentEntity> {
        val stmt = connection.prepare(sql)
        try {
            var idx = 1
            for (id in roomIds) { stmt.bindText(idx++, id) }
            // The same ids fill the second list of placeholders
            idx = secondCount + 1
            // secondCount must equal roomIds.size. With three ids and secondCount 3, the ids fill
            // placeholders 1–3 and then 4–6; a smaller count would overwrite part of the first
            // group.
            for (id in roomIds) { stmt.bindText(idx++, id) }

            val results = ArrayList<AttachmentEntity>()
            while (stmt.step()) {
                val id = stmt.getText(0)
                val type = if (stmt.isNull(1)) null else stmt.getText(1)
                val mimeType = stmt.getText(2)
                val blurHash = if (stmt.isNull(3)) null else stmt.getText(3)
                val duration = if (stmt.isNull(4)) null else stmt.getLong(4)
                val waveFormJson = if (stmt.isNull(5)) null else stmt.getText(5)
                val path = if (stmt.isNull(6)) null else stmt.getText(6)
                val mxcUri = if (stmt.isNull(7)) null else stmt.getText(7)
                val id2 = if (stmt.isNull(8)) null else stmt.getText(8)
                val width = if (stmt.isNull(9)) null else stmt.getLong(9)
                // Column 10 becomes a nullable flag: NULL stays null, 0 gives false, and any other
                // value such as 5 gives true.
                val id3 = if (stmt.isNull(10)) null else stmt.getLong(10).toInt()
                val size = if (id3 == null) null else id3 != 0
                // Column 11 is parsed with StringResources.parseStringList only when it is not
                // NULL.
                val waveForm = (if (stmt.isNull(11)) null else stmt.getText(11))?.let { s -> StringResources.parseStringList(s) }
                val containerVariant = if (stmt.isNull(12)) null else stmt.getText(12)
                val isDownload = if (stmt.isNull(13)) null else stmt.getText(13)
                val kind = if (stmt.isNull(14)) null else stmt.getLong(14).toInt()
                // Column 15 is converted with toLocalEchoState only when present.
                val state = if (stmt.isNull(15)) null else AttachmentDownloadDao_Impl.toLocalEchoState(stmt.getText(15))
                // deserializeList is still called for a NULL column and receives null.
                val replyToMessageId = deserializeList<String>(if (stmt.isNull(16)) null else stmt.getText(16))
                results.add(AttachmentEntity(id, type, mimeType, blurHash, duration, waveFormJson, path, mxcUri, id2, width, size, waveForm, containerVariant, isDownload, kind, state, replyToMessageId))
            }
            // Empty when no row matches.
            return results
        } finally {
            stmt.close()
        }
    }
}
