package com.fenlavel.database.persistent.matrix.members

import adapter.EntityAdapter
import androidx.compose.animation.core.o2_2
import androidx.compose.animation.core.p0_2
import androidx.compose.animation.core.q2_2
import androidx.compose.animation.core.r2_2
import androidx.compose.animation.core.y1_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.lazy.layout.x1_2
import androidx.compose.foundation.text.contextmenu.modifier.h_2
import androidx.compose.foundation.text.n_2
import androidx.compose.foundation.z1_2
import androidx.compose.material.ripple.i_2
import androidx.compose.material3.aj_2
import androidx.compose.material3.internal.b0_2
import androidx.compose.material3.internal.y0_2
import androidx.compose.material3.r0_2
import androidx.compose.material3.t9_2
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import com.fenlavel.database.persistent.bridges.ConnectionQuery
import com.fenlavel.database.persistent.imagepacks.SingleRowQuery
import kotlinx.coroutines.flow.Flow
import sqlite.DbStatement

/**
 * Sender table access; each method hands a block to performSuspending along with its read-only and
 * transaction flags.
 */
internal class SenderDao2(val database: RoomDatabase) : SenderDao {

  // Inserts a sender, falling back to an update of the existing row.
  val upsertAdapter =
    i_2(
      SenderInsertAdapter(),
      2,
      SenderUpdateAdapter(),
    )

  override suspend fun queryPerMessageProfile(
    roomId: String,
    senderId: String,
    accountId: String,
  ): MemberEntity? {
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = y0_2(roomId, 2, senderId, accountId),
    )
  }

  override suspend fun transactionForRoom(roomId: String): List<MemberEntity> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = aj_2(roomId, 3),
    )

  /**
   * Runs read-only and yields at most one row.
   */
  override suspend fun deleteSenderProfile(roomId: String, senderId: String): MemberEntity? =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = ConnectionQuery(roomId, senderId, 2),
    )

  override suspend fun getAllSenders(): List<MemberEntity> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = r2_2(22),
    )

  override suspend fun getOtherDmSenderDisplayNames(): List<DmSenderDisplayName> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = y1_2(18),
    )

  override suspend fun insertSender(entity: MemberEntity) {
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = p0_2(this, 10, entity),
    )
  }

  override suspend fun insertSenders(params: ArrayList<String>): List<LocalSenderBridgeInfo> {
    // Keeps only own senders that are not per-message profiles, in rooms whose id ends in
    // ":beeper.local" or ".localhost" and that have a bridge name.
    val builder = StringBuilder("\n        SELECT Sender.roomOrScopeId as roomId, Rooms.type AS roomType, Rooms.bridgeName, Rooms.protocol, Rooms.network_id AS networkId, Rooms.senderId, Sender.accountId AS persistedAccountId, Rooms.accountId AS accountId, Rooms.loginId AS loginId\n        FROM Sender\n        INNER JOIN Rooms ON Sender.roomOrScopeId = Rooms.roomId\n        WHERE itsMe = 1 AND isPerMessageProfile = 0\n        AND (Sender.roomOrScopeId LIKE \"%:beeper.local\" OR Sender.roomOrScopeId LIKE \"%.localhost\")\n        AND Rooms.bridgeName IS NOT NULL\n        AND (\n            Sender.accountId IS NULL OR\n            Sender.accountId NOT IN (")
    // One "?" per account id. An empty list yields "NOT IN ()", which SQLite accepts and every
    // non-null accountId passes.
    appendPlaceholders(builder, params.size)
    // AND binds tighter than OR, so the bridgeName test applies only to the underscore check. An
    // accountId with no literal "_" counts only when Rooms.bridgeName is LIKE "local-". The
    // backslash ESCAPE keeps "_" from acting as a wildcard.
    val sql = builder.append(") OR").append("\n")
      .append("            Sender.accountId NOT LIKE \"%\\_%\" ESCAPE '\\' AND Rooms.bridgeName LIKE \"local-\"")
      .append("\n").append("        )").append("\n").append("    ").toString()
    // The params are the only placeholders in this statement, so they bind from index 1.
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = c1_2(sql, 13, params),
    )
  }

  override suspend fun getSenderSummary(roomOrScopeId: String) {
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = b0_2(roomOrScopeId, 6),
    )
  }

  override suspend fun getAllSenderRecords(): List<MemberEntity> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = n_2(16),
    )

  override suspend fun getSenderById(id: String): MemberEntity? =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = r0_2(id, 3),
    )

  /**
   * Deletes own rows (itsMe = 1) that are not per-message profiles, whose id is listed and whose
   * roomOrScopeId is non-empty. An empty list deletes nothing.
   */
  override suspend fun updateSenders(keepOnlyIds: ArrayList<String>): Int {
    val builder = StringBuilder("DELETE FROM Sender WHERE id IN (")
    appendPlaceholders(builder, keepOnlyIds.size)
    val sql = builder.append(") AND roomOrScopeId != '' AND itsMe = 1 AND isPerMessageProfile = 0").toString()
    return performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = h_2(sql, 8, keepOnlyIds),
    )
  }

  override suspend fun getSenderRooms(senderContactId: String): List<GetSenderRoomsRow> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = t9_2(senderContactId, 3),
    )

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

  override suspend fun countSenders(): Int =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = q2_2(21),
    )

  override suspend fun deleteSendersExcept(
    primaryId: String,
    deviceId: String,
    secondaryIds: List<String>,
  ): Int {
    // The two SET placeholders take indexes 1 and 2, so the secondaryIds must bind from index 3.
    // For example, two ids bind at 3 and 4.
    val builder = StringBuilder("UPDATE Sender SET displayName = ?, avatarUrl = ? WHERE accountId IN (")
    appendPlaceholders(builder, secondaryIds.size)
    val sql = builder.append(")").toString()
    return performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = RowUpdateFunction(sql, primaryId, deviceId, secondaryIds),
    )
  }

  override suspend fun getAllSenderSummaries(): List<SenderSummary> =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = o2_2(24),
    )

  override suspend fun insertSpaceChildren(childIds: List<String>) {
    val builder = StringBuilder("DELETE FROM Sender WHERE id IN (")
    appendPlaceholders(builder, childIds.size)
    // Touches only listed rows with an empty roomOrScopeId, the rows that updateSenders leaves
    // alone.
    val sql = builder.append(") AND roomOrScopeId = '' AND isPerMessageProfile = 0").toString()
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = x1_2(sql, 12, childIds),
    )
  }

  override suspend fun upsertSpaceChildren(spaceIds: List<String>): List<SpaceChildSender> {
    val builder = StringBuilder("\n        SELECT DISTINCT senderContactId AS id, roomId\n        FROM (\n            SELECT senderContactId, roomId\n            FROM messages\n            WHERE roomId IN (")
    val inputSize = spaceIds.size
    appendPlaceholders(builder, inputSize)
    // Newest first, with originalId as the last tiebreak so the LIMIT cuts at a stable point when
    // order and timestamp are equal.
    builder.append(")").append("\n").append("            ORDER BY `order` DESC, timestamp DESC, originalId DESC")
    // The LIMIT placeholder comes after the room ids, so its index is inputSize + 1. With three
    // ids, they bind at 1 to 3 and the limit binds at 4.
    builder.append("\n").append("            LIMIT ").append("?").append("\n")
    // DISTINCT runs after the limit, so repeated sender and room pairs still count against it, and
    // fewer rows than the limit can come back.
    val sql = builder.append("        ) AS limited").append("\n").append("    ").toString()
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = z1_2(inputSize, sql, spaceIds),
    )
  }

  override suspend fun deleteSpaceChild(spaceId: String, childId: String): MemberEntity? =
    performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = SingleRowQuery(spaceId, childId, 1),
    )

  /**
   * Binds indexes 1 to 19 in the column order of createQuery. Changing one side without the other
   * shifts values into the wrong columns.
   */
  private class SenderInsertAdapter : EntityAdapter<MemberEntity>() {
    override fun bind(statement: DbStatement, entity: MemberEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.roomOrScopeId)
      val accountId = entity.accountId
      if (accountId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, accountId)
      }
      statement.bindText(4, entity.displayName)
      val avatarKey = entity.avatarKey
      if (avatarKey == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, avatarKey)
      }
      val avatarPath = entity.avatarPath
      if (avatarPath == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, avatarPath)
      }
      // Non-null flags are always stored as 1 or 0.
      val linkedToContacts = if (entity.linkedToContacts) 1 else 0
      statement.bindLong(7, linkedToContacts.toLong())
      statement.bindLong(8, entity.lastUpdateMs)
      val linkedContactId = entity.linkedContactId
      if (linkedContactId == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, linkedContactId)
      }
      val shortName = entity.shortName
      if (shortName == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, shortName)
      }
      val itsMe = entity.itsMe
      // Nullable flags keep three states: 1, 0, or SQL NULL when the entity holds null.
      val itsMeValue = if (itsMe != null) if (itsMe) 1 else 0 else null
      if (itsMeValue == null) {
        statement.bindNull(11)
      } else {
        statement.bindLong(11, itsMeValue.toLong())
      }
      val avatarUrl = entity.avatarUrl
      if (avatarUrl == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, avatarUrl)
      }
      val contactAvatarUrl = entity.contactAvatarUrl
      if (contactAvatarUrl == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, contactAvatarUrl)
      }
      val contactDisplayName = entity.contactDisplayName
      if (contactDisplayName == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, contactDisplayName)
      }
      val isComputedAvatar = entity.isComputedAvatar
      val isComputedAvatarValue = if (isComputedAvatar != null) if (isComputedAvatar) 1 else 0 else null
      if (isComputedAvatarValue == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, isComputedAvatarValue.toLong())
      }
      val protocol = entity.protocol
      if (protocol == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, protocol)
      }
      val isNetworkBot = entity.isNetworkBot
      val isNetworkBotValue = if (isNetworkBot != null) if (isNetworkBot) 1 else 0 else null
      if (isNetworkBotValue == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, isNetworkBotValue.toLong())
      }
      val isBridgeBot = entity.isBridgeBot
      val isBridgeBotValue = if (isBridgeBot != null) if (isBridgeBot) 1 else 0 else null
      if (isBridgeBotValue == null) {
        statement.bindNull(18)
      } else {
        statement.bindLong(18, isBridgeBotValue.toLong())
      }
      val isPerMessageProfile = if (entity.isPerMessageProfile) 1 else 0
      statement.bindLong(19, isPerMessageProfile.toLong())
    }

    override fun createQuery(): String {
      return "INSERT INTO `Sender` (`id`,`roomOrScopeId`,`accountId`,`displayName`,`avatarKey`,`avatarPath`,`linkedToContacts`,`lastUpdateMs`,`linkedContactId`,`shortName`,`itsMe`,`avatarUrl`,`contactAvatarUrl`,`contactDisplayName`,`isComputedAvatar`,`protocol`,`isNetworkBot`,`isBridgeBot`,`isPerMessageProfile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
  }

  /**
   * Same 19 SET bindings as the insert adapter, followed by the two key values for the WHERE
   * clause.
   */
  private class SenderUpdateAdapter : EntityAdapter<MemberEntity>() {
    override fun bind(statement: DbStatement, entity: MemberEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.roomOrScopeId)
      val accountId = entity.accountId
      if (accountId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, accountId)
      }
      statement.bindText(4, entity.displayName)
      val avatarKey = entity.avatarKey
      if (avatarKey == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, avatarKey)
      }
      val avatarPath = entity.avatarPath
      if (avatarPath == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, avatarPath)
      }
      val linkedToContacts = if (entity.linkedToContacts) 1 else 0
      statement.bindLong(7, linkedToContacts.toLong())
      statement.bindLong(8, entity.lastUpdateMs)
      val linkedContactId = entity.linkedContactId
      if (linkedContactId == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, linkedContactId)
      }
      val shortName = entity.shortName
      if (shortName == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, shortName)
      }
      val itsMe = entity.itsMe
      val itsMeValue = if (itsMe != null) if (itsMe) 1 else 0 else null
      if (itsMeValue == null) {
        statement.bindNull(11)
      } else {
        statement.bindLong(11, itsMeValue.toLong())
      }
      val avatarUrl = entity.avatarUrl
      if (avatarUrl == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, avatarUrl)
      }
      val contactAvatarUrl = entity.contactAvatarUrl
      if (contactAvatarUrl == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, contactAvatarUrl)
      }
      val contactDisplayName = entity.contactDisplayName
      if (contactDisplayName == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, contactDisplayName)
      }
      val isComputedAvatar = entity.isComputedAvatar
      val isComputedAvatarValue = if (isComputedAvatar != null) if (isComputedAvatar) 1 else 0 else null
      if (isComputedAvatarValue == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, isComputedAvatarValue.toLong())
      }
      val protocol = entity.protocol
      if (protocol == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, protocol)
      }
      val isNetworkBot = entity.isNetworkBot
      val isNetworkBotValue = if (isNetworkBot != null) if (isNetworkBot) 1 else 0 else null
      if (isNetworkBotValue == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, isNetworkBotValue.toLong())
      }
      val isBridgeBot = entity.isBridgeBot
      val isBridgeBotValue = if (isBridgeBot != null) if (isBridgeBot) 1 else 0 else null
      if (isBridgeBotValue == null) {
        statement.bindNull(18)
      } else {
        statement.bindLong(18, isBridgeBotValue.toLong())
      }
      val isPerMessageProfile = if (entity.isPerMessageProfile) 1 else 0
      statement.bindLong(19, isPerMessageProfile.toLong())
      // WHERE clause: the row is matched by its primary key (roomOrScopeId, id)
      val keyRoomOrScopeId = entity.roomOrScopeId
      // Must follow the WHERE order, roomOrScopeId before id. Swapped values would not match this
      // row.
      statement.bindText(20, keyRoomOrScopeId)
      val keyId = entity.id
      statement.bindText(21, keyId)
    }

    override fun createQuery(): String {
      return "UPDATE `Sender` SET `id` = ?,`roomOrScopeId` = ?,`accountId` = ?,`displayName` = ?,`avatarKey` = ?,`avatarPath` = ?,`linkedToContacts` = ?,`lastUpdateMs` = ?,`linkedContactId` = ?,`shortName` = ?,`itsMe` = ?,`avatarUrl` = ?,`contactAvatarUrl` = ?,`contactDisplayName` = ?,`isComputedAvatar` = ?,`protocol` = ?,`isNetworkBot` = ?,`isBridgeBot` = ?,`isPerMessageProfile` = ? WHERE `roomOrScopeId` = ? AND `id` = ?"
    }
  }
}
