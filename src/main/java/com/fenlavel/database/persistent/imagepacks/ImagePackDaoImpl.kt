/*
 * Implements ImagePackDao on a Room database with hand-written SQL over ImagePack, ImagePackImage
 * and ImagePackGlobalSelection, and reads Rooms to filter by bridge and account. Reads run through
 * performSuspending as read-only calls without a transaction, then map each row to an entity by
 * column name. Writes run in a transaction, either as one statement through the write helper or
 * through upsert adapters (insert, then update on conflict) or INSERT OR REPLACE adapters. Two
 * methods return Flows that rerun their query when the tables they watch change. Queries that take
 * lists expand one placeholder per element, and each one binds its arguments in exactly the order
 * its placeholders appear in the SQL text.
 */
package com.fenlavel.database.persistent.imagepacks

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

import java.util.ArrayList

/**
 * Every method reaches SQLite only through __db, by way of Room's performSuspending,
 * performInTransactionSuspending or createFlow helpers, which hand each block a connection. The
 * instance keeps no mutable state of its own, only adapter objects built once at construction.
 * Each call prepares its statements and closes them in a finally block or through use, so an
 * exception thrown while binding or mapping still releases the statement before it propagates.
 */
@Suppress("UNCHECKED_CAST")
public class ImagePackDaoImpl(
  private val __db: RoomDatabase,
) : ImagePackDao {
  /**
   * Upsert for ImagePack rows. Room's EntityUpsertAdapter first runs the insert adapter, and if
   * that insert fails on a unique or primary-key conflict it runs the update adapter for the same
   * entity. Both halves must keep their column lists and bind positions in step. The update finds
   * the existing row by packId alone, so a pack whose id is already stored is overwritten in every
   * column, including isDeleted and the support flags.
   */
  private val __upsertAdapterOfImagePackEntity: EntityUpsertAdapter<ImagePackEntity> =
      EntityUpsertAdapter<ImagePackEntity>(object : EntityInsertAdapter<ImagePackEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `ImagePack` (`packId`,`roomId`,`stateKey`,`eventType`,`eventId`,`senderId`,`originServerTs`,`displayName`,`avatarUrl`,`attribution`,`bridgedPackNetwork`,`bridgedPackUrl`,`combinedPackKey`,`combinedPackIndex`,`combinedPackCount`,`rawUsageJson`,`supportsEmoticon`,`supportsSticker`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds the 19 values in exactly the order of the column list above, so position n always
    // pairs with the n-th column name; adding or reordering a column means changing both. Each
    // nullable property is read once into a local and bound as SQL NULL when absent, because
    // bindText and bindLong take only non-null values. Int columns are widened to Long, so a
    // combinedPackIndex of 3 is stored as the integer 3.
    protected override fun bind(statement: SQLiteStatement, entity: ImagePackEntity) {
      statement.bindText(1, entity.packId)
      statement.bindText(2, entity.roomId)
      statement.bindText(3, entity.stateKey)
      statement.bindText(4, entity.eventType)
      val _tmpEventId: String? = entity.eventId
      if (_tmpEventId == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpEventId)
      }
      val _tmpSenderId: String? = entity.senderId
      if (_tmpSenderId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpSenderId)
      }
      val _tmpOriginServerTs: Long? = entity.originServerTs
      if (_tmpOriginServerTs == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpOriginServerTs)
      }
      val _tmpDisplayName: String? = entity.displayName
      if (_tmpDisplayName == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpDisplayName)
      }
      val _tmpAvatarUrl: String? = entity.avatarUrl
      if (_tmpAvatarUrl == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpAvatarUrl)
      }
      val _tmpAttribution: String? = entity.attribution
      if (_tmpAttribution == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpAttribution)
      }
      val _tmpBridgedPackNetwork: String? = entity.bridgedPackNetwork
      if (_tmpBridgedPackNetwork == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpBridgedPackNetwork)
      }
      val _tmpBridgedPackUrl: String? = entity.bridgedPackUrl
      if (_tmpBridgedPackUrl == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpBridgedPackUrl)
      }
      val _tmpCombinedPackKey: String? = entity.combinedPackKey
      if (_tmpCombinedPackKey == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpCombinedPackKey)
      }
      val _tmpCombinedPackIndex: Int? = entity.combinedPackIndex
      if (_tmpCombinedPackIndex == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmpCombinedPackIndex.toLong())
      }
      val _tmpCombinedPackCount: Int? = entity.combinedPackCount
      if (_tmpCombinedPackCount == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmpCombinedPackCount.toLong())
      }
      val _tmpRawUsageJson: String? = entity.rawUsageJson
      if (_tmpRawUsageJson == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpRawUsageJson)
      }
      // The three Boolean flags are stored as the integers 1 or 0. Every reader in this class
      // turns them back by comparing with 0, so any other non-zero value written by outside SQL
      // would also read as true.
      val _tmp: Int = if (entity.supportsEmoticon) 1 else 0
      statement.bindLong(17, _tmp.toLong())
      val _tmp_1: Int = if (entity.supportsSticker) 1 else 0
      statement.bindLong(18, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(19, _tmp_2.toLong())
    }
  }, object : EntityDeleteOrUpdateAdapter<ImagePackEntity>() {
    protected override fun createQuery(): String =
        "UPDATE `ImagePack` SET `packId` = ?,`roomId` = ?,`stateKey` = ?,`eventType` = ?,`eventId` = ?,`senderId` = ?,`originServerTs` = ?,`displayName` = ?,`avatarUrl` = ?,`attribution` = ?,`bridgedPackNetwork` = ?,`bridgedPackUrl` = ?,`combinedPackKey` = ?,`combinedPackIndex` = ?,`combinedPackCount` = ?,`rawUsageJson` = ?,`supportsEmoticon` = ?,`supportsSticker` = ?,`isDeleted` = ? WHERE `packId` = ?"

    // Binds the same 19 values at the same positions as the insert, then adds the WHERE key at
    // position 20. Because positions 1 to 19 are identical to the insert's, the two adapters can
    // be checked side by side when a column changes.
    protected override fun bind(statement: SQLiteStatement, entity: ImagePackEntity) {
      statement.bindText(1, entity.packId)
      statement.bindText(2, entity.roomId)
      statement.bindText(3, entity.stateKey)
      statement.bindText(4, entity.eventType)
      val _tmpEventId: String? = entity.eventId
      if (_tmpEventId == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpEventId)
      }
      val _tmpSenderId: String? = entity.senderId
      if (_tmpSenderId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpSenderId)
      }
      val _tmpOriginServerTs: Long? = entity.originServerTs
      if (_tmpOriginServerTs == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpOriginServerTs)
      }
      val _tmpDisplayName: String? = entity.displayName
      if (_tmpDisplayName == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpDisplayName)
      }
      val _tmpAvatarUrl: String? = entity.avatarUrl
      if (_tmpAvatarUrl == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpAvatarUrl)
      }
      val _tmpAttribution: String? = entity.attribution
      if (_tmpAttribution == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpAttribution)
      }
      val _tmpBridgedPackNetwork: String? = entity.bridgedPackNetwork
      if (_tmpBridgedPackNetwork == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpBridgedPackNetwork)
      }
      val _tmpBridgedPackUrl: String? = entity.bridgedPackUrl
      if (_tmpBridgedPackUrl == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpBridgedPackUrl)
      }
      val _tmpCombinedPackKey: String? = entity.combinedPackKey
      if (_tmpCombinedPackKey == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpCombinedPackKey)
      }
      val _tmpCombinedPackIndex: Int? = entity.combinedPackIndex
      if (_tmpCombinedPackIndex == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmpCombinedPackIndex.toLong())
      }
      val _tmpCombinedPackCount: Int? = entity.combinedPackCount
      if (_tmpCombinedPackCount == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmpCombinedPackCount.toLong())
      }
      val _tmpRawUsageJson: String? = entity.rawUsageJson
      if (_tmpRawUsageJson == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpRawUsageJson)
      }
      val _tmp: Int = if (entity.supportsEmoticon) 1 else 0
      statement.bindLong(17, _tmp.toLong())
      val _tmp_1: Int = if (entity.supportsSticker) 1 else 0
      statement.bindLong(18, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(19, _tmp_2.toLong())
      // Position 20 feeds WHERE packId with the entity's own packId, so SET packId writes back the
      // value it matched on, and the key never changes through this path.
      statement.bindText(20, entity.packId)
    }
  })

  /**
   * Upsert for ImagePackImage rows. The update half matches on the pair packId and shortcode, so
   * an existing row with the same pack and shortcode is overwritten in full, while the same
   * shortcode under another packId stays a separate row.
   */
  private val __upsertAdapterOfImagePackImageEntity: EntityUpsertAdapter<ImagePackImageEntity> =
      EntityUpsertAdapter<ImagePackImageEntity>(object : EntityInsertAdapter<ImagePackImageEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `ImagePackImage` (`packId`,`shortcode`,`mxcUrl`,`body`,`mimeType`,`size`,`width`,`height`,`rawInfoJson`,`shortcodeValid`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    // Follows the same rules as the pack insert. Ten positions are bound in column-list order,
    // absent body, mimeType, size, width, height and rawInfoJson are bound as NULL, and width and
    // height are widened from Int to Long. For example, an image 128 pixels wide binds 128 at
    // position 7, and a missing mimeType binds NULL at position 5.
    protected override fun bind(statement: SQLiteStatement, entity: ImagePackImageEntity) {
      statement.bindText(1, entity.packId)
      statement.bindText(2, entity.shortcode)
      statement.bindText(3, entity.mxcUrl)
      val _tmpBody: String? = entity.body
      if (_tmpBody == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpBody)
      }
      val _tmpMimeType: String? = entity.mimeType
      if (_tmpMimeType == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpMimeType)
      }
      val _tmpSize: Long? = entity.size
      if (_tmpSize == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpSize)
      }
      val _tmpWidth: Int? = entity.width
      if (_tmpWidth == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpWidth.toLong())
      }
      val _tmpHeight: Int? = entity.height
      if (_tmpHeight == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpHeight.toLong())
      }
      val _tmpRawInfoJson: String? = entity.rawInfoJson
      if (_tmpRawInfoJson == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpRawInfoJson)
      }
      // shortcodeValid is stored as 1 or 0 and is read back by comparing with 0.
      val _tmp: Int = if (entity.shortcodeValid) 1 else 0
      statement.bindLong(10, _tmp.toLong())
    }
  }, object : EntityDeleteOrUpdateAdapter<ImagePackImageEntity>() {
    protected override fun createQuery(): String =
        "UPDATE `ImagePackImage` SET `packId` = ?,`shortcode` = ?,`mxcUrl` = ?,`body` = ?,`mimeType` = ?,`size` = ?,`width` = ?,`height` = ?,`rawInfoJson` = ?,`shortcodeValid` = ? WHERE `packId` = ? AND `shortcode` = ?"

    // Positions 1 to 10 repeat the insert binding, and 11 and 12 carry packId and then shortcode
    // for the two placeholders after WHERE. Swapping those two would match no row, and the upsert
    // would silently do nothing after its conflicting insert.
    protected override fun bind(statement: SQLiteStatement, entity: ImagePackImageEntity) {
      statement.bindText(1, entity.packId)
      statement.bindText(2, entity.shortcode)
      statement.bindText(3, entity.mxcUrl)
      val _tmpBody: String? = entity.body
      if (_tmpBody == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpBody)
      }
      val _tmpMimeType: String? = entity.mimeType
      if (_tmpMimeType == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpMimeType)
      }
      val _tmpSize: Long? = entity.size
      if (_tmpSize == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpSize)
      }
      val _tmpWidth: Int? = entity.width
      if (_tmpWidth == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpWidth.toLong())
      }
      val _tmpHeight: Int? = entity.height
      if (_tmpHeight == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpHeight.toLong())
      }
      val _tmpRawInfoJson: String? = entity.rawInfoJson
      if (_tmpRawInfoJson == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpRawInfoJson)
      }
      val _tmp: Int = if (entity.shortcodeValid) 1 else 0
      statement.bindLong(10, _tmp.toLong())
      statement.bindText(11, entity.packId)
      statement.bindText(12, entity.shortcode)
    }
  })

  /**
   * Upsert for ImagePackGlobalSelection, whose rows are only a roomId and stateKey pair. The
   * update half sets both columns to the values it matches on, so when the pair already exists the
   * row keeps the same contents, and the upsert in effect inserts only pairs that are absent.
   */
  private val __upsertAdapterOfImagePackGlobalSelectionEntity:
      EntityUpsertAdapter<ImagePackGlobalSelectionEntity> =
      EntityUpsertAdapter<ImagePackGlobalSelectionEntity>(object :
      EntityInsertAdapter<ImagePackGlobalSelectionEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `ImagePackGlobalSelection` (`roomId`,`stateKey`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ImagePackGlobalSelectionEntity) {
      statement.bindText(1, entity.roomId)
      statement.bindText(2, entity.stateKey)
    }
  }, object : EntityDeleteOrUpdateAdapter<ImagePackGlobalSelectionEntity>() {
    protected override fun createQuery(): String =
        "UPDATE `ImagePackGlobalSelection` SET `roomId` = ?,`stateKey` = ? WHERE `roomId` = ? AND `stateKey` = ?"

    // Positions 1 and 2 feed SET and positions 3 and 4 feed WHERE, all from the same entity, which
    // is why this update can never change a stored pair.
    protected override fun bind(statement: SQLiteStatement, entity: ImagePackGlobalSelectionEntity) {
      statement.bindText(1, entity.roomId)
      statement.bindText(2, entity.stateKey)
      statement.bindText(3, entity.roomId)
      statement.bindText(4, entity.stateKey)
    }
  })

  /**
   * Returns the images of the pack, as the interface's query declares (every caller passes a pack
   * id). There is no ORDER BY.
   */
  public override suspend fun getImageRows(packId: String): List<ImagePackImageEntity> {
    val _sql: String = "SELECT * FROM ImagePackImage WHERE packId = ?"
    // The flags passed to performSuspending are read-only true and transaction false. The block
    // gets a connection for reading outside any transaction, and the list it returns becomes the
    // result of the suspend call.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, packId)
        // Column positions are looked up by name once, before stepping, rather than per row.
        // getColumnIndexOrThrow throws if SELECT * no longer returns a column with that name, so a
        // schema mismatch surfaces before any row is built.
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfShortcode: Int = getColumnIndexOrThrow(_stmt, "shortcode")
        val _columnIndexOfMxcUrl: Int = getColumnIndexOrThrow(_stmt, "mxcUrl")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfRawInfoJson: Int = getColumnIndexOrThrow(_stmt, "rawInfoJson")
        val _columnIndexOfShortcodeValid: Int = getColumnIndexOrThrow(_stmt, "shortcodeValid")
        val _result: MutableList<ImagePackImageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ImagePackImageEntity
          // Columns that are non-null in the entity are read directly. Each nullable column is
          // checked with isNull first, because getText or getLong on a SQL NULL would not give a
          // Kotlin null. width and height come back as Long and are narrowed with toInt, so a
          // stored 640 returns as 640.
          _item = ImagePackImageEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            shortcode = _stmt.getText(_columnIndexOfShortcode),
            mxcUrl = _stmt.getText(_columnIndexOfMxcUrl),
            body = if (_stmt.isNull(_columnIndexOfBody)) null else _stmt.getText(_columnIndexOfBody),
            mimeType = if (_stmt.isNull(_columnIndexOfMimeType)) null else _stmt.getText(_columnIndexOfMimeType),
            size = if (_stmt.isNull(_columnIndexOfSize)) null else _stmt.getLong(_columnIndexOfSize),
            width = if (_stmt.isNull(_columnIndexOfWidth)) null else _stmt.getLong(_columnIndexOfWidth).toInt(),
            height = if (_stmt.isNull(_columnIndexOfHeight)) null else _stmt.getLong(_columnIndexOfHeight).toInt(),
            rawInfoJson = if (_stmt.isNull(_columnIndexOfRawInfoJson)) null else _stmt.getText(_columnIndexOfRawInfoJson),
            shortcodeValid = (_stmt.getLong(_columnIndexOfShortcodeValid) != 0L),
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns non-deleted emoticon packs that either live in one of roomIds or have a matching
   * ImagePackGlobalSelection row, whatever their room. The LEFT JOIN keeps packs that have no
   * selection, leaving s.roomId NULL, so the OR admits those only through the room list; DISTINCT
   * drops duplicate pack rows the join could create. Packs of roomId sort first, then the rest by
   * displayName and stateKey ignoring case. For roomId R, a pack in R named Zed comes before a
   * selected pack elsewhere named Apple.
   */
  public override suspend fun getEmoticonPacks(roomId: String, roomIds: ArrayList<String>):
      List<ImagePackEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n        SELECT DISTINCT p.*\n        FROM ImagePack p\n        LEFT JOIN ImagePackGlobalSelection s ON s.roomId = p.roomId AND s.stateKey = p.stateKey\n        WHERE p.isDeleted = 0\n          AND p.supportsEmoticon = 1\n          AND (\n            p.roomId IN (")
    val _inputSize: Int = roomIds.size
    // Adds one placeholder per room id, so three ids give IN (?,?,?). With an empty list SQLite
    // reads IN () as an empty set, and only packs that have a selection row can match.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            OR s.roomId IS NOT NULL")
    _stringBuilder.append("\n")
    _stringBuilder.append("          )")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("          CASE WHEN p.roomId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" THEN 0 ELSE 1 END,")
    _stringBuilder.append("\n")
    _stringBuilder.append("          p.displayName COLLATE NOCASE,")
    _stringBuilder.append("\n")
    _stringBuilder.append("          p.stateKey COLLATE NOCASE")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are numbered in the order they appear in the text: the room list takes 1 to
        // n, and the roomId used in ORDER BY comes after it. With two room ids, the ids bind at 1
        // and 2 and roomId at 3. Binding roomId first would shift every value by one.
        var _argIndex: Int = 1
        for (_item: String in roomIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _argIndex = 1 + _inputSize
        _stmt.bindText(_argIndex, roomId)
        // SELECT DISTINCT p.* returns only pack columns, so these names resolve exactly as they
        // would for a plain SELECT * on ImagePack.
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfOriginServerTs: Int = getColumnIndexOrThrow(_stmt, "originServerTs")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfAttribution: Int = getColumnIndexOrThrow(_stmt, "attribution")
        val _columnIndexOfBridgedPackNetwork: Int = getColumnIndexOrThrow(_stmt,
            "bridgedPackNetwork")
        val _columnIndexOfBridgedPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridgedPackUrl")
        val _columnIndexOfCombinedPackKey: Int = getColumnIndexOrThrow(_stmt, "combinedPackKey")
        val _columnIndexOfCombinedPackIndex: Int = getColumnIndexOrThrow(_stmt, "combinedPackIndex")
        val _columnIndexOfCombinedPackCount: Int = getColumnIndexOrThrow(_stmt, "combinedPackCount")
        val _columnIndexOfRawUsageJson: Int = getColumnIndexOrThrow(_stmt, "rawUsageJson")
        val _columnIndexOfSupportsEmoticon: Int = getColumnIndexOrThrow(_stmt, "supportsEmoticon")
        val _columnIndexOfSupportsSticker: Int = getColumnIndexOrThrow(_stmt, "supportsSticker")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<ImagePackEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ImagePackEntity
          // Uses the same row mapping as every ImagePackEntity read in the class. The four
          // required text columns are read directly, optional ones go through isNull, Int columns
          // are narrowed from Long, and the three flags are decoded by comparing with 0.
          _item_1 = ImagePackEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
            eventType = _stmt.getText(_columnIndexOfEventType),
            eventId = if (_stmt.isNull(_columnIndexOfEventId)) null else _stmt.getText(_columnIndexOfEventId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            originServerTs = if (_stmt.isNull(_columnIndexOfOriginServerTs)) null else _stmt.getLong(_columnIndexOfOriginServerTs),
            displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName),
            avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
            attribution = if (_stmt.isNull(_columnIndexOfAttribution)) null else _stmt.getText(_columnIndexOfAttribution),
            bridgedPackNetwork = if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) null else _stmt.getText(_columnIndexOfBridgedPackNetwork),
            bridgedPackUrl = if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) null else _stmt.getText(_columnIndexOfBridgedPackUrl),
            combinedPackKey = if (_stmt.isNull(_columnIndexOfCombinedPackKey)) null else _stmt.getText(_columnIndexOfCombinedPackKey),
            combinedPackIndex = if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) null else _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt(),
            combinedPackCount = if (_stmt.isNull(_columnIndexOfCombinedPackCount)) null else _stmt.getLong(_columnIndexOfCombinedPackCount).toInt(),
            rawUsageJson = if (_stmt.isNull(_columnIndexOfRawUsageJson)) null else _stmt.getText(_columnIndexOfRawUsageJson),
            supportsEmoticon = (_stmt.getLong(_columnIndexOfSupportsEmoticon) != 0L),
            supportsSticker = (_stmt.getLong(_columnIndexOfSupportsSticker) != 0L),
            isDeleted = (_stmt.getLong(_columnIndexOfIsDeleted) != 0L),
          )
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports whether a row with this roomId and stateKey exists whose isDeleted flag equals the
   * argument. With false it checks for a live pack, and with true for a soft-deleted one. The flag
   * is bound as 1 or 0 to match how the adapters store it.
   */
  public override suspend fun hasPack(
    roomId: String,
    stateKey: String,
    isDeleted: Boolean,
  ): Boolean {
    val _sql: String =
        "SELECT EXISTS(SELECT 1 FROM ImagePack WHERE roomId = ? AND stateKey = ? AND isDeleted = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, roomId)
        _argIndex = 2
        _stmt.bindText(_argIndex, stateKey)
        _argIndex = 3
        val _tmp: Int = if (isDeleted) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _result: Boolean
        // EXISTS always yields exactly one row holding 0 or 1, so step normally returns true. The
        // false branch covers only the case of no row at all, and then reports false.
        if (_stmt.step()) {
          _result = _stmt.getLong(0) != 0L
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the interface's default replacePack body inside one transaction, so every DAO call that
   * body makes commits together. If any of those calls throws, they all roll back together;
   * without the wrapper, a failure midway would leave whatever writes had already run in place.
   */
  public override suspend fun replacePack(pack: ImagePackEntity, images: List<ImagePackImageEntity>):
      Unit = performInTransactionSuspending(__db) {
    super@ImagePackDaoImpl.replacePack(pack, images)
  }

  /**
   * Returns non-deleted emoticon packs from rooms in roomIds whose Rooms row has this bridgeName
   * and, when accountId is given, whose accountId or loginId equals it. The inner JOIN drops packs
   * whose room has no Rooms row. The ordering matches getEmoticonPacks: packs of roomId first,
   * then displayName and stateKey ignoring case.
   */
  public override suspend fun getBridgedEmoticonPacks(
    roomId: String,
    bridgeName: String,
    accountId: String?,
    roomIds: ArrayList<String>,
  ): List<ImagePackEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n        SELECT DISTINCT p.*\n        FROM ImagePack p\n        JOIN Rooms pr ON pr.roomId = p.roomId\n        WHERE p.isDeleted = 0\n          AND p.supportsEmoticon = 1\n          AND pr.bridgeName = ?\n          AND (pr.accountId = ? OR pr.loginId = ? OR ? IS NULL)\n          AND p.roomId IN (")
    val _inputSize: Int = roomIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("          CASE WHEN p.roomId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" THEN 0 ELSE 1 END,")
    _stringBuilder.append("\n")
    _stringBuilder.append("          p.displayName COLLATE NOCASE,")
    _stringBuilder.append("\n")
    _stringBuilder.append("          p.stateKey COLLATE NOCASE")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Position 1 is bridgeName, the first placeholder in the WHERE clause.
        _stmt.bindText(_argIndex, bridgeName)
        // the account id fills the account, login and null-check placeholders
        for (_accountIndex: Int in 2..4) {
          if (accountId == null) {
            _stmt.bindNull(_accountIndex)
          } else {
            _stmt.bindText(_accountIndex, accountId)
          }
        }
        // The room list starts at 5 because positions 2 to 4 hold the account filter. When
        // accountId is null all three bind NULL, so ? IS NULL is true and every bridged room
        // passes. When it has a value, ? IS NULL is false, and accountId = ? OR loginId = ?
        // decides.
        _argIndex = 5
        for (_item: String in roomIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // For three room ids the list fills positions 5, 6 and 7, and the roomId for ORDER BY
        // binds at 8.
        _argIndex = 5 + _inputSize
        _stmt.bindText(_argIndex, roomId)
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfOriginServerTs: Int = getColumnIndexOrThrow(_stmt, "originServerTs")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfAttribution: Int = getColumnIndexOrThrow(_stmt, "attribution")
        val _columnIndexOfBridgedPackNetwork: Int = getColumnIndexOrThrow(_stmt,
            "bridgedPackNetwork")
        val _columnIndexOfBridgedPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridgedPackUrl")
        val _columnIndexOfCombinedPackKey: Int = getColumnIndexOrThrow(_stmt, "combinedPackKey")
        val _columnIndexOfCombinedPackIndex: Int = getColumnIndexOrThrow(_stmt, "combinedPackIndex")
        val _columnIndexOfCombinedPackCount: Int = getColumnIndexOrThrow(_stmt, "combinedPackCount")
        val _columnIndexOfRawUsageJson: Int = getColumnIndexOrThrow(_stmt, "rawUsageJson")
        val _columnIndexOfSupportsEmoticon: Int = getColumnIndexOrThrow(_stmt, "supportsEmoticon")
        val _columnIndexOfSupportsSticker: Int = getColumnIndexOrThrow(_stmt, "supportsSticker")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<ImagePackEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ImagePackEntity
          _item_1 = ImagePackEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
            eventType = _stmt.getText(_columnIndexOfEventType),
            eventId = if (_stmt.isNull(_columnIndexOfEventId)) null else _stmt.getText(_columnIndexOfEventId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            originServerTs = if (_stmt.isNull(_columnIndexOfOriginServerTs)) null else _stmt.getLong(_columnIndexOfOriginServerTs),
            displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName),
            avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
            attribution = if (_stmt.isNull(_columnIndexOfAttribution)) null else _stmt.getText(_columnIndexOfAttribution),
            bridgedPackNetwork = if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) null else _stmt.getText(_columnIndexOfBridgedPackNetwork),
            bridgedPackUrl = if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) null else _stmt.getText(_columnIndexOfBridgedPackUrl),
            combinedPackKey = if (_stmt.isNull(_columnIndexOfCombinedPackKey)) null else _stmt.getText(_columnIndexOfCombinedPackKey),
            combinedPackIndex = if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) null else _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt(),
            combinedPackCount = if (_stmt.isNull(_columnIndexOfCombinedPackCount)) null else _stmt.getLong(_columnIndexOfCombinedPackCount).toInt(),
            rawUsageJson = if (_stmt.isNull(_columnIndexOfRawUsageJson)) null else _stmt.getText(_columnIndexOfRawUsageJson),
            supportsEmoticon = (_stmt.getLong(_columnIndexOfSupportsEmoticon) != 0L),
            supportsSticker = (_stmt.getLong(_columnIndexOfSupportsSticker) != 0L),
            isDeleted = (_stmt.getLong(_columnIndexOfIsDeleted) != 0L),
          )
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every image row of the pack with one statement, run inside a transaction; the pack row
   * itself is left alone. A single step is enough because DELETE returns no rows.
   */
  public override suspend fun deleteImagesForPack(packId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM ImagePackImage WHERE packId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, packId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits the full selection list sorted by roomId and then stateKey, both ignoring case, and
   * emits a fresh list each time the table changes.
   */
  public override fun observeRoomSelections(): Flow<List<ImagePackGlobalSelectionEntity>> {
    val _sql: String = "SELECT * FROM ImagePackGlobalSelection ORDER BY roomId COLLATE NOCASE, stateKey COLLATE NOCASE"
    // createFlow reruns this block whenever Room's invalidation tracker reports a write to a
    // listed table. ImagePackGlobalSelection is the only table listed and the only one the query
    // reads.
    return createFlow(__db, false, arrayOf("ImagePackGlobalSelection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _result: MutableList<ImagePackGlobalSelectionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ImagePackGlobalSelectionEntity
          _item = ImagePackGlobalSelectionEntity(
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like getEmoticonPacks but filters on supportsSticker and sorts in three tiers: packs of
   * roomId, then packs in any of roomIds, then the rest, which can only be selected packs outside
   * the list. Within a tier, packs sort by displayName and then stateKey ignoring case. For roomId
   * R and roomIds [R, S], a pack in R ranks 0, a pack in S ranks 1, and a selected pack in T ranks
   * 2.
   */
  public override suspend fun getStickerPacks(roomId: String, roomIds: ArrayList<String>):
      List<ImagePackEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n        SELECT DISTINCT p.*\n        FROM ImagePack p\n        LEFT JOIN ImagePackGlobalSelection s ON s.roomId = p.roomId AND s.stateKey = p.stateKey\n        WHERE p.isDeleted = 0\n          AND p.supportsSticker = 1\n          AND (\n            p.roomId IN (")
    val _inputSize: Int = roomIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            OR s.roomId IS NOT NULL")
    _stringBuilder.append("\n")
    _stringBuilder.append("          )")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("          CASE")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHEN p.roomId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" THEN 0")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHEN p.roomId IN (")
    // The room list appears a second time inside the ORDER BY CASE. The statement therefore holds
    // 2n+1 placeholders, and the list must be bound twice.
    appendPlaceholders(_stringBuilder, roomIds.size)
    _stringBuilder.append(") THEN 1")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ELSE 2")
    _stringBuilder.append("\n")
    _stringBuilder.append("          END,")
    _stringBuilder.append("\n")
    _stringBuilder.append("          p.displayName COLLATE NOCASE,")
    _stringBuilder.append("\n")
    _stringBuilder.append("          p.stateKey COLLATE NOCASE")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in roomIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Binding mirrors the text: the list at 1 to n, roomId at n+1, then the list again from
        // n+2. For ids A and B that gives A=1, B=2, roomId=3, A=4, B=5.
        _argIndex = 1 + _inputSize
        _stmt.bindText(_argIndex, roomId)
        _argIndex = 2 + _inputSize
        for (_item_1: String in roomIds) {
          _stmt.bindText(_argIndex, _item_1)
          _argIndex++
        }
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfOriginServerTs: Int = getColumnIndexOrThrow(_stmt, "originServerTs")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfAttribution: Int = getColumnIndexOrThrow(_stmt, "attribution")
        val _columnIndexOfBridgedPackNetwork: Int = getColumnIndexOrThrow(_stmt,
            "bridgedPackNetwork")
        val _columnIndexOfBridgedPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridgedPackUrl")
        val _columnIndexOfCombinedPackKey: Int = getColumnIndexOrThrow(_stmt, "combinedPackKey")
        val _columnIndexOfCombinedPackIndex: Int = getColumnIndexOrThrow(_stmt, "combinedPackIndex")
        val _columnIndexOfCombinedPackCount: Int = getColumnIndexOrThrow(_stmt, "combinedPackCount")
        val _columnIndexOfRawUsageJson: Int = getColumnIndexOrThrow(_stmt, "rawUsageJson")
        val _columnIndexOfSupportsEmoticon: Int = getColumnIndexOrThrow(_stmt, "supportsEmoticon")
        val _columnIndexOfSupportsSticker: Int = getColumnIndexOrThrow(_stmt, "supportsSticker")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<ImagePackEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_2: ImagePackEntity
          _item_2 = ImagePackEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
            eventType = _stmt.getText(_columnIndexOfEventType),
            eventId = if (_stmt.isNull(_columnIndexOfEventId)) null else _stmt.getText(_columnIndexOfEventId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            originServerTs = if (_stmt.isNull(_columnIndexOfOriginServerTs)) null else _stmt.getLong(_columnIndexOfOriginServerTs),
            displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName),
            avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
            attribution = if (_stmt.isNull(_columnIndexOfAttribution)) null else _stmt.getText(_columnIndexOfAttribution),
            bridgedPackNetwork = if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) null else _stmt.getText(_columnIndexOfBridgedPackNetwork),
            bridgedPackUrl = if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) null else _stmt.getText(_columnIndexOfBridgedPackUrl),
            combinedPackKey = if (_stmt.isNull(_columnIndexOfCombinedPackKey)) null else _stmt.getText(_columnIndexOfCombinedPackKey),
            combinedPackIndex = if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) null else _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt(),
            combinedPackCount = if (_stmt.isNull(_columnIndexOfCombinedPackCount)) null else _stmt.getLong(_columnIndexOfCombinedPackCount).toInt(),
            rawUsageJson = if (_stmt.isNull(_columnIndexOfRawUsageJson)) null else _stmt.getText(_columnIndexOfRawUsageJson),
            supportsEmoticon = (_stmt.getLong(_columnIndexOfSupportsEmoticon) != 0L),
            supportsSticker = (_stmt.getLong(_columnIndexOfSupportsSticker) != 0L),
            isDeleted = (_stmt.getLong(_columnIndexOfIsDeleted) != 0L),
          )
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs one DELETE on ImagePackGlobalSelection inside a transaction. Rows that the stateKey
   * condition does not match stay in place.
   */
  public override suspend fun deleteAllRoomSelections(): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM ImagePackGlobalSelection WHERE stateKey != ''"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes selection rows of the room that owns packId, under the same stateKey condition. The
   * scalar subquery yields that pack's roomId. When no pack has the id, it yields NULL, roomId =
   * NULL is never true, and nothing is deleted.
   */
  public override suspend fun deleteRoomSelectionsForPack(packId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE FROM ImagePackGlobalSelection WHERE roomId = (SELECT roomId FROM ImagePack WHERE packId = ?) AND stateKey != ''"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, packId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns one image per pack: for each listed packId, the row with the smallest rowid. If pack A
   * holds rows with rowid 4, 7 and 9, only rowid 4 comes back. Packs without images and ids with
   * no rows contribute nothing. The query has no ORDER BY, so the result need not follow the order
   * of packIds.
   */
  public override suspend fun getFirstImagePerPack(packIds: List<String>): List<ImagePackImageEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n        SELECT *\n        FROM ImagePackImage\n        WHERE rowid IN (\n            SELECT MIN(rowid)\n            FROM ImagePackImage\n            WHERE packId IN (")
    val _inputSize: Int = packIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            GROUP BY packId")
    _stringBuilder.append("\n")
    _stringBuilder.append("        )")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in packIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfShortcode: Int = getColumnIndexOrThrow(_stmt, "shortcode")
        val _columnIndexOfMxcUrl: Int = getColumnIndexOrThrow(_stmt, "mxcUrl")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfRawInfoJson: Int = getColumnIndexOrThrow(_stmt, "rawInfoJson")
        val _columnIndexOfShortcodeValid: Int = getColumnIndexOrThrow(_stmt, "shortcodeValid")
        val _result: MutableList<ImagePackImageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ImagePackImageEntity
          _item_1 = ImagePackImageEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            shortcode = _stmt.getText(_columnIndexOfShortcode),
            mxcUrl = _stmt.getText(_columnIndexOfMxcUrl),
            body = if (_stmt.isNull(_columnIndexOfBody)) null else _stmt.getText(_columnIndexOfBody),
            mimeType = if (_stmt.isNull(_columnIndexOfMimeType)) null else _stmt.getText(_columnIndexOfMimeType),
            size = if (_stmt.isNull(_columnIndexOfSize)) null else _stmt.getLong(_columnIndexOfSize),
            width = if (_stmt.isNull(_columnIndexOfWidth)) null else _stmt.getLong(_columnIndexOfWidth).toInt(),
            height = if (_stmt.isNull(_columnIndexOfHeight)) null else _stmt.getLong(_columnIndexOfHeight).toInt(),
            rawInfoJson = if (_stmt.isNull(_columnIndexOfRawInfoJson)) null else _stmt.getText(_columnIndexOfRawInfoJson),
            shortcodeValid = (_stmt.getLong(_columnIndexOfShortcodeValid) != 0L),
          )
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the selection adapter's upsert over the whole list in one transaction. Pairs already
   * stored stay as they are, and new pairs are inserted.
   */
  public override suspend fun upsertRoomSelections(selections: List<ImagePackGlobalSelectionEntity>):
      Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfImagePackGlobalSelectionEntity.upsert(_connection, selections)
  }

  /**
   * Returns one non-deleted sticker pack of the room, or null. LIMIT 1 has no ORDER BY, so when a
   * room has several such packs SQLite may return any of them.
   */
  public override suspend fun getPackForRoom(roomId: String): ImagePackEntity? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM ImagePack
        |        WHERE isDeleted = 0
        |          AND supportsSticker = 1
        |          AND roomId = ?
        |        LIMIT 1
        |        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, roomId)
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfOriginServerTs: Int = getColumnIndexOrThrow(_stmt, "originServerTs")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfAttribution: Int = getColumnIndexOrThrow(_stmt, "attribution")
        val _columnIndexOfBridgedPackNetwork: Int = getColumnIndexOrThrow(_stmt,
            "bridgedPackNetwork")
        val _columnIndexOfBridgedPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridgedPackUrl")
        val _columnIndexOfCombinedPackKey: Int = getColumnIndexOrThrow(_stmt, "combinedPackKey")
        val _columnIndexOfCombinedPackIndex: Int = getColumnIndexOrThrow(_stmt, "combinedPackIndex")
        val _columnIndexOfCombinedPackCount: Int = getColumnIndexOrThrow(_stmt, "combinedPackCount")
        val _columnIndexOfRawUsageJson: Int = getColumnIndexOrThrow(_stmt, "rawUsageJson")
        val _columnIndexOfSupportsEmoticon: Int = getColumnIndexOrThrow(_stmt, "supportsEmoticon")
        val _columnIndexOfSupportsSticker: Int = getColumnIndexOrThrow(_stmt, "supportsSticker")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: ImagePackEntity?
        if (_stmt.step()) {
          _result = ImagePackEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
            eventType = _stmt.getText(_columnIndexOfEventType),
            eventId = if (_stmt.isNull(_columnIndexOfEventId)) null else _stmt.getText(_columnIndexOfEventId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            originServerTs = if (_stmt.isNull(_columnIndexOfOriginServerTs)) null else _stmt.getLong(_columnIndexOfOriginServerTs),
            displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName),
            avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
            attribution = if (_stmt.isNull(_columnIndexOfAttribution)) null else _stmt.getText(_columnIndexOfAttribution),
            bridgedPackNetwork = if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) null else _stmt.getText(_columnIndexOfBridgedPackNetwork),
            bridgedPackUrl = if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) null else _stmt.getText(_columnIndexOfBridgedPackUrl),
            combinedPackKey = if (_stmt.isNull(_columnIndexOfCombinedPackKey)) null else _stmt.getText(_columnIndexOfCombinedPackKey),
            combinedPackIndex = if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) null else _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt(),
            combinedPackCount = if (_stmt.isNull(_columnIndexOfCombinedPackCount)) null else _stmt.getLong(_columnIndexOfCombinedPackCount).toInt(),
            rawUsageJson = if (_stmt.isNull(_columnIndexOfRawUsageJson)) null else _stmt.getText(_columnIndexOfRawUsageJson),
            supportsEmoticon = (_stmt.getLong(_columnIndexOfSupportsEmoticon) != 0L),
            supportsSticker = (_stmt.getLong(_columnIndexOfSupportsSticker) != 0L),
            isDeleted = (_stmt.getLong(_columnIndexOfIsDeleted) != 0L),
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all live packs of one room, sorted by displayName and then stateKey, both ignoring
   * case. In SQLite's ascending order, packs with a NULL displayName come before every named pack.
   */
  public override suspend fun getRoomPacks(roomId: String): List<ImagePackEntity> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM ImagePack
        |        WHERE roomId = ?
        |          AND isDeleted = 0
        |        ORDER BY
        |          displayName COLLATE NOCASE,
        |          stateKey COLLATE NOCASE
        |        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, roomId)
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfOriginServerTs: Int = getColumnIndexOrThrow(_stmt, "originServerTs")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfAttribution: Int = getColumnIndexOrThrow(_stmt, "attribution")
        val _columnIndexOfBridgedPackNetwork: Int = getColumnIndexOrThrow(_stmt,
            "bridgedPackNetwork")
        val _columnIndexOfBridgedPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridgedPackUrl")
        val _columnIndexOfCombinedPackKey: Int = getColumnIndexOrThrow(_stmt, "combinedPackKey")
        val _columnIndexOfCombinedPackIndex: Int = getColumnIndexOrThrow(_stmt, "combinedPackIndex")
        val _columnIndexOfCombinedPackCount: Int = getColumnIndexOrThrow(_stmt, "combinedPackCount")
        val _columnIndexOfRawUsageJson: Int = getColumnIndexOrThrow(_stmt, "rawUsageJson")
        val _columnIndexOfSupportsEmoticon: Int = getColumnIndexOrThrow(_stmt, "supportsEmoticon")
        val _columnIndexOfSupportsSticker: Int = getColumnIndexOrThrow(_stmt, "supportsSticker")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<ImagePackEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ImagePackEntity
          _item = ImagePackEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
            eventType = _stmt.getText(_columnIndexOfEventType),
            eventId = if (_stmt.isNull(_columnIndexOfEventId)) null else _stmt.getText(_columnIndexOfEventId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            originServerTs = if (_stmt.isNull(_columnIndexOfOriginServerTs)) null else _stmt.getLong(_columnIndexOfOriginServerTs),
            displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName),
            avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
            attribution = if (_stmt.isNull(_columnIndexOfAttribution)) null else _stmt.getText(_columnIndexOfAttribution),
            bridgedPackNetwork = if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) null else _stmt.getText(_columnIndexOfBridgedPackNetwork),
            bridgedPackUrl = if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) null else _stmt.getText(_columnIndexOfBridgedPackUrl),
            combinedPackKey = if (_stmt.isNull(_columnIndexOfCombinedPackKey)) null else _stmt.getText(_columnIndexOfCombinedPackKey),
            combinedPackIndex = if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) null else _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt(),
            combinedPackCount = if (_stmt.isNull(_columnIndexOfCombinedPackCount)) null else _stmt.getLong(_columnIndexOfCombinedPackCount).toInt(),
            rawUsageJson = if (_stmt.isNull(_columnIndexOfRawUsageJson)) null else _stmt.getText(_columnIndexOfRawUsageJson),
            supportsEmoticon = (_stmt.getLong(_columnIndexOfSupportsEmoticon) != 0L),
            supportsSticker = (_stmt.getLong(_columnIndexOfSupportsSticker) != 0L),
            isDeleted = (_stmt.getLong(_columnIndexOfIsDeleted) != 0L),
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Upserts every image in one transaction. Rows with a matching packId and shortcode are
   * overwritten in place; all others are inserted.
   */
  public override suspend fun upsertImages(images: List<ImagePackImageEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfImagePackImageEntity.upsert(_connection, images)
  }

  /**
   * Fetches by packId whatever the isDeleted flag holds, so soft-deleted packs are returned too. A
   * caller that needs only live packs must check isDeleted on the result.
   */
  public override suspend fun getPack(packId: String): ImagePackEntity? {
    val _sql: String = "SELECT * FROM ImagePack WHERE packId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, packId)
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfOriginServerTs: Int = getColumnIndexOrThrow(_stmt, "originServerTs")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfAttribution: Int = getColumnIndexOrThrow(_stmt, "attribution")
        val _columnIndexOfBridgedPackNetwork: Int = getColumnIndexOrThrow(_stmt,
            "bridgedPackNetwork")
        val _columnIndexOfBridgedPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridgedPackUrl")
        val _columnIndexOfCombinedPackKey: Int = getColumnIndexOrThrow(_stmt, "combinedPackKey")
        val _columnIndexOfCombinedPackIndex: Int = getColumnIndexOrThrow(_stmt, "combinedPackIndex")
        val _columnIndexOfCombinedPackCount: Int = getColumnIndexOrThrow(_stmt, "combinedPackCount")
        val _columnIndexOfRawUsageJson: Int = getColumnIndexOrThrow(_stmt, "rawUsageJson")
        val _columnIndexOfSupportsEmoticon: Int = getColumnIndexOrThrow(_stmt, "supportsEmoticon")
        val _columnIndexOfSupportsSticker: Int = getColumnIndexOrThrow(_stmt, "supportsSticker")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: ImagePackEntity?
        if (_stmt.step()) {
          _result = ImagePackEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
            eventType = _stmt.getText(_columnIndexOfEventType),
            eventId = if (_stmt.isNull(_columnIndexOfEventId)) null else _stmt.getText(_columnIndexOfEventId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            originServerTs = if (_stmt.isNull(_columnIndexOfOriginServerTs)) null else _stmt.getLong(_columnIndexOfOriginServerTs),
            displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName),
            avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
            attribution = if (_stmt.isNull(_columnIndexOfAttribution)) null else _stmt.getText(_columnIndexOfAttribution),
            bridgedPackNetwork = if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) null else _stmt.getText(_columnIndexOfBridgedPackNetwork),
            bridgedPackUrl = if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) null else _stmt.getText(_columnIndexOfBridgedPackUrl),
            combinedPackKey = if (_stmt.isNull(_columnIndexOfCombinedPackKey)) null else _stmt.getText(_columnIndexOfCombinedPackKey),
            combinedPackIndex = if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) null else _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt(),
            combinedPackCount = if (_stmt.isNull(_columnIndexOfCombinedPackCount)) null else _stmt.getLong(_columnIndexOfCombinedPackCount).toInt(),
            rawUsageJson = if (_stmt.isNull(_columnIndexOfRawUsageJson)) null else _stmt.getText(_columnIndexOfRawUsageJson),
            supportsEmoticon = (_stmt.getLong(_columnIndexOfSupportsEmoticon) != 0L),
            supportsSticker = (_stmt.getLong(_columnIndexOfSupportsSticker) != 0L),
            isDeleted = (_stmt.getLong(_columnIndexOfIsDeleted) != 0L),
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every non-deleted pack. The query has no ORDER BY, so the order is whatever SQLite
   * produces.
   */
  public override suspend fun getAllPacks(): List<ImagePackEntity> {
    val _sql: String = "SELECT * FROM ImagePack WHERE isDeleted = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfOriginServerTs: Int = getColumnIndexOrThrow(_stmt, "originServerTs")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfAttribution: Int = getColumnIndexOrThrow(_stmt, "attribution")
        val _columnIndexOfBridgedPackNetwork: Int = getColumnIndexOrThrow(_stmt,
            "bridgedPackNetwork")
        val _columnIndexOfBridgedPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridgedPackUrl")
        val _columnIndexOfCombinedPackKey: Int = getColumnIndexOrThrow(_stmt, "combinedPackKey")
        val _columnIndexOfCombinedPackIndex: Int = getColumnIndexOrThrow(_stmt, "combinedPackIndex")
        val _columnIndexOfCombinedPackCount: Int = getColumnIndexOrThrow(_stmt, "combinedPackCount")
        val _columnIndexOfRawUsageJson: Int = getColumnIndexOrThrow(_stmt, "rawUsageJson")
        val _columnIndexOfSupportsEmoticon: Int = getColumnIndexOrThrow(_stmt, "supportsEmoticon")
        val _columnIndexOfSupportsSticker: Int = getColumnIndexOrThrow(_stmt, "supportsSticker")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<ImagePackEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ImagePackEntity
          _item = ImagePackEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
            eventType = _stmt.getText(_columnIndexOfEventType),
            eventId = if (_stmt.isNull(_columnIndexOfEventId)) null else _stmt.getText(_columnIndexOfEventId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            originServerTs = if (_stmt.isNull(_columnIndexOfOriginServerTs)) null else _stmt.getLong(_columnIndexOfOriginServerTs),
            displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName),
            avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
            attribution = if (_stmt.isNull(_columnIndexOfAttribution)) null else _stmt.getText(_columnIndexOfAttribution),
            bridgedPackNetwork = if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) null else _stmt.getText(_columnIndexOfBridgedPackNetwork),
            bridgedPackUrl = if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) null else _stmt.getText(_columnIndexOfBridgedPackUrl),
            combinedPackKey = if (_stmt.isNull(_columnIndexOfCombinedPackKey)) null else _stmt.getText(_columnIndexOfCombinedPackKey),
            combinedPackIndex = if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) null else _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt(),
            combinedPackCount = if (_stmt.isNull(_columnIndexOfCombinedPackCount)) null else _stmt.getLong(_columnIndexOfCombinedPackCount).toInt(),
            rawUsageJson = if (_stmt.isNull(_columnIndexOfRawUsageJson)) null else _stmt.getText(_columnIndexOfRawUsageJson),
            supportsEmoticon = (_stmt.getLong(_columnIndexOfSupportsEmoticon) != 0L),
            supportsSticker = (_stmt.getLong(_columnIndexOfSupportsSticker) != 0L),
            isDeleted = (_stmt.getLong(_columnIndexOfIsDeleted) != 0L),
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hard-deletes all of the room's pack rows, soft-deleted or not. This statement touches only
   * ImagePack.
   */
  public override suspend fun deletePacksForRoom(roomId: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM ImagePack WHERE roomId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, roomId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getPacksByIds(ids: ArrayList<String>): List<ImagePackEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n        SELECT DISTINCT p.*\n        FROM ImagePack p\n        WHERE p.isDeleted = 0\n          AND p.roomId IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfOriginServerTs: Int = getColumnIndexOrThrow(_stmt, "originServerTs")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfAttribution: Int = getColumnIndexOrThrow(_stmt, "attribution")
        val _columnIndexOfBridgedPackNetwork: Int = getColumnIndexOrThrow(_stmt,
            "bridgedPackNetwork")
        val _columnIndexOfBridgedPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridgedPackUrl")
        val _columnIndexOfCombinedPackKey: Int = getColumnIndexOrThrow(_stmt, "combinedPackKey")
        val _columnIndexOfCombinedPackIndex: Int = getColumnIndexOrThrow(_stmt, "combinedPackIndex")
        val _columnIndexOfCombinedPackCount: Int = getColumnIndexOrThrow(_stmt, "combinedPackCount")
        val _columnIndexOfRawUsageJson: Int = getColumnIndexOrThrow(_stmt, "rawUsageJson")
        val _columnIndexOfSupportsEmoticon: Int = getColumnIndexOrThrow(_stmt, "supportsEmoticon")
        val _columnIndexOfSupportsSticker: Int = getColumnIndexOrThrow(_stmt, "supportsSticker")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<ImagePackEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ImagePackEntity
          _item_1 = ImagePackEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
            eventType = _stmt.getText(_columnIndexOfEventType),
            eventId = if (_stmt.isNull(_columnIndexOfEventId)) null else _stmt.getText(_columnIndexOfEventId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            originServerTs = if (_stmt.isNull(_columnIndexOfOriginServerTs)) null else _stmt.getLong(_columnIndexOfOriginServerTs),
            displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName),
            avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
            attribution = if (_stmt.isNull(_columnIndexOfAttribution)) null else _stmt.getText(_columnIndexOfAttribution),
            bridgedPackNetwork = if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) null else _stmt.getText(_columnIndexOfBridgedPackNetwork),
            bridgedPackUrl = if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) null else _stmt.getText(_columnIndexOfBridgedPackUrl),
            combinedPackKey = if (_stmt.isNull(_columnIndexOfCombinedPackKey)) null else _stmt.getText(_columnIndexOfCombinedPackKey),
            combinedPackIndex = if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) null else _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt(),
            combinedPackCount = if (_stmt.isNull(_columnIndexOfCombinedPackCount)) null else _stmt.getLong(_columnIndexOfCombinedPackCount).toInt(),
            rawUsageJson = if (_stmt.isNull(_columnIndexOfRawUsageJson)) null else _stmt.getText(_columnIndexOfRawUsageJson),
            supportsEmoticon = (_stmt.getLong(_columnIndexOfSupportsEmoticon) != 0L),
            supportsSticker = (_stmt.getLong(_columnIndexOfSupportsSticker) != 0L),
            isDeleted = (_stmt.getLong(_columnIndexOfIsDeleted) != 0L),
          )
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the pack's images whose shortcode is not in the list, keeping exactly the listed ones.
   * With shortcodes [a, b] and stored rows a, b and c, only c is removed. An empty list gives NOT
   * IN (), which is true for every row, so all of the pack's images are deleted.
   */
  public override suspend fun deleteImagesNotIn(packId: String, shortcodes: ArrayList<String>):
      Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM ImagePackImage WHERE packId = ? AND shortcode NOT IN (")
    val _inputSize: Int = shortcodes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // packId is the first placeholder, and the shortcodes follow from position 2, one per
        // element.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, packId)
        _argIndex = 2
        for (_item: String in shortcodes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a single image by packId and shortcode, and returns null when no row matches.
   */
  public override suspend fun getPackImage(packId: String, shortcode: String): ImagePackImageEntity? {
    val _sql: String = "SELECT * FROM ImagePackImage WHERE packId = ? AND shortcode = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, packId)
        _argIndex = 2
        _stmt.bindText(_argIndex, shortcode)
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfShortcode: Int = getColumnIndexOrThrow(_stmt, "shortcode")
        val _columnIndexOfMxcUrl: Int = getColumnIndexOrThrow(_stmt, "mxcUrl")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfRawInfoJson: Int = getColumnIndexOrThrow(_stmt, "rawInfoJson")
        val _columnIndexOfShortcodeValid: Int = getColumnIndexOrThrow(_stmt, "shortcodeValid")
        val _result: ImagePackImageEntity?
        if (_stmt.step()) {
          _result = ImagePackImageEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            shortcode = _stmt.getText(_columnIndexOfShortcode),
            mxcUrl = _stmt.getText(_columnIndexOfMxcUrl),
            body = if (_stmt.isNull(_columnIndexOfBody)) null else _stmt.getText(_columnIndexOfBody),
            mimeType = if (_stmt.isNull(_columnIndexOfMimeType)) null else _stmt.getText(_columnIndexOfMimeType),
            size = if (_stmt.isNull(_columnIndexOfSize)) null else _stmt.getLong(_columnIndexOfSize),
            width = if (_stmt.isNull(_columnIndexOfWidth)) null else _stmt.getLong(_columnIndexOfWidth).toInt(),
            height = if (_stmt.isNull(_columnIndexOfHeight)) null else _stmt.getLong(_columnIndexOfHeight).toInt(),
            rawInfoJson = if (_stmt.isNull(_columnIndexOfRawInfoJson)) null else _stmt.getText(_columnIndexOfRawInfoJson),
            shortcodeValid = (_stmt.getLong(_columnIndexOfShortcodeValid) != 0L),
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Wraps the interface's default replaceRoomSelections(roomId, stateKeys) in one transaction. The
   * writes it makes become visible together, and they all roll back if one of them throws.
   */
  public override suspend fun replaceRoomSelections(roomId: String, stateKeys: ArrayList<String>):
      Unit = performInTransactionSuspending(__db) {
    super@ImagePackDaoImpl.replaceRoomSelections(roomId, stateKeys)
  }

  /**
   * Returns non-deleted packs whose bridgedPackUrl and bridgedPackNetwork equal the arguments,
   * taken from rooms in roomIds that are bridged by bridgeName and pass the account test. Sorting
   * uses the same three tiers as getStickerPacks: packs of roomId, then packs of the list, then
   * the rest, each tier by displayName and stateKey ignoring case.
   */
  public override suspend fun getBridgedStickerPacks(
    roomId: String,
    roomIds: ArrayList<String>,
    bridgeName: String,
    accountId: String,
    bridgedPackNetwork: String,
    bridgedPackUrl: String,
  ): List<ImagePackEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // In SQL, AND binds tighter than OR, so the last alternative in the account test means both
    // accountId and loginId are NULL. A room with neither column set therefore passes whatever
    // accountId is given.
    _stringBuilder.append("\n        SELECT DISTINCT p.*\n        FROM ImagePack p\n        JOIN Rooms r ON r.roomId = p.roomId\n        WHERE p.isDeleted = 0\n          AND p.bridgedPackUrl = ?\n          AND p.bridgedPackNetwork = ?\n          AND r.bridgeName = ?\n          AND (r.accountId = ? OR r.loginId = ? OR r.accountId IS NULL AND r.loginId IS NULL)\n          AND p.roomId IN (")
    val _inputSize: Int = roomIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY")
    _stringBuilder.append("\n")
    _stringBuilder.append("          CASE")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHEN p.roomId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" THEN 0")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHEN p.roomId IN (")
    appendPlaceholders(_stringBuilder, roomIds.size)
    _stringBuilder.append(") THEN 1")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ELSE 2")
    _stringBuilder.append("\n")
    _stringBuilder.append("          END,")
    _stringBuilder.append("\n")
    _stringBuilder.append("          p.displayName COLLATE NOCASE,")
    _stringBuilder.append("\n")
    _stringBuilder.append("          p.stateKey COLLATE NOCASE")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding follows placeholder order in the text, not parameter order: url, network,
        // bridgeName, accountId twice (for the accountId and loginId tests), then the list, roomId
        // and the list again. With roomIds [A, B]: 1 url, 2 network, 3 bridge, 4 and 5 account,
        // A=6, B=7, roomId=8, A=9, B=10.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bridgedPackUrl)
        _argIndex = 2
        _stmt.bindText(_argIndex, bridgedPackNetwork)
        _argIndex = 3
        _stmt.bindText(_argIndex, bridgeName)
        _argIndex = 4
        _stmt.bindText(_argIndex, accountId)
        _argIndex = 5
        _stmt.bindText(_argIndex, accountId)
        _argIndex = 6
        for (_item: String in roomIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _argIndex = 6 + _inputSize
        _stmt.bindText(_argIndex, roomId)
        _argIndex = 7 + _inputSize
        for (_item_1: String in roomIds) {
          _stmt.bindText(_argIndex, _item_1)
          _argIndex++
        }
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfOriginServerTs: Int = getColumnIndexOrThrow(_stmt, "originServerTs")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfAttribution: Int = getColumnIndexOrThrow(_stmt, "attribution")
        val _columnIndexOfBridgedPackNetwork: Int = getColumnIndexOrThrow(_stmt,
            "bridgedPackNetwork")
        val _columnIndexOfBridgedPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridgedPackUrl")
        val _columnIndexOfCombinedPackKey: Int = getColumnIndexOrThrow(_stmt, "combinedPackKey")
        val _columnIndexOfCombinedPackIndex: Int = getColumnIndexOrThrow(_stmt, "combinedPackIndex")
        val _columnIndexOfCombinedPackCount: Int = getColumnIndexOrThrow(_stmt, "combinedPackCount")
        val _columnIndexOfRawUsageJson: Int = getColumnIndexOrThrow(_stmt, "rawUsageJson")
        val _columnIndexOfSupportsEmoticon: Int = getColumnIndexOrThrow(_stmt, "supportsEmoticon")
        val _columnIndexOfSupportsSticker: Int = getColumnIndexOrThrow(_stmt, "supportsSticker")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<ImagePackEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_2: ImagePackEntity
          _item_2 = ImagePackEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
            eventType = _stmt.getText(_columnIndexOfEventType),
            eventId = if (_stmt.isNull(_columnIndexOfEventId)) null else _stmt.getText(_columnIndexOfEventId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            originServerTs = if (_stmt.isNull(_columnIndexOfOriginServerTs)) null else _stmt.getLong(_columnIndexOfOriginServerTs),
            displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName),
            avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
            attribution = if (_stmt.isNull(_columnIndexOfAttribution)) null else _stmt.getText(_columnIndexOfAttribution),
            bridgedPackNetwork = if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) null else _stmt.getText(_columnIndexOfBridgedPackNetwork),
            bridgedPackUrl = if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) null else _stmt.getText(_columnIndexOfBridgedPackUrl),
            combinedPackKey = if (_stmt.isNull(_columnIndexOfCombinedPackKey)) null else _stmt.getText(_columnIndexOfCombinedPackKey),
            combinedPackIndex = if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) null else _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt(),
            combinedPackCount = if (_stmt.isNull(_columnIndexOfCombinedPackCount)) null else _stmt.getLong(_columnIndexOfCombinedPackCount).toInt(),
            rawUsageJson = if (_stmt.isNull(_columnIndexOfRawUsageJson)) null else _stmt.getText(_columnIndexOfRawUsageJson),
            supportsEmoticon = (_stmt.getLong(_columnIndexOfSupportsEmoticon) != 0L),
            supportsSticker = (_stmt.getLong(_columnIndexOfSupportsSticker) != 0L),
            isDeleted = (_stmt.getLong(_columnIndexOfIsDeleted) != 0L),
          )
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps image URLs to their pack, the pack's senderId and, where known, the bridgeName of the
   * pack's room. The inner JOIN drops images whose packId has no ImagePack row. The LEFT JOIN
   * keeps rows whose room has no Rooms row, with bridgeName NULL. A URL present in two packs
   * yields two results, and soft-deleted packs are included.
   */
  public override suspend fun getImageSources(mxcUrls: List<String>): List<ImagePackImageSource> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n        SELECT i.mxcUrl, p.packId, p.senderId, r.bridgeName\n        FROM ImagePackImage i\n        JOIN ImagePack p ON p.packId = i.packId\n        LEFT JOIN Rooms r ON r.roomId = p.roomId\n        WHERE i.mxcUrl IN (")
    val _inputSize: Int = mxcUrls.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in mxcUrls) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // These indices are fixed by the order of the SELECT list (mxcUrl, packId, senderId,
        // bridgeName) rather than looked up by name. Reordering that list without changing these
        // numbers would fill fields from the wrong columns.
        val _columnIndexOfMxcUrl: Int = 0
        val _columnIndexOfPackId: Int = 1
        val _columnIndexOfSenderId: Int = 2
        val _columnIndexOfBridgeName: Int = 3
        val _result: MutableList<ImagePackImageSource> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ImagePackImageSource
          _item_1 = ImagePackImageSource(
            mxcUrl = _stmt.getText(_columnIndexOfMxcUrl),
            packId = _stmt.getText(_columnIndexOfPackId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            bridgeName = if (_stmt.isNull(_columnIndexOfBridgeName)) null else _stmt.getText(_columnIndexOfBridgeName),
          )
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Transaction wrapper over the interface's default replaceRoomSelections(selections). Like the
   * other overload, the calls it makes all commit or all roll back.
   */
  public override suspend fun replaceRoomSelections(selections: ArrayList<ImagePackGlobalSelectionEntity>):
      Unit = performInTransactionSuspending(__db) {
    super@ImagePackDaoImpl.replaceRoomSelections(selections)
  }

  /**
   * Live list of non-deleted packs whose room has a Rooms row; the inner JOIN leaves the others
   * out, and DISTINCT keeps one copy if several Rooms rows share a roomId. Packs are sorted by
   * displayName and then stateKey, ignoring case.
   */
  public override fun observePacks(): Flow<List<ImagePackEntity>> {
    val _sql: String = """
        |
        |        SELECT DISTINCT p.*
        |        FROM ImagePack p
        |        JOIN Rooms r ON r.roomId = p.roomId
        |        WHERE p.isDeleted = 0
        |        ORDER BY p.displayName COLLATE NOCASE, p.stateKey COLLATE NOCASE
        |        """.trimMargin()
    // Both ImagePack and Rooms are watched. A write to either table, such as a Rooms row being
    // added for a pack's room, reruns the query and emits a new list.
    return createFlow(__db, false, arrayOf("ImagePack", "Rooms")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfOriginServerTs: Int = getColumnIndexOrThrow(_stmt, "originServerTs")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfAttribution: Int = getColumnIndexOrThrow(_stmt, "attribution")
        val _columnIndexOfBridgedPackNetwork: Int = getColumnIndexOrThrow(_stmt,
            "bridgedPackNetwork")
        val _columnIndexOfBridgedPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridgedPackUrl")
        val _columnIndexOfCombinedPackKey: Int = getColumnIndexOrThrow(_stmt, "combinedPackKey")
        val _columnIndexOfCombinedPackIndex: Int = getColumnIndexOrThrow(_stmt, "combinedPackIndex")
        val _columnIndexOfCombinedPackCount: Int = getColumnIndexOrThrow(_stmt, "combinedPackCount")
        val _columnIndexOfRawUsageJson: Int = getColumnIndexOrThrow(_stmt, "rawUsageJson")
        val _columnIndexOfSupportsEmoticon: Int = getColumnIndexOrThrow(_stmt, "supportsEmoticon")
        val _columnIndexOfSupportsSticker: Int = getColumnIndexOrThrow(_stmt, "supportsSticker")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<ImagePackEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ImagePackEntity
          _item = ImagePackEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
            eventType = _stmt.getText(_columnIndexOfEventType),
            eventId = if (_stmt.isNull(_columnIndexOfEventId)) null else _stmt.getText(_columnIndexOfEventId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            originServerTs = if (_stmt.isNull(_columnIndexOfOriginServerTs)) null else _stmt.getLong(_columnIndexOfOriginServerTs),
            displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName),
            avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
            attribution = if (_stmt.isNull(_columnIndexOfAttribution)) null else _stmt.getText(_columnIndexOfAttribution),
            bridgedPackNetwork = if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) null else _stmt.getText(_columnIndexOfBridgedPackNetwork),
            bridgedPackUrl = if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) null else _stmt.getText(_columnIndexOfBridgedPackUrl),
            combinedPackKey = if (_stmt.isNull(_columnIndexOfCombinedPackKey)) null else _stmt.getText(_columnIndexOfCombinedPackKey),
            combinedPackIndex = if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) null else _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt(),
            combinedPackCount = if (_stmt.isNull(_columnIndexOfCombinedPackCount)) null else _stmt.getLong(_columnIndexOfCombinedPackCount).toInt(),
            rawUsageJson = if (_stmt.isNull(_columnIndexOfRawUsageJson)) null else _stmt.getText(_columnIndexOfRawUsageJson),
            supportsEmoticon = (_stmt.getLong(_columnIndexOfSupportsEmoticon) != 0L),
            supportsSticker = (_stmt.getLong(_columnIndexOfSupportsSticker) != 0L),
            isDeleted = (_stmt.getLong(_columnIndexOfIsDeleted) != 0L),
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first row matching room, event type and state key, deleted or not, or null if none
   * matches. LIMIT 1 has no ORDER BY, so with several matching rows any one of them may come back.
   */
  public override suspend fun getPackEvent(
    roomId: String,
    eventType: String,
    stateKey: String,
  ): ImagePackEntity? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM ImagePack
        |        WHERE roomId = ?
        |          AND eventType = ?
        |          AND stateKey = ?
        |        LIMIT 1
        |        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, roomId)
        _argIndex = 2
        _stmt.bindText(_argIndex, eventType)
        _argIndex = 3
        _stmt.bindText(_argIndex, stateKey)
        val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "stateKey")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfOriginServerTs: Int = getColumnIndexOrThrow(_stmt, "originServerTs")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfAttribution: Int = getColumnIndexOrThrow(_stmt, "attribution")
        val _columnIndexOfBridgedPackNetwork: Int = getColumnIndexOrThrow(_stmt,
            "bridgedPackNetwork")
        val _columnIndexOfBridgedPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridgedPackUrl")
        val _columnIndexOfCombinedPackKey: Int = getColumnIndexOrThrow(_stmt, "combinedPackKey")
        val _columnIndexOfCombinedPackIndex: Int = getColumnIndexOrThrow(_stmt, "combinedPackIndex")
        val _columnIndexOfCombinedPackCount: Int = getColumnIndexOrThrow(_stmt, "combinedPackCount")
        val _columnIndexOfRawUsageJson: Int = getColumnIndexOrThrow(_stmt, "rawUsageJson")
        val _columnIndexOfSupportsEmoticon: Int = getColumnIndexOrThrow(_stmt, "supportsEmoticon")
        val _columnIndexOfSupportsSticker: Int = getColumnIndexOrThrow(_stmt, "supportsSticker")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: ImagePackEntity?
        if (_stmt.step()) {
          _result = ImagePackEntity(
            packId = _stmt.getText(_columnIndexOfPackId),
            roomId = _stmt.getText(_columnIndexOfRoomId),
            stateKey = _stmt.getText(_columnIndexOfStateKey),
            eventType = _stmt.getText(_columnIndexOfEventType),
            eventId = if (_stmt.isNull(_columnIndexOfEventId)) null else _stmt.getText(_columnIndexOfEventId),
            senderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getText(_columnIndexOfSenderId),
            originServerTs = if (_stmt.isNull(_columnIndexOfOriginServerTs)) null else _stmt.getLong(_columnIndexOfOriginServerTs),
            displayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.getText(_columnIndexOfDisplayName),
            avatarUrl = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl),
            attribution = if (_stmt.isNull(_columnIndexOfAttribution)) null else _stmt.getText(_columnIndexOfAttribution),
            bridgedPackNetwork = if (_stmt.isNull(_columnIndexOfBridgedPackNetwork)) null else _stmt.getText(_columnIndexOfBridgedPackNetwork),
            bridgedPackUrl = if (_stmt.isNull(_columnIndexOfBridgedPackUrl)) null else _stmt.getText(_columnIndexOfBridgedPackUrl),
            combinedPackKey = if (_stmt.isNull(_columnIndexOfCombinedPackKey)) null else _stmt.getText(_columnIndexOfCombinedPackKey),
            combinedPackIndex = if (_stmt.isNull(_columnIndexOfCombinedPackIndex)) null else _stmt.getLong(_columnIndexOfCombinedPackIndex).toInt(),
            combinedPackCount = if (_stmt.isNull(_columnIndexOfCombinedPackCount)) null else _stmt.getLong(_columnIndexOfCombinedPackCount).toInt(),
            rawUsageJson = if (_stmt.isNull(_columnIndexOfRawUsageJson)) null else _stmt.getText(_columnIndexOfRawUsageJson),
            supportsEmoticon = (_stmt.getLong(_columnIndexOfSupportsEmoticon) != 0L),
            supportsSticker = (_stmt.getLong(_columnIndexOfSupportsSticker) != 0L),
            isDeleted = (_stmt.getLong(_columnIndexOfIsDeleted) != 0L),
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Always sets eventId, but changes the name only when displayName is non-null, because
   * COALESCE(NULL, displayName) keeps the stored value. If the stored name is Cats, passing null
   * leaves Cats, and passing Dogs writes Dogs.
   */
  public override suspend fun updatePackEvent(
    packId: String,
    eventId: String,
    displayName: String?,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE ImagePack
        |        SET eventId = ?,
        |            displayName = COALESCE(?, displayName)
        |        WHERE packId = ?
        |        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, eventId)
      _argIndex = 2
      // The NULL bound here is what makes COALESCE fall back to the stored name, so this position
      // must be bound as NULL rather than left out.
      if (displayName == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, displayName)
      }
      _argIndex = 3
      _stmt.bindText(_argIndex, packId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Upserts a single pack through the pack adapter in its own transaction.
   */
  public override suspend fun upsertPack(pack: ImagePackEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __upsertAdapterOfImagePackEntity.upsert(_connection, pack)
  }

  // The members below implement the DAO's queries as declared on ImagePackDao, each with the SQL
  // given there; reads and row mapping follow the generated members above.

  public override suspend fun getImagesForPacks(packIds: List<String>): List<ImagePackImageEntity> {
    // Adds one placeholder per pack id; an empty list gives IN (), which matches nothing, so the
    // result is empty. The query has no ORDER BY, so rows of different packs may come back
    // interleaved.
    val _sql: String = "SELECT * FROM ImagePackImage WHERE packId IN (" + placeholders(packIds.size) + ")"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        packIds.forEachIndexed { i, id -> _stmt.bindText(i + 1, id) }
        // readImages steps the statement to its end, and use then closes the statement even if
        // mapping throws.
        readImages(_stmt)
      }
    }
  }

  /**
   * Delegates to insertPacks. A stored row with the same key is therefore removed and the new row
   * inserted by INSERT OR REPLACE, rather than updated in place.
   */
  public override suspend fun insertPackEvent(pack: ImagePackEntity): Unit = insertPacks(listOf(pack))

  /**
   * This overload sets isDeleted to 1 on rows with this packId whose stateKey is in the list.
   * packId binds at position 1 and the keys from position 2. An empty list matches no row and
   * changes nothing.
   */
  public override suspend fun updatePackEvent(packId: String, stateKeys: List<String>): Unit =
    write("UPDATE ImagePack SET isDeleted = 1 WHERE packId = ? AND stateKey IN (" + placeholders(stateKeys.size) + ")") {
      bindText(1, packId)
      stateKeys.forEachIndexed { i, key -> bindText(i + 2, key) }
    }

  /**
   * Converting to ArrayList makes the call resolve to the ArrayList overload of deleteImagesNotIn,
   * which holds the SQL. The effect is the same as that overload's, including deleting every image
   * of the pack when the list is empty.
   */
  public override suspend fun deleteStaleImages(packId: String, shortcodes: List<String>): Unit =
    deleteImagesNotIn(packId, ArrayList(shortcodes))

  /**
   * Deletes all image rows of the pack through the write helper, with the same statement that
   * deleteImagesForPack runs.
   */
  public override suspend fun deletePackRows(packId: String): Unit =
    write("DELETE FROM ImagePackImage WHERE packId = ?") { bindText(1, packId) }

  /**
   * Removes the single ImagePack row with this packId. The statement touches only ImagePack.
   */
  public override suspend fun deleteAllPacks(packId: String): Unit =
    write("DELETE FROM ImagePack WHERE packId = ?") { bindText(1, packId) }

  /**
   * Deletes the pack rows whose packId is in ids, with ids[0] bound at position 1. An empty list
   * deletes nothing.
   */
  public override suspend fun deletePacksByIds(ids: List<String>): Unit =
    write("DELETE FROM ImagePack WHERE packId IN (" + placeholders(ids.size) + ")") {
      ids.forEachIndexed { i, id -> bindText(i + 1, id) }
    }

  /**
   * Uses INSERT OR REPLACE, so on a conflict SQLite deletes the existing row and inserts the new
   * one rather than updating it in place. The replaced row's rowid may therefore change, which can
   * change which row getFirstImagePerPack picks for that pack.
   */
  public override suspend fun insertImages(images: List<ImagePackImageEntity>): Unit =
    performSuspending(__db, false, true) { _connection ->
      __replaceAdapterOfImagePackImageEntity.insert(_connection, images)
    }

  /**
   * The list must be wrapped in ArrayList. Passing it through unchanged would resolve to this same
   * overload, which would call itself until the stack overflows.
   */
  public override suspend fun deleteImagesNotIn(packId: String, shortcodes: List<String>): Unit =
    deleteImagesNotIn(packId, ArrayList(shortcodes))

  /**
   * Soft delete: the row stays with isDeleted set to 1. getPack and getPackEvent still find it,
   * while the readers that filter on isDeleted skip it.
   */
  public override suspend fun deletePack(packId: String): Unit =
    write("UPDATE ImagePack SET isDeleted = 1 WHERE packId = ?") { bindText(1, packId) }

  /**
   * Clears ImagePackImage for every pack. The empty lambda binds nothing because the statement has
   * no placeholders.
   */
  public override suspend fun deleteAllImages(): Unit = write("DELETE FROM ImagePackImage") {}

  /**
   * Uses INSERT OR REPLACE for selections. Since a row holds only its two columns, replacing an
   * existing pair leaves the same pair stored.
   */
  public override suspend fun insertRoomSelections(selections: List<ImagePackGlobalSelectionEntity>): Unit =
    performSuspending(__db, false, true) { _connection ->
      __replaceAdapterOfImagePackGlobalSelectionEntity.insert(_connection, selections)
    }

  /**
   * Removes every selection row of the room, whatever its stateKey.
   */
  public override suspend fun deleteRoomSelectionsOfRoom(roomId: String): Unit =
    write("DELETE FROM ImagePackGlobalSelection WHERE roomId = ?") { bindText(1, roomId) }

  /**
   * Removes one roomId and stateKey pair. When the pair is absent the statement simply deletes
   * nothing, and no error is raised.
   */
  public override suspend fun removeGlobalSelection(roomId: String, stateKey: String): Unit =
    write("DELETE FROM ImagePackGlobalSelection WHERE roomId = ? AND stateKey = ?") {
      bindText(1, roomId)
      bindText(2, stateKey)
    }

  /**
   * A null name is written as NULL and clears the stored displayName, unlike updatePackEvent,
   * which keeps the old name on null. Only a row matching both packId and roomId changes.
   */
  public override suspend fun updatePackName(packId: String, roomId: String, name: String?): Unit =
    write("UPDATE ImagePack SET displayName = ? WHERE packId = ? AND roomId = ?") {
      if (name == null) bindNull(1) else bindText(1, name)
      bindText(2, packId)
      bindText(3, roomId)
    }

  /**
   * Overwrites four metadata columns on rows with this packId whose stateKey is in stateKeys; a
   * null argument writes NULL. The four values bind at 1 to 4, packId at 5, and the keys from 6.
   * With stateKeys [k1, k2], the keys bind at 6 and 7; an empty list updates nothing.
   */
  public override suspend fun updatePackMetadata(
    packId: String,
    stateKeys: List<String>,
    displayName: String?,
    avatarUrl: String?,
    attribution: String?,
    bridgedNetwork: String?,
  ): Unit = write(
    "\n        UPDATE ImagePack\n        SET displayName = ?, avatarUrl = ?, attribution = ?, bridgedPackNetwork = ?\n        WHERE packId = ? AND stateKey IN (" + placeholders(stateKeys.size) + ")\n        "
  ) {
    // forEachIndexed yields indices 0 to 3, hence i + 1. The list must stay in the order
    // displayName, avatarUrl, attribution, bridgedNetwork to match the SET clause.
    listOf(displayName, avatarUrl, attribution, bridgedNetwork).forEachIndexed { i, value ->
      if (value == null) bindNull(i + 1) else bindText(i + 1, value)
    }
    bindText(5, packId)
    stateKeys.forEachIndexed { i, key -> bindText(i + 6, key) }
  }

  // Binding order: packId, roomId three times, the state keys, then the fallback key.
  public override suspend fun getRoomPacks(
    packId: String,
    roomId: String?,
    fallbackKey: String,
    stateKeys: List<String>,
  ): List<ImagePackEntity> {
    // Matches live rows of packId by one of three alternatives. When roomId is non-null, rows in
    // that room match. When roomId is null, rows whose stateKey is in stateKeys match. In either
    // case, rows keyed fallbackKey match. Results are newest originServerTs first, with NULL
    // timestamps last. With roomId null, stateKeys [a] and fallbackKey f, rows keyed a or f come
    // back.
    val _sql: String = "\n        SELECT *\n        FROM ImagePack\n        WHERE isDeleted = 0\n          AND packId = ?\n          AND (\n            (? IS NOT NULL AND roomId = ?)\n            OR (? IS NULL AND stateKey IN (" + placeholders(stateKeys.size) + "))\n            OR stateKey = ?\n          )\n        ORDER BY originServerTs DESC\n        "
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, packId)
        // Binding NULL at all three positions makes ? IS NOT NULL false and ? IS NULL true, which
        // switches the filter from the room to the state keys.
        for (i in 2..4) if (roomId == null) _stmt.bindNull(i) else _stmt.bindText(i, roomId)
        stateKeys.forEachIndexed { i, key -> _stmt.bindText(i + 5, key) }
        // With two state keys, the keys take positions 5 and 6 and fallbackKey takes 7.
        _stmt.bindText(stateKeys.size + 5, fallbackKey)
        readPacks(_stmt)
      }
    }
  }

  /**
   * Inserts or replaces each pack row in one transaction. Unlike upsertPack, a conflicting row is
   * deleted and a new row inserted, rather than updated in place.
   */
  public override suspend fun insertPacks(packs: List<ImagePackEntity>): Unit =
    performSuspending(__db, false, true) { _connection ->
      __replaceAdapterOfImagePackEntity.insert(_connection, packs)
    }

  /**
   * enabled maps inversely onto isDeleted: true writes 0 and false writes 1. Only the row matching
   * both packId and roomId changes.
   */
  public override suspend fun setPackEnabled(packId: String, roomId: String, enabled: Boolean): Unit =
    write("UPDATE ImagePack SET isDeleted = ? WHERE packId = ? AND roomId = ?") {
      bindLong(1, if (enabled) 0L else 1L)
      bindText(2, packId)
      bindText(3, roomId)
    }

  /** INSERT OR REPLACE for ImagePack, with the pack upsert's column order and binding. */
  internal val __replaceAdapterOfImagePackEntity = object : EntityInsertAdapter<ImagePackEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ImagePack` (`packId`,`roomId`,`stateKey`,`eventType`,`eventId`,`senderId`,`originServerTs`,`displayName`,`avatarUrl`,`attribution`,`bridgedPackNetwork`,`bridgedPackUrl`,`combinedPackKey`,`combinedPackIndex`,`combinedPackCount`,`rawUsageJson`,`supportsEmoticon`,`supportsSticker`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Puts the 19 values into a list in column-list order and lets bindAll choose NULL, text or
    // integer for each. Int and Long properties go through the Number case, and Booleans become 1
    // or 0. The list order is the only link to the column list, so the two must change together.
    protected override fun bind(statement: SQLiteStatement, entity: ImagePackEntity) {
      val values: List<Any?> = listOf(entity.packId, entity.roomId, entity.stateKey, entity.eventType, entity.eventId,
        entity.senderId, entity.originServerTs, entity.displayName, entity.avatarUrl, entity.attribution,
        entity.bridgedPackNetwork, entity.bridgedPackUrl, entity.combinedPackKey, entity.combinedPackIndex,
        entity.combinedPackCount, entity.rawUsageJson, entity.supportsEmoticon, entity.supportsSticker, entity.isDeleted)
      bindAll(statement, values)
    }
  }

  /** INSERT OR REPLACE for ImagePackImage, with the image upsert's column order and binding. */
  private val __replaceAdapterOfImagePackImageEntity = object : EntityInsertAdapter<ImagePackImageEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ImagePackImage` (`packId`,`shortcode`,`mxcUrl`,`body`,`mimeType`,`size`,`width`,`height`,`rawInfoJson`,`shortcodeValid`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    // Ten values in the order of the column list. size is a Long and width and height are Ints,
    // and bindAll binds all three as integers.
    protected override fun bind(statement: SQLiteStatement, entity: ImagePackImageEntity) {
      bindAll(statement, listOf(entity.packId, entity.shortcode, entity.mxcUrl, entity.body, entity.mimeType,
        entity.size, entity.width, entity.height, entity.rawInfoJson, entity.shortcodeValid))
    }
  }

  /** INSERT OR REPLACE for ImagePackGlobalSelection. */
  private val __replaceAdapterOfImagePackGlobalSelectionEntity = object : EntityInsertAdapter<ImagePackGlobalSelectionEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ImagePackGlobalSelection` (`roomId`,`stateKey`) VALUES (?,?)"

    // Binds the two text columns directly, in the same way as the selection upsert's insert half.
    protected override fun bind(statement: SQLiteStatement, entity: ImagePackGlobalSelectionEntity) {
      statement.bindText(1, entity.roomId)
      statement.bindText(2, entity.stateKey)
    }
  }

  /** Binds values at 1, 2, ... as the entity adapters do: NULL, text, integers, 1 or 0 for flags. */
  private fun bindAll(statement: SQLiteStatement, values: List<Any?>) {
    // The position is the index plus one because SQLite parameters start at 1. Any value other
    // than null, a String, a Boolean or a Number makes error throw IllegalStateException before
    // the statement runs. For example, ["b", "acc", "acc", true] binds text at 1 to 3 and the
    // integer 1 at 4.
    values.forEachIndexed { i, value ->
      when (value) {
        null -> statement.bindNull(i + 1)
        is String -> statement.bindText(i + 1, value)
        is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
        is Number -> statement.bindLong(i + 1, value.toLong())
        else -> error("unexpected column value $value")
      }
    }
  }

  /**
   * Builds only the placeholder text for an IN list: 3 gives ?,?,?, and 0 adds no placeholders,
   * leaving the surrounding IN () as an empty set.
   */
  private fun placeholders(count: Int): String = StringBuilder().also { appendPlaceholders(it, count) }.toString()

  /** Runs one write statement in a transaction. */
  private suspend fun write(sql: String, bindArgs: SQLiteStatement.() -> Unit): Unit =
    performSuspending(__db, false, true) { _connection ->
      _connection.prepare(sql).use { _stmt ->
        _stmt.bindArgs()
        // One step executes the write. Its Boolean result is ignored, since UPDATE and DELETE
        // return no rows.
        _stmt.step()
      }
      // The block returns Unit explicitly so that its result is Unit rather than the Boolean
      // returned by use and step.
      Unit
    }

  /**
   * Returns live packs in rooms bridged by bridgeName whose accountId or loginId equals accountId.
   * isEnabled binds as 1 or 0: with false, ? = 0 holds and every such pack is returned; with true,
   * only packs that have a selection row pass. Results are sorted by displayName and then stateKey
   * ignoring case, and DISTINCT removes duplicates that the two joins could create.
   */
  public override suspend fun getBridgeAccountPacks(bridgeName: String, accountId: String, isEnabled: Boolean): List<ImagePackEntity> =
    performSuspending(__db, true, false) { _connection ->
      _connection.prepare(
        "SELECT DISTINCT p.* FROM ImagePack p JOIN Rooms pr ON pr.roomId = p.roomId " +
          "LEFT JOIN ImagePackGlobalSelection s ON s.roomId = p.roomId AND s.stateKey = p.stateKey " +
          "WHERE p.isDeleted = 0 AND pr.bridgeName = ? AND (pr.accountId = ? OR pr.loginId = ?) AND (? = 0 OR s.roomId IS NOT NULL) " +
          "ORDER BY p.displayName COLLATE NOCASE, p.stateKey COLLATE NOCASE"
      ).use { _stmt ->
        bindAll(_stmt, listOf(bridgeName, accountId, accountId, isEnabled))
        readPacks(_stmt)
      }
    }

  /**
   * Returns live packs of the listed rooms, sorted by displayName and then stateKey, ignoring
   * case. bindAll binds each id as text from position 1, and an empty list gives IN () and an
   * empty result.
   */
  public override suspend fun getPacksInRooms(roomIds: List<String>): List<ImagePackEntity> =
    performSuspending(__db, true, false) { _connection ->
      _connection.prepare(
        "SELECT * FROM ImagePack WHERE isDeleted = 0 AND roomId IN (" + placeholders(roomIds.size) + ") ORDER BY displayName COLLATE NOCASE, stateKey COLLATE NOCASE"
      ).use { _stmt ->
        bindAll(_stmt, roomIds)
        readPacks(_stmt)
      }
    }

  /**
   * Steps the statement to its end and maps each row to an ImagePackEntity by column name, so it
   * works for any SELECT that returns ImagePack's columns in any order. The caller prepares and
   * binds the statement and is responsible for closing it.
   */
  private fun readPacks(statement: SQLiteStatement): List<ImagePackEntity> {
    // These helpers look up the column index on every call, so once per field per row. text and
    // long return null for SQL NULL, so optional fields can take their results directly.
    val c = { name: String -> getColumnIndexOrThrow(statement, name) }
    val text = { name: String -> c(name).let { if (statement.isNull(it)) null else statement.getText(it) } }
    val long = { name: String -> c(name).let { if (statement.isNull(it)) null else statement.getLong(it) } }
    val result = mutableListOf<ImagePackEntity>()
    while (statement.step()) {
      // The !! on packId, roomId, stateKey and eventType throws NullPointerException if one of
      // those columns is NULL. That ends the read, and the exception propagates out of the calling
      // suspend method.
      result.add(ImagePackEntity(
        packId = text("packId")!!, roomId = text("roomId")!!, stateKey = text("stateKey")!!,
        eventType = text("eventType")!!, eventId = text("eventId"), senderId = text("senderId"),
        originServerTs = long("originServerTs"), displayName = text("displayName"), avatarUrl = text("avatarUrl"),
        attribution = text("attribution"), bridgedPackNetwork = text("bridgedPackNetwork"),
        bridgedPackUrl = text("bridgedPackUrl"), combinedPackKey = text("combinedPackKey"),
        combinedPackIndex = long("combinedPackIndex")?.toInt(), combinedPackCount = long("combinedPackCount")?.toInt(),
        rawUsageJson = text("rawUsageJson"), supportsEmoticon = long("supportsEmoticon") != 0L,
        supportsSticker = long("supportsSticker") != 0L, isDeleted = long("isDeleted") != 0L,
      ))
    }
    return result
  }

  /**
   * Image counterpart of readPacks: the three required columns use !!, optional ones take null,
   * width and height are narrowed from Long with toInt, and shortcodeValid is true for any
   * non-zero value.
   */
  private fun readImages(statement: SQLiteStatement): List<ImagePackImageEntity> {
    val c = { name: String -> getColumnIndexOrThrow(statement, name) }
    val text = { name: String -> c(name).let { if (statement.isNull(it)) null else statement.getText(it) } }
    val long = { name: String -> c(name).let { if (statement.isNull(it)) null else statement.getLong(it) } }
    val result = mutableListOf<ImagePackImageEntity>()
    while (statement.step()) {
      result.add(ImagePackImageEntity(
        packId = text("packId")!!, shortcode = text("shortcode")!!, mxcUrl = text("mxcUrl")!!,
        body = text("body"), mimeType = text("mimeType"), size = long("size"),
        width = long("width")?.toInt(), height = long("height")?.toInt(), rawInfoJson = text("rawInfoJson"),
        shortcodeValid = long("shortcodeValid") != 0L,
      ))
    }
    return result
  }
}
