/*
 * Runs one of two fixed queries against a SQLite connection and maps each result row into a list.
 * The private mode, chosen by which public constructor is used, decides the branch inside invoke.
 * Mode 0 binds queryArg as a related chat id and collects room id strings. Any other mode binds it
 * as an attachment type id and builds one AttachmentDownload per row. Each branch prepares its own
 * statement, binds its single parameter at index 1, walks the rows with step, and closes the
 * statement in a finally block whether it returns or throws.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.deserializeList
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao_Impl
import com.fenlavel.database.persistent.messages.AttachmentType

/**
 * Acts as a function from a connection to a list, so an instance can be passed wherever such a
 * block is expected. mode and queryArg are fixed at construction and read on every call. The
 * element type is String in mode 0 and AttachmentDownload otherwise, which is why the declared
 * type is List<Any>.
 */
class `RoomQueries` private constructor(
    val mode: Int,
    val queryArg: Int,
) : (SQLiteConnection) -> List<Any> {
    // Looks up room ids by related chat id.
    constructor(queryArg: Int) : this(0, queryArg)

    // Loads attachment downloads by type id; the DAO only selects this variant.
    constructor(queryArg: Int, dao: AttachmentDownloadDao_Impl) : this(1, queryArg)

    /**
     * Dispatches on mode. Any value other than 0 falls to the attachment branch, although the
     * public constructors only set 0 or 1.
     */
    override fun invoke(p1: SQLiteConnection): List<Any> {
        when (mode) {
            0 -> {
                // The statement selects a single column, so each row's value is read by the fixed
                // index 0 below.
                val _stmt: SQLiteStatement = p1.prepare("select roomId from Rooms where relatedChatId = ?")
                try {
                    var _argIndex: Int = 1
                    // queryArg is widened to Long because SQLite binds integers as 64-bit values;
                    // chat id 42 binds as 42L and matches rows whose relatedChatId is 42.
                    _stmt.bindLong(_argIndex, queryArg.toLong())
                    val _result: MutableList<String> = mutableListOf()
                    // step returns false once the rows run out, so a chat with no matching room
                    // yields an empty list rather than null.
                    while (_stmt.step()) {
                        val _item: String
                        // The value is read as non-null text, so every matching row is taken to
                        // hold a roomId.
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Runs after the normal return and after any exception, so the prepared
                    // statement is closed on every path out of this branch.
                    _stmt.close()
                }
            }
            else -> {
                // SELECT * leaves column positions to the table layout, so each needed column is
                // located by name below instead of by number.
                val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM AttachmentDownload WHERE type = ?")
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, queryArg.toLong())
                    // All indexes are resolved once before the row loop. getColumnIndexOrThrow
                    // fails here if a named column is absent, before any row is mapped.
                    val _cursorIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
                    val _cursorIndexOfLocalUri: Int = getColumnIndexOrThrow(_stmt, "localUri")
                    val _cursorIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnailUri")
                    val _cursorIndexOfLocalGeneratedThumbnailUri: Int =
                        getColumnIndexOrThrow(_stmt, "localGeneratedThumbnailUri")
                    val _cursorIndexOfCryptoInitVector: Int = getColumnIndexOrThrow(_stmt, "cryptoInitVector")
                    val _cursorIndexOfCryptoKey: Int = getColumnIndexOrThrow(_stmt, "cryptoKey")
                    val _cursorIndexOfSha256: Int = getColumnIndexOrThrow(_stmt, "sha256")
                    val _cursorIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                    val _cursorIndexOfDownloaded: Int = getColumnIndexOrThrow(_stmt, "downloaded")
                    val _cursorIndexOfWasPreviouslyDownloaded: Int =
                        getColumnIndexOrThrow(_stmt, "wasPreviouslyDownloaded")
                    val _cursorIndexOfError: Int = getColumnIndexOrThrow(_stmt, "error")
                    val _cursorIndexOfErrorReason: Int = getColumnIndexOrThrow(_stmt, "errorReason")
                    val _cursorIndexOfErrorCount: Int = getColumnIndexOrThrow(_stmt, "errorCount")
                    val _cursorIndexOfErrorCanRetry: Int = getColumnIndexOrThrow(_stmt, "errorCanRetry")
                    val _cursorIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
                    val _cursorIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfRelatedAttachmentMessageIds: Int =
                        getColumnIndexOrThrow(_stmt, "relatedAttachmentMessageIds")
                    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _cursorIndexOfLastModifiedAt: Int = getColumnIndexOrThrow(_stmt, "lastModifiedAt")
                    val _result: MutableList<AttachmentDownload> = mutableListOf()
                    // Each row is copied into local values and then into one AttachmentDownload.
                    // Nullable columns are checked with isNull first, so a SQL NULL becomes Kotlin
                    // null rather than an empty or zero value.
                    while (_stmt.step()) {
                        val _item: AttachmentDownload
                        val _tmpUri: String
                        // uri and mimeType are read without an isNull check, which matches their
                        // non-null types in the entity.
                        _tmpUri = _stmt.getText(_cursorIndexOfUri)
                        val _tmpLocalUri: String?
                        if (_stmt.isNull(_cursorIndexOfLocalUri)) {
                            _tmpLocalUri = null
                        } else {
                            _tmpLocalUri = _stmt.getText(_cursorIndexOfLocalUri)
                        }
                        val _tmpThumbnailUri: String?
                        if (_stmt.isNull(_cursorIndexOfThumbnailUri)) {
                            _tmpThumbnailUri = null
                        } else {
                            _tmpThumbnailUri = _stmt.getText(_cursorIndexOfThumbnailUri)
                        }
                        val _tmpLocalGeneratedThumbnailUri: String?
                        if (_stmt.isNull(_cursorIndexOfLocalGeneratedThumbnailUri)) {
                            _tmpLocalGeneratedThumbnailUri = null
                        } else {
                            _tmpLocalGeneratedThumbnailUri =
                                _stmt.getText(_cursorIndexOfLocalGeneratedThumbnailUri)
                        }
                        val _tmpCryptoInitVector: String?
                        if (_stmt.isNull(_cursorIndexOfCryptoInitVector)) {
                            _tmpCryptoInitVector = null
                        } else {
                            _tmpCryptoInitVector = _stmt.getText(_cursorIndexOfCryptoInitVector)
                        }
                        val _tmpCryptoKey: String?
                        if (_stmt.isNull(_cursorIndexOfCryptoKey)) {
                            _tmpCryptoKey = null
                        } else {
                            _tmpCryptoKey = _stmt.getText(_cursorIndexOfCryptoKey)
                        }
                        val _tmpSha256: String?
                        if (_stmt.isNull(_cursorIndexOfSha256)) {
                            _tmpSha256 = null
                        } else {
                            _tmpSha256 = _stmt.getText(_cursorIndexOfSha256)
                        }
                        val _tmpProgress: Double
                        // progress is stored as a floating-point column and read directly as a
                        // Double.
                        _tmpProgress = _stmt.getDouble(_cursorIndexOfProgress)
                        val _tmpDownloaded: Boolean
                        val _tmp: Int
                        // Booleans are stored as integers, and any non-zero value reads as true; 1
                        // gives true and 0 gives false.
                        _tmp = _stmt.getLong(_cursorIndexOfDownloaded).toInt()
                        _tmpDownloaded = _tmp != 0
                        val _tmpWasPreviouslyDownloaded: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfWasPreviouslyDownloaded).toInt()
                        _tmpWasPreviouslyDownloaded = _tmp_1 != 0
                        val _tmpError: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_cursorIndexOfError).toInt()
                        _tmpError = _tmp_2 != 0
                        val _tmpErrorReason: String?
                        if (_stmt.isNull(_cursorIndexOfErrorReason)) {
                            _tmpErrorReason = null
                        } else {
                            _tmpErrorReason = _stmt.getText(_cursorIndexOfErrorReason)
                        }
                        val _tmpErrorCount: Int
                        _tmpErrorCount = _stmt.getLong(_cursorIndexOfErrorCount).toInt()
                        // errorCanRetry keeps three states: a NULL column stays null, 0 becomes
                        // false, and any other integer becomes true.
                        val _tmpErrorCanRetry: Boolean?
                        val _tmp_3: Int?
                        if (_stmt.isNull(_cursorIndexOfErrorCanRetry)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_cursorIndexOfErrorCanRetry).toInt()
                        }
                        _tmpErrorCanRetry = _tmp_3?.let { it != 0 }
                        val _tmpMimeType: String
                        _tmpMimeType = _stmt.getText(_cursorIndexOfMimeType)
                        // size stays nullable, so an unknown size is kept apart from a size of 0.
                        val _tmpSize: Long?
                        val _tmp_4: Long?
                        if (_stmt.isNull(_cursorIndexOfSize)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(_cursorIndexOfSize)
                        }
                        _tmpSize = _tmp_4
                        val _tmpType: AttachmentType
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_cursorIndexOfType).toInt()
                        // The stored integer is turned back into an AttachmentType through fromId.
                        // This is the same integer domain that queryArg filters on in the WHERE
                        // clause.
                        _tmpType = AttachmentType.fromId(_tmp_5)
                        val _tmpRelatedAttachmentMessageIds: List<String>?
                        val _tmp_6: String?
                        if (_stmt.isNull(_cursorIndexOfRelatedAttachmentMessageIds)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getText(_cursorIndexOfRelatedAttachmentMessageIds)
                        }
                        // The raw text is passed straight to deserializeList, null included, so
                        // that function alone decides what a NULL column becomes for this nullable
                        // list.
                        _tmpRelatedAttachmentMessageIds = deserializeList<String>(_tmp_6)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
                        val _tmpLastModifiedAt: Long
                        _tmpLastModifiedAt = _stmt.getLong(_cursorIndexOfLastModifiedAt)
                        // Named arguments tie each local value to its property, so the call does
                        // not depend on the constructor's parameter order.
                        _item =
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
                        _result.add(_item)
                    }
                    // Rows come back in whatever order SQLite returns them, because the query has
                    // no ORDER BY.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
