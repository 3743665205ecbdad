/*
 * Runs one prepared SQL statement on a SQLiteConnection and maps what it returns, with mode
 * choosing the mapping. Callers build the class with the SQL text and the id list, then invoke it
 * with a connection; the ids are bound as text parameters in list order before any row is read.
 * Mode 0 steps through every row and turns each into an AttachmentDownload, converting integer
 * flags to Boolean, NULL columns to null, and the type and related-id columns through
 * AttachmentType and deserializeList. The other mode binds a leading integer before the ids and
 * returns the first column of the first row. The statement is closed on every path, including
 * exceptions.
 */
package com.fenlavel.database.persistent.messages

import com.google.android.gms.internal.mlkit_vision_label.db_2
import converters.deserializeList
import androidx.sqlite.SQLiteConnection

/**
 * Implements Function1, so an instance can be passed wherever a (SQLiteConnection) -> Any? block
 * is expected. The declared result is Any?, so each caller must cast it to
 * MutableList<AttachmentDownload> for mode 0 or to Int? for any other mode.
 */
internal class AttachmentQuery(
    private val mode: Int,
    private val sql: String,
    private val ids: List<String>,
) : Function1<SQLiteConnection, Any?> {
    // Mode 0 loads the attachment downloads for the ids; any other mode reads a single nullable Int.
    override fun invoke(connection: SQLiteConnection): Any? {
        when (mode) {
            0 -> {
                val statement = connection.prepare(sql)
                try {
                    // SQLite parameters are 1-based, and the ids fill positions 1..ids.size in
                    // list order, so the SQL must hold that many placeholders there; e.g. ids [a,
                    // b, c] bind to 1, 2 and 3. An empty list binds nothing.
                    var _argIndex = 1
                    for (_item: String in ids) {
                        statement.bindText(_argIndex, _item)
                        _argIndex++
                    }
                    // Every index is computed once here, before the first step, and reused for
                    // each row read in the loop below.
                    val _columnIndexOfUri: Int = db_2.G(statement, "uri")
                    val _columnIndexOfLocalUri: Int = db_2.G(statement, "localUri")
                    val _columnIndexOfThumbnailUri: Int =
                        db_2.G(statement, "thumbnailUri")
                    val _columnIndexOfLocalGeneratedThumbnailUri: Int =
                        db_2.G(statement, "localGeneratedThumbnailUri")
                    val _columnIndexOfCryptoInitVector: Int =
                        db_2.G(statement, "cryptoInitVector")
                    val _columnIndexOfCryptoKey: Int = db_2.G(statement, "cryptoKey")
                    val _columnIndexOfSha256: Int = db_2.G(statement, "sha256")
                    val _columnIndexOfProgress: Int = db_2.G(statement, "progress")
                    val _columnIndexOfDownloaded: Int =
                        db_2.G(statement, "downloaded")
                    val _columnIndexOfWasPreviouslyDownloaded: Int =
                        db_2.G(statement, "wasPreviouslyDownloaded")
                    val _columnIndexOfError: Int = db_2.G(statement, "error")
                    val _columnIndexOfErrorReason: Int =
                        db_2.G(statement, "errorReason")
                    val _columnIndexOfErrorCount: Int =
                        db_2.G(statement, "errorCount")
                    val _columnIndexOfErrorCanRetry: Int =
                        db_2.G(statement, "errorCanRetry")
                    val _columnIndexOfMimeType: Int = db_2.G(statement, "mimeType")
                    val _columnIndexOfSize: Int = db_2.G(statement, "size")
                    val _columnIndexOfType: Int = db_2.G(statement, "type")
                    val _columnIndexOfRelatedAttachmentMessageIds: Int =
                        db_2.G(statement, "relatedAttachmentMessageIds")
                    val _columnIndexOfCreatedAt: Int = db_2.G(statement, "createdAt")
                    val _columnIndexOfLastModifiedAt: Int =
                        db_2.G(statement, "lastModifiedAt")
                    // Collects one entry per row in the order the statement yields them; no rows
                    // gives an empty list rather than null.
                    val _result: MutableList<AttachmentDownload> = mutableListOf()
                    while (statement.step()) {
                        val _item_1: AttachmentDownload
                        val _tmpUri: String
                        // uri is read with no isNull check, so this column is treated as never
                        // NULL. The same holds for progress, the integer flags, errorCount,
                        // mimeType, type, createdAt and lastModifiedAt.
                        _tmpUri = statement.getText(_columnIndexOfUri)
                        // Nullable text columns check isNull first, so a SQL NULL maps to Kotlin
                        // null rather than being read as text; localUri through sha256 and
                        // errorReason all follow this pattern.
                        val _tmpLocalUri: String?
                        if (statement.isNull(_columnIndexOfLocalUri)) {
                            _tmpLocalUri = null
                        } else {
                            _tmpLocalUri = statement.getText(_columnIndexOfLocalUri)
                        }
                        val _tmpThumbnailUri: String?
                        if (statement.isNull(_columnIndexOfThumbnailUri)) {
                            _tmpThumbnailUri = null
                        } else {
                            _tmpThumbnailUri = statement.getText(_columnIndexOfThumbnailUri)
                        }
                        val _tmpLocalGeneratedThumbnailUri: String?
                        if (statement.isNull(_columnIndexOfLocalGeneratedThumbnailUri)) {
                            _tmpLocalGeneratedThumbnailUri = null
                        } else {
                            _tmpLocalGeneratedThumbnailUri =
                                statement.getText(_columnIndexOfLocalGeneratedThumbnailUri)
                        }
                        val _tmpCryptoInitVector: String?
                        if (statement.isNull(_columnIndexOfCryptoInitVector)) {
                            _tmpCryptoInitVector = null
                        } else {
                            _tmpCryptoInitVector = statement.getText(_columnIndexOfCryptoInitVector)
                        }
                        val _tmpCryptoKey: String?
                        if (statement.isNull(_columnIndexOfCryptoKey)) {
                            _tmpCryptoKey = null
                        } else {
                            _tmpCryptoKey = statement.getText(_columnIndexOfCryptoKey)
                        }
                        val _tmpSha256: String?
                        if (statement.isNull(_columnIndexOfSha256)) {
                            _tmpSha256 = null
                        } else {
                            _tmpSha256 = statement.getText(_columnIndexOfSha256)
                        }
                        val _tmpProgress: Double
                        _tmpProgress = statement.getDouble(_columnIndexOfProgress)
                        val _tmpDownloaded: Boolean
                        val _tmp: Int
                        // Boolean flags are stored as integers and any nonzero value reads as
                        // true; e.g. 1 or 2 give true and 0 gives false.
                        _tmp = statement.getLong(_columnIndexOfDownloaded).toInt()
                        _tmpDownloaded = _tmp != 0
                        val _tmpWasPreviouslyDownloaded: Boolean
                        val _tmp_1: Int
                        _tmp_1 = statement.getLong(_columnIndexOfWasPreviouslyDownloaded).toInt()
                        _tmpWasPreviouslyDownloaded = _tmp_1 != 0
                        val _tmpError: Boolean
                        val _tmp_2: Int
                        _tmp_2 = statement.getLong(_columnIndexOfError).toInt()
                        _tmpError = _tmp_2 != 0
                        val _tmpErrorReason: String?
                        if (statement.isNull(_columnIndexOfErrorReason)) {
                            _tmpErrorReason = null
                        } else {
                            _tmpErrorReason = statement.getText(_columnIndexOfErrorReason)
                        }
                        val _tmpErrorCount: Int
                        _tmpErrorCount = statement.getLong(_columnIndexOfErrorCount).toInt()
                        // errorCanRetry keeps three states: NULL stays null, 0 becomes false and
                        // any other value becomes true, through the let on the nullable Int.
                        val _tmpErrorCanRetry: Boolean?
                        val _tmp_3: Int?
                        if (statement.isNull(_columnIndexOfErrorCanRetry)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = statement.getLong(_columnIndexOfErrorCanRetry).toInt()
                        }
                        _tmpErrorCanRetry = _tmp_3?.let { it != 0 }
                        val _tmpMimeType: String
                        _tmpMimeType = statement.getText(_columnIndexOfMimeType)
                        // A NULL size stays null instead of being read as a number, so an unknown
                        // size can be told apart from 0.
                        val _tmpSize: Long?
                        if (statement.isNull(_columnIndexOfSize)) {
                            _tmpSize = null
                        } else {
                            _tmpSize = statement.getLong(_columnIndexOfSize)
                        }
                        val _tmpType: AttachmentType
                        val _tmp_4: Int
                        // The type column holds an integer id, which is narrowed to Int and handed
                        // to AttachmentType.Companion.fromId to get the AttachmentType.
                        _tmp_4 = statement.getLong(_columnIndexOfType).toInt()
                        _tmpType = AttachmentType.Companion.fromId(_tmp_4)
                        val _tmpRelatedAttachmentMessageIds: List<String>?
                        val _tmp_5: String?
                        if (statement.isNull(_columnIndexOfRelatedAttachmentMessageIds)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = statement.getText(_columnIndexOfRelatedAttachmentMessageIds)
                        }
                        // The related message ids are stored as one text value. That value, or
                        // null when the column is NULL, is passed to deserializeList<String> to
                        // rebuild the list.
                        _tmpRelatedAttachmentMessageIds = deserializeList<String>(_tmp_5)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = statement.getLong(_columnIndexOfCreatedAt)
                        val _tmpLastModifiedAt: Long
                        _tmpLastModifiedAt = statement.getLong(_columnIndexOfLastModifiedAt)
                        _item_1 =
                            AttachmentDownload(
                                uri = _tmpUri,
                                localUri = _tmpLocalUri,
                                thumbnailUri = _tmpThumbnailUri,
                                localGeneratedThumbnailUri = _tmpLocalGeneratedThumbnailUri,
                                cryptoInitVector = _tmpCryptoInitVector,
                                cryptoKey = _tmpCryptoKey,
                                sha256 = _tmpSha256,
                                progress = _tmpProgress,
                                downloaded = _tmpDownloaded,
                                wasPreviouslyDownloaded = _tmpWasPreviouslyDownloaded,
                                error = _tmpError,
                                errorReason = _tmpErrorReason,
                                errorCount = _tmpErrorCount,
                                errorCanRetry = _tmpErrorCanRetry,
                                mimeType = _tmpMimeType,
                                size = _tmpSize,
                                type = _tmpType,
                                relatedAttachmentMessageIds = _tmpRelatedAttachmentMessageIds,
                                createdAt = _tmpCreatedAt,
                                lastModifiedAt = _tmpLastModifiedAt,
                            )
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    // Runs after the return value is computed and also when any step throws, so
                    // the statement is released on every path.
                    statement.close()
                }
            }
            else -> {
                val statement = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    // This mode's SQL expects an integer at position 1 and the ids from position 2
                    // on; e.g. ids [a, b] bind to 2 and 3.
                    statement.bindLong(_argIndex, 1000L)
                    _argIndex = 2
                    for (_item: String in ids) {
                        statement.bindText(_argIndex, _item)
                        _argIndex++
                    }
                    val _result: Int?
                    if (statement.step()) {
                        val _tmp: Int?
                        if (statement.isNull(0)) {
                            _tmp = null
                        } else {
                            // The 64-bit value is narrowed with toInt, which keeps only its low 32
                            // bits.
                            _tmp = statement.getLong(0).toInt()
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    statement.close()
                }
            }
        }
    }
}
