/*
 * Implements AttachmentDownloadDao over a Room database, running every method as a block passed to
 * performSuspending: reads run read-only outside a transaction, and writes run writable inside
 * one. Queries over a list of uris build their SQL with a StringBuilder and leave the slot count
 * to ComposeErrors.appendPlaceholders. The uris are then bound in that same order, so the SQL text
 * and the binding loop must agree on how many values there are. Whole-row writes go through three
 * nested adapters that bind the same twenty columns in one fixed order. Small private callable
 * classes hold the prepare, bind, step and close sequence for statement shapes that recur.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import converters.deserializeList
import converters.serializeList
import com.fenlavel.database.persistent.bridges.AttachmentMessageIdsUpdater
import com.fenlavel.database.persistent.matrix.rooms.RoomQueries
import util.ComposeErrors
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Every performSuspending call below receives __db. The adapters are created once in init and
 * reused by each call.
 */
public class AttachmentDownloadDao_Impl(
  public val __db: RoomDatabase,
) : AttachmentDownloadDao {
  /**
   * Only updateMessage uses this adapter. When a row conflicts, the existing row is left as it
   * was.
   */
  public val __insertAdapterOfAttachmentDownload: AttachmentDownloadInsertOrIgnoreAdapter

  /**
   * Room's upsert tries the plain insert first. On a uniqueness conflict it falls back to the
   * update adapter, which matches on uri.
   */
  public val __upsertionAdapterOfAttachmentDownload: EntityUpsertAdapter<AttachmentDownload>

  init {
    this.__insertAdapterOfAttachmentDownload = AttachmentDownloadInsertOrIgnoreAdapter()
    // The insert adapter comes first and the update adapter second, following
    // EntityUpsertAdapter's constructor order.
    this.__upsertionAdapterOfAttachmentDownload = EntityUpsertAdapter(
        AttachmentDownloadInsertAdapter(), AttachmentDownloadUpdateAdapter())
  }

  /**
   * Calls AttachmentQuery directly on the connection and returns the first row, or null when no
   * row has that uri. The cast is unchecked, so a mismatched result type would only fail at run
   * time.
   */
  @Suppress("UNCHECKED_CAST")
  public override suspend fun getAttachmentDownload(uri: String): AttachmentDownload? = performSuspending(__db, true, false) { (AttachmentQuery(0, "SELECT * FROM AttachmentDownload WHERE uri = ?", listOf(uri))(it) as List<AttachmentDownload>).firstOrNull() }

  /**
   * The ids string goes to AttachmentMessageIdsUpdater as it is and is not serialized here. The
   * write runs inside a writable transaction.
   */
  public override suspend fun updateSpaceLabelVisibility(uri: String, relatedAttachmentMessageIds: String) {
    performSuspending(__db, false, true, AttachmentMessageIdsUpdater(relatedAttachmentMessageIds, uri))
  }

  /**
   * Returns nothing. It hands size and uri to UpdateAttachmentDownloadSize inside a writable
   * transaction.
   */
  public override suspend fun getReplyCount(size: Long, uri: String) {
    performSuspending(__db, false, true, UpdateAttachmentDownloadSize(size, uri))
  }

  /**
   * Runs read-only and passes this DAO itself to RoomQueries along with the limit.
   */
  @Suppress("UNCHECKED_CAST")
  public override suspend fun getLatestMessages(limit: Int): List<AttachmentDownload> = performSuspending(__db, true, false, RoomQueries(limit, this)) as List<AttachmentDownload>

  /**
   * Returns downloaded attachments whose local file or generated thumbnail is among uris, joined
   * to their message and chat preview, newest message first. Rows without a matching Messages or
   * ChatPreview row drop out. Rooms is a LEFT JOIN, so a missing room leaves bridgeName and
   * roomType null but keeps the row.
   */
  public override suspend fun getReactionsByIds(uris: List<String>): List<AttachmentEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Worked example for the SUBSTR join: '["abc"]' has length 7, so SUBSTR(x, 3, 3) starts after
    // the bracket and quote and yields abc. For '["a","b"]' it yields a"," instead, which matches
    // no originalId.
    _stringBuilder.append("""
        SELECT uri, localUri, mimeType, localGeneratedThumbnailUri, size, Messages.roomId, originalId, ChatPreview.title, ChatPreview.avatarUrl, Messages.timestamp, oneToOne, ChatPreview.heroes, Rooms.bridgeName, Rooms.type as roomType, Messages.mss_status as sendStatus, Messages.echo_state as localEchoState, relatedAttachmentMessageIds
        FROM AttachmentDownload
            -- relatedAttachmentMessageIds is a json array. If it's a single message being referenced, it will be like '["eventId"]'.
            -- This simplified check will miss attachments which are referenced in more than one message, or that are very old and haven't been tracked yet.
            -- But it is much faster since we can use the messages table index, and it will cover most of your avarage message attachments anyway.
            -- Remember how SQL starts counting at one.
            JOIN Messages ON Messages.originalId = SUBSTR(AttachmentDownload.relatedAttachmentMessageIds, 3, LENGTH(AttachmentDownload.relatedAttachmentMessageIds)-4)
            JOIN ChatPreview ON Messages.roomId = ChatPreview.roomId
            LEFT JOIN Rooms ON Messages.roomId = Rooms.roomId
        WHERE downloaded = 1
            AND (localUri in (""")
    // The uri list is written into the SQL twice, so the statement needs 2n values: three uris
    // give six slots. The same count is handed to MessageDetailsQuery, which does the binding.
    val _inputSize: Int = uris.size
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") OR localGeneratedThumbnailUri in (")
    // This always equals _inputSize, because both IN groups are built from the same list.
    val _inputSize_1: Int = uris.size
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append("))")
    _stringBuilder.append("\n")
    // The ordering uses the joined message's timestamp, not any column of AttachmentDownload.
    _stringBuilder.append("        ORDER BY Messages.timestamp DESC")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false, MessageDetailsQuery(_sql, uris, _inputSize, this))
  }

  /**
   * Replaces only localUri, binding localPath first and uri second. The downloaded flag, thumbnail
   * and size stay as they were.
   */
  public override suspend fun deleteStickerAttachment(uri: String, localPath: String) {
    performSuspending(__db, false, true, AttachmentUriStatement("UPDATE AttachmentDownload SET localUri = ? WHERE uri = ?", localPath, uri))
  }

  /**
   * The whole list is upserted inside one transaction, so an exception from any entity rolls back
   * the entire batch.
   */
  public override suspend fun insertMessages(messages: List<AttachmentDownload>) {
    performSuspending(__db, false, true) { __upsertionAdapterOfAttachmentDownload.upsert(it, messages) }
  }

  /**
   * This is the single-entity form of the same upsert, which inserts the row or updates the one
   * with the same uri.
   */
  public override suspend fun insertMessage(attachment: AttachmentDownload) {
    performSuspending(__db, false, true) { __upsertionAdapterOfAttachmentDownload.upsert(it, attachment) }
  }

  /**
   * Selects only six columns and converts them through UriAndSizeQuery. With no ORDER BY, rows
   * come back in whatever order SQLite produces.
   */
  public override suspend fun replaceMessages(uris: List<String>): List<AttachmentDownload> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
        SELECT uri, localUri, mimeType, localGeneratedThumbnailUri, size, relatedAttachmentMessageIds
        FROM AttachmentDownload
        WHERE downloaded = 1 AND (localUri in (""")
    // Uses the same two-group layout as getReactionsByIds. With two uris, the localUri group takes
    // indices 1 and 2 and the thumbnail group takes 3 and 4.
    val _inputSize: Int = uris.size
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") OR localGeneratedThumbnailUri in (")
    val _inputSize_1: Int = uris.size
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append("))")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false, UriAndSizeQuery(_sql, uris, _inputSize))
  }

  /**
   * Uses INSERT OR IGNORE, so a conflicting row is left unchanged. Whatever insertAndReturnId
   * reports for that case is returned as the Long.
   */
  public override suspend fun updateMessage(attachment: AttachmentDownload): Long = performSuspending(__db, false, true) { __insertAdapterOfAttachmentDownload.insertAndReturnId(it, attachment) }

  /**
   * Each uri is bound once, at indices 1 to n. Duplicate uris in the list do not duplicate result
   * rows, because IN only tests membership.
   */
  public override suspend fun getMessagesByIds(uris: List<String>): List<AttachmentDownload> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM AttachmentDownload WHERE uri IN (")
    val _inputSize: Int = uris.size
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    @Suppress("UNCHECKED_CAST")
    return performSuspending(__db, true, false, AttachmentQuery(0, _sql, uris)) as List<AttachmentDownload>
  }

  /**
   * Sets the local path and downloaded = 1 in one statement, so this call never writes one without
   * the other.
   */
  public override suspend fun markAttachmentDownloaded(uri: String, localUri: String) {
    performSuspending(__db, false, true, AttachmentUriStatement("UPDATE AttachmentDownload SET localUri = ?, downloaded = 1 WHERE uri = ?", localUri, uri))
  }

  /**
   * Resets the listed rows to an undownloaded state, stamps them with lastModifiedAt and returns
   * nothing. The two scalar placeholders come before the IN list, so they must be bound first.
   */
  public override suspend fun getRecentMessages(
    uris: List<String>,
    errorReason: String,
    lastModifiedAt: Long,
  ) {
    val _stringBuilder: StringBuilder = StringBuilder()
    // error and errorCount are reset to 0 while errorReason takes the caller's value, so a row can
    // carry a reason with no error flag.
    _stringBuilder.append("""
        UPDATE AttachmentDownload
        SET localUri = NULL,
            localGeneratedThumbnailUri = NULL,
            downloaded = 0,
            error = 0,
            errorReason = ?,
            errorCount = 0,
            progress = 0.0,
            size = 0,
            lastModifiedAt = ?
        WHERE uri IN (""")
    val _inputSize: Int = uris.size
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    // Runs in a writable transaction, with the statement prepared from the SQL assembled above.
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, errorReason)
        _stmt.bindLong(2, lastModifiedAt)
        // Uri binding starts at 3 because indices 1 and 2 are taken by the SET values. Two uris
        // land at 3 and 4, for four slots in all.
        var _argIndex = 3
        for (_item in uris) _stmt.bindText(_argIndex++, _item)
        // A single step executes the UPDATE, which returns no rows to read.
        _stmt.step()
      } finally {
        // The finally block closes the statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Writes the three crypto values only when at least one of them is still NULL for that uri. A
   * row whose values are all set is left untouched.
   */
  public override suspend fun saveAttachmentMetadata(
    uri: String,
    cryptoInitVector: String,
    cryptoKey: String,
    sha256: String,
  ) {
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare("\n        UPDATE AttachmentDownload\n        SET cryptoInitVector = ?,\n            cryptoKey = ?,\n            sha256 = ?\n        WHERE uri = ? AND (\n            cryptoInitVector IS NULL\n            OR cryptoKey IS NULL\n            OR sha256 IS NULL\n        )\n    ")
      try {
        // The binding order follows the SQL: the three SET values at 1 to 3, and the uri at 4 for
        // the WHERE clause.
        _stmt.bindText(1, cryptoInitVector)
        _stmt.bindText(2, cryptoKey)
        _stmt.bindText(3, sha256)
        _stmt.bindText(4, uri)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /** Runs a two-value UPDATE: [first] at index 1, the uri at index 2. */
  private class AttachmentUriStatement(private val sql: String, private val first: String, private val uri: String) : (SQLiteConnection) -> Unit {
    /**
     * The SQL handed in must have exactly two placeholders, the new value first and the uri
     * second. It is stepped once and closed in finally.
     */
    override fun invoke(_connection: SQLiteConnection) {
      val _stmt = _connection.prepare(sql)
      try {
        _stmt.bindText(1, first)
        _stmt.bindText(2, uri)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /** Binds the two lists of uris of replaceMessages and reads its six columns. */
  private class UriAndSizeQuery(private val sql: String, private val uris: List<String>, private val inputSize: Int) : (SQLiteConnection) -> List<AttachmentDownload> {
    /**
     * Each step that returns true yields one row. The loop stops when step returns false, and an
     * empty result gives an empty list.
     */
    override fun invoke(_connection: SQLiteConnection): List<AttachmentDownload> {
      val _stmt = _connection.prepare(sql)
      try {
        var _argIndex = 1
        for (_item in uris) _stmt.bindText(_argIndex++, _item)
        // The index is reset to n + 1 for the thumbnail group. With three uris the second pass
        // binds 4, 5 and 6.
        _argIndex = inputSize + 1
        for (_item in uris) _stmt.bindText(_argIndex++, _item)
        val _result = mutableListOf<AttachmentDownload>()
        while (_stmt.step()) {
          _result.add(AttachmentDownload(
            uri = _stmt.getText(0),
            localUri = if (_stmt.isNull(1)) null else _stmt.getText(1),
            mimeType = _stmt.getText(2),
            localGeneratedThumbnailUri = if (_stmt.isNull(3)) null else _stmt.getText(3),
            size = if (_stmt.isNull(4)) null else _stmt.getLong(4),
            relatedAttachmentMessageIds = deserializeList<String>(if (_stmt.isNull(5)) null else _stmt.getText(5)),
          ))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Binds the same twenty columns as the plain insert adapter. Only the OR IGNORE in its SQL
   * differs.
   */
  public class AttachmentDownloadInsertOrIgnoreAdapter : EntityInsertAdapter<AttachmentDownload>() {
    /**
     * Bind indices 1 to 20 must follow the column order in createQuery. Nullable fields bind NULL
     * when absent.
     */
    protected override fun bind(statement: SQLiteStatement, entity: AttachmentDownload) {
      statement.bindText(1, entity.uri)
      val _tmpLocalUri: String? = entity.localUri
      if (_tmpLocalUri == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpLocalUri)
      }
      val _tmpThumbnailUri: String? = entity.thumbnailUri
      if (_tmpThumbnailUri == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpThumbnailUri)
      }
      val _tmpLocalGeneratedThumbnailUri: String? = entity.localGeneratedThumbnailUri
      if (_tmpLocalGeneratedThumbnailUri == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpLocalGeneratedThumbnailUri)
      }
      val _tmpCryptoInitVector: String? = entity.cryptoInitVector
      if (_tmpCryptoInitVector == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpCryptoInitVector)
      }
      val _tmpCryptoKey: String? = entity.cryptoKey
      if (_tmpCryptoKey == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpCryptoKey)
      }
      val _tmpSha256: String? = entity.sha256
      if (_tmpSha256 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpSha256)
      }
      // progress is widened to a double for binding.
      statement.bindDouble(8, entity.progress.toDouble())
      // Booleans are stored as 1 for true and 0 for false.
      val _tmp: Int = if (entity.downloaded) 1 else 0
      statement.bindLong(9, _tmp.toLong())
      val _tmp_1: Int = if (entity.wasPreviouslyDownloaded) 1 else 0
      statement.bindLong(10, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.error) 1 else 0
      statement.bindLong(11, _tmp_2.toLong())
      val _tmpErrorReason: String? = entity.errorReason
      if (_tmpErrorReason == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpErrorReason)
      }
      statement.bindLong(13, entity.errorCount.toLong())
      // errorCanRetry has three states: null is stored as NULL, true as 1 and false as 0.
      val _tmpErrorCanRetry: Int?
      val _tmp_3: Boolean? = entity.errorCanRetry
      val _result: Boolean? = _tmp_3
      if (_result == null) {
        _tmpErrorCanRetry = null
      } else {
        _tmpErrorCanRetry = if (_result) 1 else 0
      }
      if (_tmpErrorCanRetry == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmpErrorCanRetry.toLong())
      }
      statement.bindText(15, entity.mimeType)
      val _tmpSize: Long? = entity.size
      if (_tmpSize == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmpSize)
      }
      // The type is stored by its numeric id, not by name.
      statement.bindLong(17, entity.type.id.toLong())
      // The id list is stored as the text that serializeList produces, or NULL when it returns
      // null.
      val _tmpRelatedAttachmentMessageIds: String? = serializeList(entity.relatedAttachmentMessageIds)
      if (_tmpRelatedAttachmentMessageIds == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpRelatedAttachmentMessageIds)
      }
      statement.bindLong(19, entity.createdAt)
      statement.bindLong(20, entity.lastModifiedAt)
    }

    /**
     * OR IGNORE makes a conflicting insert a no-op instead of an error.
     */
    protected override fun createQuery(): String = """INSERT OR IGNORE INTO `AttachmentDownload` (`uri`,`localUri`,`thumbnailUri`,`localGeneratedThumbnailUri`,`cryptoInitVector`,`cryptoKey`,`sha256`,`progress`,`downloaded`,`wasPreviouslyDownloaded`,`error`,`errorReason`,`errorCount`,`errorCanRetry`,`mimeType`,`size`,`type`,`relatedAttachmentMessageIds`,`createdAt`,`lastModifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"""
  }

  /**
   * A plain insert that raises on conflict. The upsert adapter relies on that conflict to switch
   * to the update path.
   */
  public class AttachmentDownloadInsertAdapter : EntityInsertAdapter<AttachmentDownload>() {
    protected override fun bind(statement: SQLiteStatement, entity: AttachmentDownload) {
      statement.bindText(1, entity.uri)
      val _tmpLocalUri: String? = entity.localUri
      if (_tmpLocalUri == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpLocalUri)
      }
      val _tmpThumbnailUri: String? = entity.thumbnailUri
      if (_tmpThumbnailUri == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpThumbnailUri)
      }
      val _tmpLocalGeneratedThumbnailUri: String? = entity.localGeneratedThumbnailUri
      if (_tmpLocalGeneratedThumbnailUri == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpLocalGeneratedThumbnailUri)
      }
      val _tmpCryptoInitVector: String? = entity.cryptoInitVector
      if (_tmpCryptoInitVector == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpCryptoInitVector)
      }
      val _tmpCryptoKey: String? = entity.cryptoKey
      if (_tmpCryptoKey == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpCryptoKey)
      }
      val _tmpSha256: String? = entity.sha256
      if (_tmpSha256 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpSha256)
      }
      statement.bindDouble(8, entity.progress.toDouble())
      val _tmp: Int = if (entity.downloaded) 1 else 0
      statement.bindLong(9, _tmp.toLong())
      val _tmp_1: Int = if (entity.wasPreviouslyDownloaded) 1 else 0
      statement.bindLong(10, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.error) 1 else 0
      statement.bindLong(11, _tmp_2.toLong())
      val _tmpErrorReason: String? = entity.errorReason
      if (_tmpErrorReason == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpErrorReason)
      }
      statement.bindLong(13, entity.errorCount.toLong())
      val _tmpErrorCanRetry: Int?
      val _tmp_3: Boolean? = entity.errorCanRetry
      val _result: Boolean? = _tmp_3
      if (_result == null) {
        _tmpErrorCanRetry = null
      } else {
        _tmpErrorCanRetry = if (_result) 1 else 0
      }
      if (_tmpErrorCanRetry == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmpErrorCanRetry.toLong())
      }
      statement.bindText(15, entity.mimeType)
      val _tmpSize: Long? = entity.size
      if (_tmpSize == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmpSize)
      }
      statement.bindLong(17, entity.type.id.toLong())
      val _tmpRelatedAttachmentMessageIds: String? = serializeList(entity.relatedAttachmentMessageIds)
      if (_tmpRelatedAttachmentMessageIds == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpRelatedAttachmentMessageIds)
      }
      statement.bindLong(19, entity.createdAt)
      statement.bindLong(20, entity.lastModifiedAt)
    }

    protected override fun createQuery(): String = """INSERT INTO `AttachmentDownload` (`uri`,`localUri`,`thumbnailUri`,`localGeneratedThumbnailUri`,`cryptoInitVector`,`cryptoKey`,`sha256`,`progress`,`downloaded`,`wasPreviouslyDownloaded`,`error`,`errorReason`,`errorCount`,`errorCanRetry`,`mimeType`,`size`,`type`,`relatedAttachmentMessageIds`,`createdAt`,`lastModifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"""
  }

  /**
   * Rewrites every column of the row whose uri matches the entity's uri.
   */
  public class AttachmentDownloadUpdateAdapter : EntityDeleteOrUpdateAdapter<AttachmentDownload>() {
    protected override fun bind(statement: SQLiteStatement, entity: AttachmentDownload) {
      statement.bindText(1, entity.uri)
      val _tmpLocalUri: String? = entity.localUri
      if (_tmpLocalUri == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpLocalUri)
      }
      val _tmpThumbnailUri: String? = entity.thumbnailUri
      if (_tmpThumbnailUri == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpThumbnailUri)
      }
      val _tmpLocalGeneratedThumbnailUri: String? = entity.localGeneratedThumbnailUri
      if (_tmpLocalGeneratedThumbnailUri == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpLocalGeneratedThumbnailUri)
      }
      val _tmpCryptoInitVector: String? = entity.cryptoInitVector
      if (_tmpCryptoInitVector == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpCryptoInitVector)
      }
      val _tmpCryptoKey: String? = entity.cryptoKey
      if (_tmpCryptoKey == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpCryptoKey)
      }
      val _tmpSha256: String? = entity.sha256
      if (_tmpSha256 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpSha256)
      }
      statement.bindDouble(8, entity.progress.toDouble())
      val _tmp: Int = if (entity.downloaded) 1 else 0
      statement.bindLong(9, _tmp.toLong())
      val _tmp_1: Int = if (entity.wasPreviouslyDownloaded) 1 else 0
      statement.bindLong(10, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.error) 1 else 0
      statement.bindLong(11, _tmp_2.toLong())
      val _tmpErrorReason: String? = entity.errorReason
      if (_tmpErrorReason == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpErrorReason)
      }
      statement.bindLong(13, entity.errorCount.toLong())
      val _tmpErrorCanRetry: Int?
      val _tmp_3: Boolean? = entity.errorCanRetry
      val _result: Boolean? = _tmp_3
      if (_result == null) {
        _tmpErrorCanRetry = null
      } else {
        _tmpErrorCanRetry = if (_result) 1 else 0
      }
      if (_tmpErrorCanRetry == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmpErrorCanRetry.toLong())
      }
      statement.bindText(15, entity.mimeType)
      val _tmpSize: Long? = entity.size
      if (_tmpSize == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmpSize)
      }
      statement.bindLong(17, entity.type.id.toLong())
      val _tmpRelatedAttachmentMessageIds: String? = serializeList(entity.relatedAttachmentMessageIds)
      if (_tmpRelatedAttachmentMessageIds == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpRelatedAttachmentMessageIds)
      }
      statement.bindLong(19, entity.createdAt)
      statement.bindLong(20, entity.lastModifiedAt)
      // The uri is bound again at 21 for the WHERE clause. Since index 1 binds the same value, the
      // row's uri never changes here.
      statement.bindText(21, entity.uri)
    }

    protected override fun createQuery(): String = """UPDATE `AttachmentDownload` SET `uri` = ?,`localUri` = ?,`thumbnailUri` = ?,`localGeneratedThumbnailUri` = ?,`cryptoInitVector` = ?,`cryptoKey` = ?,`sha256` = ?,`progress` = ?,`downloaded` = ?,`wasPreviouslyDownloaded` = ?,`error` = ?,`errorReason` = ?,`errorCount` = ?,`errorCanRetry` = ?,`mimeType` = ?,`size` = ?,`type` = ?,`relatedAttachmentMessageIds` = ?,`createdAt` = ?,`lastModifiedAt` = ? WHERE `uri` = ?"""
  }

  public companion object {
    /**
     * Matching is exact and case-sensitive, so a lowercase sent or any unknown text throws
     * IllegalArgumentException.
     */
    @JvmStatic
    public fun toLocalEchoState(_text: String): LocalEchoState = when(_text) {
        "SENT" -> LocalEchoState.SENT
        "SENT_PENDING_SERVER_ECHO" -> LocalEchoState.SENT_PENDING_SERVER_ECHO
        "SCHEDULED" -> LocalEchoState.SCHEDULED
        "SCHEDULED_CANCELED_BY_REPLY" -> LocalEchoState.SCHEDULED_CANCELED_BY_REPLY
        "PENDING" -> LocalEchoState.PENDING
        "FAILURE" -> LocalEchoState.FAILURE
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _text)
    }
  }
}
