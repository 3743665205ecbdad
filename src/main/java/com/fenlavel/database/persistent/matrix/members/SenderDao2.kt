/*
 * Implements the Room SenderDao over the Sender table by handing work to performSuspending on the
 * given RoomDatabase. Each call says whether the work is read-only and whether it needs a
 * transaction; the suspending reads run outside a transaction and the writes inside one. Queries
 * that return whole sender rows go through readSenders, which binds text arguments and maps each
 * row by column name. Writes that report a count go through execute, which reads SQLite's
 * changes() on the same connection afterwards. Statements with variable-length IN lists are built
 * first with appendPlaceholders, then their arguments are bound in list order; single rows are
 * written through upsertAdapter.
 */
package com.fenlavel.database.persistent.matrix.members

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.compose.animation.core.r2_2
import androidx.room.EntityInsertAdapter
import androidx.compose.foundation.layout.e1_2
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityUpsertAdapter
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import com.fenlavel.database.persistent.imagepacks.SingleRowQuery
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state besides upsertAdapter; each call prepares its own statements on the connection
 * that performSuspending supplies, and use closes every statement before the block returns.
 */
internal class SenderDao2(val database: RoomDatabase) : SenderDao {

  // Inserts a sender, falling back to an update of the existing row.
  val upsertAdapter =
    EntityUpsertAdapter(
      SenderInsertAdapter(),
      SenderUpdateAdapter(),
    )

  /**
   * senderId fills the roomOrScopeId test and perMessageSenderId fills the id test, in that order;
   * with no matching per-message row, firstOrNull yields null.
   */
  override suspend fun queryPerMessageProfile(
    senderId: String,
    roomId: String,
    perMessageSenderId: String,
  ): MemberEntity? {
    // A per-message profile row is scoped by its real sender (roomOrScopeId), not by the room.
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { _connection: SQLiteConnection ->
        readSenders(_connection, "SELECT * FROM Sender WHERE isPerMessageProfile = 1 AND roomOrScopeId = ? AND id = ? LIMIT 1", listOf(senderId, perMessageSenderId)).firstOrNull()
      },
    )
  }

  /**
   * Returns the non-per-message rows with this id that are scoped to roomId or stored with an
   * empty roomOrScopeId, so rows from both scopes can come back together, or none at all.
   */
  override suspend fun getSenders(id: String, roomId: String): List<MemberEntity> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { _connection: SQLiteConnection ->
        readSenders(_connection, "SELECT * FROM Sender WHERE id = ? AND (roomOrScopeId = ? OR roomOrScopeId = '') AND isPerMessageProfile = 0", listOf(id, roomId))
      },
    )

  /**
   * Every non-per-message sender row scoped to roomId, in whatever order SQLite returns them,
   * since the query has no ORDER BY.
   */
  override suspend fun transactionForRoom(roomId: String): List<MemberEntity> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { _connection: SQLiteConnection ->
        readSenders(_connection, "SELECT * FROM Sender WHERE roomOrScopeId = ? AND isPerMessageProfile = 0", listOf(roomId))
      },
    )

  /**
   * Runs SingleRowQuery with id, roomId and 1 as a read-only block outside a transaction, and
   * casts its result to MemberEntity?, so a null result passes through as null.
   */
  override suspend fun deleteSenderProfile(id: String, roomId: String): MemberEntity? =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = SingleRowQuery(id, roomId, 1),
    ) as MemberEntity?

  override suspend fun getAllSenders(): List<MemberEntity> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = r2_2(22),
    ) as List<MemberEntity>

  /**
   * Joins each room with isGroupChat = 0 to the sender row whose id is the room's otherDMSenderId
   * and whose scope is that room; the inner join drops rooms with no such row. displayName may be
   * NULL and maps to null, while roomId is read as non-null text.
   */
  override suspend fun getOtherDmSenderDisplayNames(): List<OtherDmSenderDisplayName> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { _connection: SQLiteConnection ->
        // The other member's name in each one-to-one room.
        _connection.prepare("SELECT Rooms.roomId AS roomId, Sender.displayName AS displayName FROM Rooms INNER JOIN Sender ON Sender.id = Rooms.otherDMSenderId AND Sender.roomOrScopeId = Rooms.roomId AND Sender.isPerMessageProfile = 0 WHERE Rooms.isGroupChat = 0").use { _stmt ->
          buildList { while (_stmt.step()) add(OtherDmSenderDisplayName(_stmt.getText(0), if (_stmt.isNull(1)) null else _stmt.getText(1))) }
        }
      },
    )

  /**
   * The upsert runs inside one write transaction, so the insert attempt and any update fallback
   * commit or roll back together.
   */
  override suspend fun insertSender(entity: MemberEntity) {
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = { _connection: SQLiteConnection -> upsertAdapter.upsert(_connection, entity) },
    )
  }

  /**
   * Read-only select of itsMe, non-per-message rows in rooms whose id ends in one of the two local
   * suffixes in the query and that have a bridgeName, keeping a row when its accountId is NULL, is
   * not among params, or has no underscore while the room's bridgeName starts with local-.
   */
  override suspend fun insertSenders(params: List<String>): List<LocalSenderBridgeInfo> {
    // The SQL is built in pieces because the NOT IN list needs one placeholder per entry of
    // params; the text stops right after NOT IN ( so appendPlaceholders can continue it.
    val builder = StringBuilder("\n        SELECT Sender.roomOrScopeId as roomId, Rooms.type AS roomType, Rooms.bridgeName, Rooms.protocol, Rooms.network_id AS networkId, Rooms.senderId, Sender.accountId AS persistedAccountId, Rooms.accountId AS accountId, Rooms.loginId AS loginId\n        FROM Sender\n        INNER JOIN Rooms ON Sender.roomOrScopeId = Rooms.roomId\n        WHERE itsMe = 1 AND isPerMessageProfile = 0\n        AND (Sender.roomOrScopeId LIKE \"%:beeper.local\" OR Sender.roomOrScopeId LIKE \"%.localhost\")\n        AND Rooms.bridgeName IS NOT NULL\n        AND (\n            Sender.accountId IS NULL OR\n            Sender.accountId NOT IN (")
    // Example: three params add ?,?,? here and are bound to indexes 1 to 3 below. With no params
    // the list is empty, which SQLite accepts, and then NOT IN excludes no accountId.
    appendPlaceholders(builder, params.size)
    // AND binds tighter than OR, so the bridgeName test applies only to the underscore check. An
    // accountId with no literal "_" counts only when Rooms.bridgeName starts with "local-". The
    // backslash ESCAPE keeps "_" from acting as a wildcard.
    val sql = builder.append(") OR").append("\n")
      .append("            Sender.accountId NOT LIKE \"%\\_%\" ESCAPE '\\' AND Rooms.bridgeName LIKE \"local-%\"")
      .append("\n").append("        )").append("\n").append("    ").toString()
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { _connection: SQLiteConnection ->
        _connection.prepare(sql).use { _stmt ->
          params.forEachIndexed { index, value -> _stmt.bindText(index + 1, value) }
          // text maps SQL NULL to null so the nullable columns pass through; column 0 is read with
          // getText because roomOrScopeId is always bound as text when a row is written.
          val text = { i: Int -> if (_stmt.isNull(i)) null else _stmt.getText(i) }
          buildList {
            while (_stmt.step()) {
              // Arguments follow the SELECT order: roomId, roomType, bridgeName, protocol,
              // networkId, senderId, persistedAccountId, accountId, loginId.
              add(LocalSenderBridgeInfo(_stmt.getText(0), text(1), text(2), text(3), text(4), text(5), text(6), text(7), text(8)))
            }
          }
        }
      },
    )
  }

  /**
   * Deletes every non-per-message sender row scoped to roomOrScopeId inside a write transaction;
   * per-message profile rows stored under the same scope stay, and the method returns nothing.
   */
  override suspend fun getSenderSummary(roomOrScopeId: String) {
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = { _connection: SQLiteConnection ->
        _connection.prepare("DELETE FROM Sender WHERE roomOrScopeId = ? AND isPerMessageProfile = 0").use {
          it.bindText(1, roomOrScopeId)
          // A single step executes the DELETE; its result is not read, so the count of removed
          // rows is not reported.
          it.step()
        }
      },
    )
  }

  /**
   * Rows that carry data in either contact column, across every scope and with per-message
   * profiles included, since the filter does not test isPerMessageProfile. The lowercase table
   * name works because SQLite matches table names regardless of case.
   */
  override suspend fun getAllSenderRecords(): List<MemberEntity> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { _connection: SQLiteConnection ->
        readSenders(_connection, "SELECT * FROM sender WHERE (contactDisplayName IS NOT NULL) OR (contactAvatarUrl IS NOT NULL)", emptyList())
      },
    )

  /**
   * Every row with this id in every scope, per-message profiles included; this is the positional
   * form of performSuspending with isReadOnly true and inTransaction false.
   */
  override suspend fun getSenderRecords(senderId: String): List<MemberEntity> =
    performSuspending(database, true, false) { _connection: SQLiteConnection -> readSenders(_connection, "SELECT * FROM Sender WHERE id = ?", listOf(senderId)) }

  /**
   * Any one non-per-message row with this id; when the id has rows in several scopes, which one
   * LIMIT 1 returns is not fixed, because the query has no ORDER BY.
   */
  override suspend fun getSenderById(id: String): MemberEntity? =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { _connection: SQLiteConnection ->
        readSenders(_connection, "SELECT * FROM Sender WHERE id = ? AND isPerMessageProfile = 0 LIMIT 1", listOf(id)).firstOrNull()
      },
    )

  /**
   * Deletes the itsMe, non-per-message rows whose id is in keepOnlyIds and whose scope is not
   * empty, and returns how many rows went, as counted by execute.
   */
  override suspend fun updateSenders(keepOnlyIds: List<String>): Int {
    val builder = StringBuilder("DELETE FROM Sender WHERE id IN (")
    appendPlaceholders(builder, keepOnlyIds.size)
    // Example: two ids give DELETE FROM Sender WHERE id IN (?,?) AND the fixed filters. An empty
    // list gives IN (), which matches nothing, so 0 is returned.
    val sql = builder.append(") AND roomOrScopeId != '' AND itsMe = 1 AND isPerMessageProfile = 0").toString()
    return performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = { _connection: SQLiteConnection -> execute(_connection, sql, keepOnlyIds) },
    )
  }

  /**
   * One result per room in which the sender has a non-per-message row; the name column prefers
   * contactDisplayName and falls back to displayName through IFNULL.
   */
  override suspend fun getSenderRooms(senderContactId: String): List<SenderWithBridgeInfo> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { _connection: SQLiteConnection ->
        // The sender's rows in rooms, each with the room's network fields.
        _connection.prepare("SELECT Sender.id, IFNULL(Sender.contactDisplayName, Sender.displayName), Sender.avatarUrl, Rooms.protocol, Rooms.bridgeName, Rooms.accountId FROM Sender INNER JOIN Rooms ON Sender.roomOrScopeId = Rooms.roomId WHERE Sender.id = ? AND Sender.isPerMessageProfile = 0").use { _stmt ->
          _stmt.bindText(1, senderContactId)
          val text = { i: Int -> if (_stmt.isNull(i)) null else _stmt.getText(i) }
          // Column 1 is read directly rather than through text, since displayName is always bound
          // as text on write, so IFNULL yields a value; the remaining columns may be NULL.
          buildList { while (_stmt.step()) add(SenderWithBridgeInfo(_stmt.getText(0), _stmt.getText(1), text(2), text(3), text(4), text(5))) }
        }
      },
    )

  /**
   * Unlike the other readers this is not suspending and builds the Flow at once, handing the
   * database, false, the sender table name and SenderLookupQuery(id, roomId) to e1_2.r.
   */
  override fun observeSender(
    id: String,
    roomId: String,
  ): Flow<MemberEntity?> =
    e1_2.r(
      database,
      false,
      arrayOf("sender"),
      SenderLookupQuery(id, roomId),
    )

  /**
   * Counts every row, all scopes and per-message profiles included; COUNT(*) yields one row, and
   * the 0 branch covers a step that finds none. The Long is narrowed with toInt.
   */
  override suspend fun countSenders(): Int =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      // The sender rows (the group that held this count, q2_2, is not in the tree).
      block = { _connection ->
        _connection.prepare("SELECT COUNT(*) FROM Sender").use { _stmt -> if (_stmt.step()) _stmt.getLong(0).toInt() else 0 }
      },
    )

  override suspend fun deleteSendersExcept(
    primaryId: String,
    deviceId: String?,
    secondaryIds: List<String>,
  ): Int {
    // The UPDATE's first two placeholders are displayName and avatarUrl, so the IN placeholders
    // start at index 3; example: two secondaryIds give IN (?,?) at indexes 3 and 4.
    val builder = StringBuilder("UPDATE Sender SET displayName = ?, avatarUrl = ? WHERE accountId IN (")
    appendPlaceholders(builder, secondaryIds.size)
    val sql = builder.append(")").toString()
    // The binding and execution are done by RowUpdateFunction, given the SQL, primaryId, deviceId
    // and secondaryIds, in a write transaction; its Int result is returned unchanged.
    return performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = RowUpdateFunction(sql, primaryId, deviceId, secondaryIds),
    )
  }

  /**
   * Lists each SenderIdentifier with the sender row in the same room. Because the WHERE tests a
   * Sender column, identifiers with no matching sender give NULL there and fail it, so only
   * matched rows of the LEFT JOIN remain.
   */
  override suspend fun getAllSenderSummaries(): List<SenderIdentifierResult> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { _connection: SQLiteConnection ->
        _connection.prepare("\n        SELECT Sender.id, Sender.linkedContactId, SenderIdentifier.identifier, SenderIdentifier.roomId\n        FROM SenderIdentifier LEFT JOIN Sender ON SenderIdentifier.senderId = Sender.id AND SenderIdentifier.roomId = Sender.roomOrScopeId\n        WHERE Sender.isPerMessageProfile = 0\n        ").use { _stmt ->
          val text = { i: Int -> if (_stmt.isNull(i)) null else _stmt.getText(i) }
          // Columns 0 and 3 are read directly: Sender.id is present on every row the WHERE keeps,
          // and roomId comes from SenderIdentifier. linkedContactId and identifier may be NULL and
          // map to null.
          buildList { while (_stmt.step()) add(SenderIdentifierResult(_stmt.getText(0), text(1), text(2), _stmt.getText(3))) }
        }
      },
    )

  /**
   * Deletes the non-per-message rows with an empty roomOrScopeId whose id is in childIds, the
   * reverse scope test of updateSenders; the change count from execute is discarded.
   */
  override suspend fun insertSpaceChildren(childIds: List<String>) {
    val builder = StringBuilder("DELETE FROM Sender WHERE id IN (")
    appendPlaceholders(builder, childIds.size)
    val sql = builder.append(") AND roomOrScopeId = '' AND isPerMessageProfile = 0").toString()
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = { _connection: SQLiteConnection -> execute(_connection, sql, childIds) },
    )
  }

  /**
   * Reads the senderContactId and roomId of the newest messages across the given rooms, ordered by
   * the backquoted order column, then timestamp, then originalId, all descending.
   */
  override suspend fun upsertSpaceChildren(spaceIds: List<String>, limit: Int): List<SenderIdRoomIdPair> {
    val builder = StringBuilder("\n        SELECT DISTINCT senderContactId AS id, roomId\n        FROM (\n            SELECT senderContactId, roomId\n            FROM messages\n            WHERE roomId IN (")
    val inputSize = spaceIds.size
    appendPlaceholders(builder, inputSize)
    builder.append(")").append("\n").append("            ORDER BY `order` DESC, timestamp DESC, originalId DESC")
    // LIMIT is applied inside the subquery before DISTINCT, so up to limit messages are read and
    // repeated sender and room pairs collapse, leaving fewer than limit results when one sender
    // wrote several of them.
    builder.append("\n").append("            LIMIT ").append("?").append("\n")
    val sql = builder.append("        ) AS limited").append("\n").append("    ").toString()
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { _connection: SQLiteConnection ->
        _connection.prepare(sql).use { _stmt ->
          spaceIds.forEachIndexed { index, value -> _stmt.bindText(index + 1, value) }
          // The limit placeholder follows the IN list, so its index is inputSize + 1; example:
          // three room ids take indexes 1 to 3, and the limit takes 4.
          _stmt.bindLong(inputSize + 1, limit.toLong())
          buildList { while (_stmt.step()) add(SenderIdRoomIdPair(_stmt.getText(0), _stmt.getText(1))) }
        }
      },
    )
  }

  /**
   * The same read-only SingleRowQuery call as deleteSenderProfile, with spaceId and childId in the
   * two key positions and 1 as the third argument, and the result cast to MemberEntity?.
   */
  override suspend fun deleteSpaceChild(spaceId: String, childId: String): MemberEntity? =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = SingleRowQuery(spaceId, childId, 1),
    ) as MemberEntity?

  private companion object {
    /** Sender rows of [sql] (all of the table's columns), [args] bound as text from index 1. */
    fun readSenders(connection: SQLiteConnection, sql: String, args: List<String>): List<MemberEntity> =
      connection.prepare(sql).use { _stmt ->
        args.forEachIndexed { index, value -> _stmt.bindText(index + 1, value) }
        // Column positions are looked up by name once per call, in the order of
        // RoomDaoImpl.SENDER_COLUMNS; getColumnIndexOrThrow throws if any is missing, so each
        // query passed here must select all of them, as SELECT * does.
        val c = IntArray(RoomDaoImpl.SENDER_COLUMNS.size) { getColumnIndexOrThrow(_stmt, RoomDaoImpl.SENDER_COLUMNS[it]) }
        // readMember reads each row through these positions, so c must stay aligned with
        // SENDER_COLUMNS.
        buildList { while (_stmt.step()) add(RoomDaoImpl.readMember(_stmt, c)) }
      }

    /** Runs one write statement with [args] bound as text from index 1; the rows it changed. */
    fun execute(connection: SQLiteConnection, sql: String, args: List<String>): Int {
      connection.prepare(sql).use { _stmt ->
        args.forEachIndexed { index, value -> _stmt.bindText(index + 1, value) }
        // One step runs the write; use closes the statement before changes() is queried.
        _stmt.step()
      }
      // changes() reports the rows changed by the most recent completed INSERT, UPDATE or DELETE
      // on this connection, which is the statement just run, because both use the same connection.
      return connection.prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
    }
  }

  /**
   * Binds createQuery's nineteen placeholders in its column order: non-null Strings with bindText,
   * nullable Strings as text or NULL, Booleans as 1 or 0, and nullable Booleans as 1, 0 or NULL.
   */
  private class SenderInsertAdapter : EntityInsertAdapter<MemberEntity>() {
    override fun bind(statement: SQLiteStatement, entity: MemberEntity) {
      // Each index must match the column at that position in createQuery; reordering either side
      // alone would write values into the wrong columns.
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.roomOrScopeId)
      val accountId = entity.accountId
      if (accountId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, accountId)
      }
      statement.bindText(4, entity.displayName)
      val avatarKey = entity.avatarPath
      if (avatarKey == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, avatarKey)
      }
      val avatarPath = entity.shortName
      if (avatarPath == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, avatarPath)
      }
      val linkedToContacts = if (entity.shouldLinkContacts) 1 else 0
      statement.bindLong(7, linkedToContacts.toLong())
      // lastUpdateMs is already a Long and is bound as is.
      statement.bindLong(8, entity.lastUpdateMs)
      val linkedContactId = entity.linkedContactId
      if (linkedContactId == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, linkedContactId)
      }
      val shortName = entity.linkedContactAvatar
      if (shortName == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, shortName)
      }
      val itsMe = entity.isAvatarLinked
      // Example: isAvatarLinked true binds 1, false binds 0, and null binds NULL rather than a
      // default.
      val itsMeValue = if (itsMe != null) if (itsMe) 1 else 0 else null
      if (itsMeValue == null) {
        statement.bindNull(11)
      } else {
        statement.bindLong(11, itsMeValue.toLong())
      }
      val avatarUrl = entity.contactDisplayName
      if (avatarUrl == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, avatarUrl)
      }
      val contactAvatarUrl = entity.fallbackName
      if (contactAvatarUrl == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, contactAvatarUrl)
      }
      val contactDisplayName = entity.overrideDisplayName
      if (contactDisplayName == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, contactDisplayName)
      }
      val isComputedAvatar = entity.isLinkedPinned
      val isComputedAvatarValue = if (isComputedAvatar != null) if (isComputedAvatar) 1 else 0 else null
      if (isComputedAvatarValue == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, isComputedAvatarValue.toLong())
      }
      val protocol = entity.linkedAccountId
      if (protocol == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, protocol)
      }
      val isNetworkBot = entity.isDeleted
      val isNetworkBotValue = if (isNetworkBot != null) if (isNetworkBot) 1 else 0 else null
      if (isNetworkBotValue == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, isNetworkBotValue.toLong())
      }
      val isBridgeBot = entity.isHidden
      val isBridgeBotValue = if (isBridgeBot != null) if (isBridgeBot) 1 else 0 else null
      if (isBridgeBotValue == null) {
        statement.bindNull(18)
      } else {
        statement.bindLong(18, isBridgeBotValue.toLong())
      }
      val isPerMessageProfile = if (entity.isActive) 1 else 0
      // Column 19 is isPerMessageProfile, the flag most queries above filter on; it is taken from
      // entity.isActive.
      statement.bindLong(19, isPerMessageProfile.toLong())
    }

    /**
     * Plain INSERT with no conflict clause, so a duplicate key raises a constraint error, which
     * the upsert adapter catches before running SenderUpdateAdapter on the same entity.
     */
    override fun createQuery(): String {
      return "INSERT INTO `Sender` (`id`,`roomOrScopeId`,`accountId`,`displayName`,`avatarKey`,`avatarPath`,`linkedToContacts`,`lastUpdateMs`,`linkedContactId`,`shortName`,`itsMe`,`avatarUrl`,`contactAvatarUrl`,`contactDisplayName`,`isComputedAvatar`,`protocol`,`isNetworkBot`,`isBridgeBot`,`isPerMessageProfile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
  }

  private class SenderUpdateAdapter : EntityDeleteOrUpdateAdapter<MemberEntity>() {
    /**
     * The nineteen SET values are bound at the same positions as in SenderInsertAdapter, so any
     * change to one adapter's columns must be made in both.
     */
    override fun bind(statement: SQLiteStatement, entity: MemberEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.roomOrScopeId)
      val accountId = entity.accountId
      if (accountId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, accountId)
      }
      statement.bindText(4, entity.displayName)
      val avatarKey = entity.avatarPath
      if (avatarKey == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, avatarKey)
      }
      val avatarPath = entity.shortName
      if (avatarPath == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, avatarPath)
      }
      val linkedToContacts = if (entity.shouldLinkContacts) 1 else 0
      statement.bindLong(7, linkedToContacts.toLong())
      statement.bindLong(8, entity.lastUpdateMs)
      val linkedContactId = entity.linkedContactId
      if (linkedContactId == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, linkedContactId)
      }
      val shortName = entity.linkedContactAvatar
      if (shortName == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, shortName)
      }
      val itsMe = entity.isAvatarLinked
      val itsMeValue = if (itsMe != null) if (itsMe) 1 else 0 else null
      if (itsMeValue == null) {
        statement.bindNull(11)
      } else {
        statement.bindLong(11, itsMeValue.toLong())
      }
      val avatarUrl = entity.contactDisplayName
      if (avatarUrl == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, avatarUrl)
      }
      val contactAvatarUrl = entity.fallbackName
      if (contactAvatarUrl == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, contactAvatarUrl)
      }
      val contactDisplayName = entity.overrideDisplayName
      if (contactDisplayName == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, contactDisplayName)
      }
      val isComputedAvatar = entity.isLinkedPinned
      val isComputedAvatarValue = if (isComputedAvatar != null) if (isComputedAvatar) 1 else 0 else null
      if (isComputedAvatarValue == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, isComputedAvatarValue.toLong())
      }
      val protocol = entity.linkedAccountId
      if (protocol == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, protocol)
      }
      val isNetworkBot = entity.isDeleted
      val isNetworkBotValue = if (isNetworkBot != null) if (isNetworkBot) 1 else 0 else null
      if (isNetworkBotValue == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, isNetworkBotValue.toLong())
      }
      val isBridgeBot = entity.isHidden
      val isBridgeBotValue = if (isBridgeBot != null) if (isBridgeBot) 1 else 0 else null
      if (isBridgeBotValue == null) {
        statement.bindNull(18)
      } else {
        statement.bindLong(18, isBridgeBotValue.toLong())
      }
      val isPerMessageProfile = if (entity.isActive) 1 else 0
      statement.bindLong(19, isPerMessageProfile.toLong())
      // WHERE clause: the row is matched by its primary key (roomOrScopeId, id)
      val keyRoomOrScopeId = entity.roomOrScopeId
      // Example: for a row with roomOrScopeId R and id S, SET writes S and R back to id and
      // roomOrScopeId and the WHERE matches R and S, so the key is rewritten to itself and only
      // the other seventeen columns change.
      statement.bindText(20, keyRoomOrScopeId)
      val keyId = entity.id
      statement.bindText(21, keyId)
    }

    override fun createQuery(): String {
      // The WHERE names roomOrScopeId before id, the reverse of the SET order, which is why index
      // 20 takes roomOrScopeId and 21 takes id.
      return "UPDATE `Sender` SET `id` = ?,`roomOrScopeId` = ?,`accountId` = ?,`displayName` = ?,`avatarKey` = ?,`avatarPath` = ?,`linkedToContacts` = ?,`lastUpdateMs` = ?,`linkedContactId` = ?,`shortName` = ?,`itsMe` = ?,`avatarUrl` = ?,`contactAvatarUrl` = ?,`contactDisplayName` = ?,`isComputedAvatar` = ?,`protocol` = ?,`isNetworkBot` = ?,`isBridgeBot` = ?,`isPerMessageProfile` = ? WHERE `roomOrScopeId` = ? AND `id` = ?"
    }
  }
}
