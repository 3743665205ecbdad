package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderRoomCrossRef
import com.fenlavel.database.persistent.messages.MembershipChangeType
import com.fenlavel.database.persistent.messages.MessageExpiryType
import converters.deserializeList
import converters.serializeList
import kotlinx.coroutines.flow.Flow

/**
 * RoomDao2 over the Rooms table (and the room's senders in SenderRoomCrossRef and Sender), as Room
 * generates it: reads run read-only outside a transaction (performSuspending(db, true, false)),
 * writes inside one ((false, true)), and flows query again on each change of the tables they read.
 */
class RoomDaoImpl(
    private val __db: RoomDatabase,
) : RoomDao2 {
    /** Writes every column of the table, in its declaration order. */
    private class RoomInsertAdapter : EntityInsertAdapter<BeeperRoomEntity>() {
        override fun createQuery(): String =
            "INSERT INTO `Rooms` (`roomId`,`type`,`roomVersion`,`roomCreatorIds`,`title`,`shortTitle`,`isGroupChat`,`senderId`,`avatarKey`,`avatarUrl`,`isComputedTitle`,`otherDMSenderId`,`isComputedAvatar`,`lastUpdateMs`,`relatedChatId`,`protocol`,`bridgebot`,`bridgeStateSender`,`bridgeName`,`isMuted`,`bridgeChannelId`,`heroes`,`memberCount`,`bridgeRoomType`,`isInvite`,`isMessageRequest`,`joinRule`,`featuresId`,`replacedByRoomId`,`bridgeStateTimestamp`,`pendingRoomStateFixupMask`,`accountId`,`loginId`,`isReadOnly`,`locallyCreatedAt`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`,`network__migrated`,`message_expiry_type`,`message_expiry_timer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: BeeperRoomEntity) = bindRoom(statement, entity)
    }

    /** Rewrites every column of the row with the entity's roomId (bound once more for the WHERE). */
    private class RoomUpdateAdapter : EntityDeleteOrUpdateAdapter<BeeperRoomEntity>() {
        override fun createQuery(): String =
            "UPDATE `Rooms` SET `roomId` = ?,`type` = ?,`roomVersion` = ?,`roomCreatorIds` = ?,`title` = ?,`shortTitle` = ?,`isGroupChat` = ?,`senderId` = ?,`avatarKey` = ?,`avatarUrl` = ?,`isComputedTitle` = ?,`otherDMSenderId` = ?,`isComputedAvatar` = ?,`lastUpdateMs` = ?,`relatedChatId` = ?,`protocol` = ?,`bridgebot` = ?,`bridgeStateSender` = ?,`bridgeName` = ?,`isMuted` = ?,`bridgeChannelId` = ?,`heroes` = ?,`memberCount` = ?,`bridgeRoomType` = ?,`isInvite` = ?,`isMessageRequest` = ?,`joinRule` = ?,`featuresId` = ?,`replacedByRoomId` = ?,`bridgeStateTimestamp` = ?,`pendingRoomStateFixupMask` = ?,`accountId` = ?,`loginId` = ?,`isReadOnly` = ?,`locallyCreatedAt` = ?,`network_id` = ?,`network_displayName` = ?,`network_avatarUrl` = ?,`network_externalUrl` = ?,`network__migrated` = ?,`message_expiry_type` = ?,`message_expiry_timer` = ? WHERE `roomId` = ?"

        override fun bind(statement: SQLiteStatement, entity: BeeperRoomEntity) {
            bindRoom(statement, entity)
            statement.bindText(43, entity.roomId)
        }
    }

    /**
     * An upsert rather than a replacement: a stored room is updated in place, so the rows that
     * reference it (power levels, batch tokens) are not deleted by the foreign keys' cascade.
     */
    internal val __upsertAdapterOfBeeperRoomEntity = EntityUpsertAdapter(RoomInsertAdapter(), RoomUpdateAdapter())

    override suspend fun getRoomsWithPendingFixup(): List<String> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT roomId FROM Rooms WHERE (pendingRoomStateFixupMask & ?) != 0").use { _stmt ->
                // Every bit: any pending fixup counts.
                _stmt.bindLong(1, -1L)
                readTexts(_stmt)
            }
        }

    override suspend fun clearRoomFlags(roomId: String, mask: Long) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("UPDATE Rooms SET pendingRoomStateFixupMask = pendingRoomStateFixupMask & ~? WHERE roomId = ?").use { _stmt ->
                _stmt.bindLong(1, mask)
                _stmt.bindText(2, roomId)
                _stmt.step()
            }
        }
    }

    override suspend fun countRoomsFiltered(roomId: String, includeBridgeBots: Boolean): Long =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare(
                """
        SELECT COUNT(*)
        FROM SenderRoomCrossRef
        JOIN Sender ON Sender.id = SenderRoomCrossRef.senderID AND Sender.isPerMessageProfile = 0 AND (Sender.roomOrScopeId = SenderRoomCrossRef.roomId OR Sender.roomOrScopeId = "")
        WHERE SenderRoomCrossRef.roomId = ?
        AND (? = 1 OR Sender.isBridgeBot IS NULL OR Sender.isBridgeBot = 0)
    """,
            ).use { _stmt ->
                _stmt.bindText(1, roomId)
                _stmt.bindLong(2, if (includeBridgeBots) 1L else 0L)
                if (_stmt.step()) _stmt.getLong(0) else 0L
            }
        }

    override suspend fun getRoomCountTotal(): Int =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT COUNT(*) FROM Rooms").use { _stmt -> if (_stmt.step()) _stmt.getLong(0).toInt() else 0 }
        }

    override suspend fun getRoomCountByType(chatId: Int): List<BeeperRoomEntity> =
        performSuspending(__db, true, false) { queryRooms(it, "SELECT * FROM Rooms WHERE relatedChatId == ?", chatId) }

    override suspend fun getRoomCountForLevel(chatId: Int): List<String> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT roomId FROM Rooms WHERE relatedChatId == ?").use { _stmt ->
                _stmt.bindLong(1, chatId.toLong())
                readTexts(_stmt)
            }
        }

    override fun observeRoomCount(chatId: Int): Flow<Int> =
        createFlow(__db, false, arrayOf("Rooms")) { _connection ->
            _connection.prepare("SELECT COUNT(*) FROM Rooms WHERE relatedChatId == ?").use { _stmt ->
                _stmt.bindLong(1, chatId.toLong())
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            }
        }

    override fun observeAllRooms(): Flow<List<BeeperRoomEntity>> =
        createFlow(__db, false, arrayOf("Rooms")) { queryRooms(it, "SELECT * FROM Rooms") }

    override suspend fun getAllRoomEntities(): List<BeeperRoomEntity> =
        performSuspending(__db, true, false) { queryRooms(it, "SELECT * FROM Rooms") }

    override suspend fun getInvitedRooms(): List<BeeperRoomEntity> =
        performSuspending(__db, true, false) { queryRooms(it, "SELECT * FROM Rooms WHERE isInvite = 1") }

    override suspend fun getRoomEntitiesForAccount(accountId: String): List<BeeperRoomEntity> =
        performSuspending(__db, true, false) { queryRooms(it, "SELECT * FROM Rooms WHERE accountId = ?", accountId) }

    override suspend fun getRoomEntity(roomId: String): BeeperRoomEntity? =
        performSuspending(__db, true, false) { queryRooms(it, "SELECT * FROM Rooms WHERE roomId = ?", roomId).firstOrNull() }

    override suspend fun getRoomsByChatAndAccount(otherDMSenderId: String, accountId: String?): List<BeeperRoomEntity> =
        performSuspending(__db, true, false) {
            queryRooms(it, "SELECT * FROM Rooms where otherDMSenderId = ? AND (accountId = ? OR ? IS NULL)", otherDMSenderId, accountId, accountId)
        }

    override fun observeRoomById(roomId: String): Flow<BeeperRoomEntity?> =
        createFlow(__db, false, arrayOf("Rooms")) { queryRooms(it, "SELECT * FROM Rooms WHERE roomId = ?", roomId).firstOrNull() }

    override suspend fun getRelatedChatRoomCounts(ids: List<Int>): List<RoomDao2.RelatedChatRoomCount> {
        val _sql = StringBuilder("SELECT relatedChatId, COUNT(*) FROM Rooms WHERE relatedChatId IN (")
        appendPlaceholders(_sql, ids.size)
        _sql.append(") GROUP BY relatedChatId")
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql.toString()).use { _stmt ->
                ids.forEachIndexed { index, id -> _stmt.bindLong(index + 1, id.toLong()) }
                buildList {
                    while (_stmt.step()) add(RoomDao2.RelatedChatRoomCount(_stmt.getLong(0).toInt(), _stmt.getLong(1).toInt()))
                }
            }
        }
    }

    override suspend fun getRoomForChat(chatId: Int): BeeperRoomEntity? =
        performSuspending(__db, true, false) { queryRooms(it, "SELECT * FROM Rooms WHERE relatedChatId == ?", chatId).firstOrNull() }

    override suspend fun hasRoom(roomId: String): Boolean =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT EXISTS(SELECT 1 FROM Rooms WHERE roomId = ?)").use { _stmt ->
                _stmt.bindText(1, roomId)
                _stmt.step() && _stmt.getLong(0) != 0L
            }
        }

    override suspend fun isRoomReplaced(roomId: String): Boolean =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT EXISTS(SELECT 1 FROM Rooms WHERE roomId = ? AND replacedByRoomId IS NOT NULL)").use { _stmt ->
                _stmt.bindText(1, roomId)
                _stmt.step() && _stmt.getLong(0) != 0L
            }
        }

    override fun observeRoomNames(roomIds: List<String>): Flow<List<String>> =
        createFlow(__db, false, arrayOf("Rooms")) { _connection ->
            _connection.prepare(inList("SELECT title FROM Rooms WHERE title IS NOT NULL AND roomId IN (", roomIds.size, ")")).use { _stmt ->
                bindTexts(_stmt, roomIds)
                readTexts(_stmt)
            }
        }

    override suspend fun insertRoom(room: BeeperRoomEntity): Long =
        performSuspending(__db, false, true) { __upsertAdapterOfBeeperRoomEntity.upsertAndReturnId(it, room) }

    override suspend fun insertRoomEntities(rooms: List<BeeperRoomEntity>) {
        performSuspending(__db, false, true) { __upsertAdapterOfBeeperRoomEntity.upsert(it, rooms) }
    }

    override suspend fun deleteRoomsForAccount(accountId: String) = update("DELETE FROM Rooms WHERE accountId = ?", listOf(accountId))

    override suspend fun deleteRoomsByIds(roomIds: List<String>) =
        update(inList("DELETE FROM Rooms WHERE roomId IN (", roomIds.size, ")"), roomIds)

    override suspend fun deleteRoomById(roomId: String) = update("DELETE FROM Rooms WHERE roomId = ?", listOf(roomId))

    override suspend fun deleteRoom(roomId: String) = update("DELETE FROM Rooms WHERE roomId = ?", listOf(roomId))

    override suspend fun deleteRooms(roomIds: List<String>) =
        update(inList("DELETE FROM Rooms WHERE roomId IN (", roomIds.size, ")"), roomIds)

    override suspend fun deleteRoomMembers(roomId: String) = update("DELETE FROM SenderRoomCrossRef WHERE roomId = ?", listOf(roomId))

    // The membership type is stored by name, as observeRoomsForChat reads it.
    override suspend fun insertRoomMember(member: SenderRoomCrossRef): Long = performSuspending(__db, false, true) { _connection ->
        _connection.prepare("INSERT OR REPLACE INTO SenderRoomCrossRef (senderId, roomId, joinedAt, membershipType) VALUES (?, ?, ?, ?)").use { _stmt ->
            bindArgs(_stmt, listOf(member.senderId, member.roomId, member.joinedAt, member.membershipType.name))
            _stmt.step()
        }
        _connection.prepare("SELECT last_insert_rowid()").use { if (it.step()) it.getLong(0) else -1L }
    }

    override suspend fun deleteSenderRoomCrossRef(senderId: String, roomId: String) =
        update("DELETE FROM SenderRoomCrossRef WHERE senderId = ? AND roomId = ?", listOf(senderId, roomId))

    override suspend fun deleteAllRooms() = update("DELETE FROM Rooms", emptyList())

    override suspend fun deleteRoomsWithoutAccount() = update("DELETE FROM Rooms WHERE accountId IS NULL", emptyList())

    override suspend fun updateRoomVersion(chatId: Int, roomId: String) =
        update("UPDATE Rooms SET relatedChatId = ? WHERE roomId = ?", listOf(chatId, roomId))

    override suspend fun updateRoomTitles(roomId: String, updatedTitle: String, updatedShortTitle: String) =
        update("UPDATE Rooms SET title = ?, shortTitle = ? WHERE roomId = ?", listOf(updatedTitle, updatedShortTitle, roomId))

    override suspend fun updateRoomHeroes(roomId: String, heroes: List<String>) =
        update("UPDATE Rooms SET heroes = ? WHERE roomId = ?", listOf(serializeList(heroes), roomId))

    override suspend fun updateRoomName(roomId: String, title: String, isComputedTitle: Boolean) =
        update("UPDATE Rooms SET title = ?, isComputedTitle = ? WHERE roomId = ?", listOf(title, isComputedTitle, roomId))

    override suspend fun updateRoomReplacement(oldRoomId: String, newRoomId: String) =
        update("UPDATE Rooms SET replacedByRoomId = ? WHERE roomId = ?", listOf(newRoomId, oldRoomId))

    override suspend fun updateRoomTimestamp(roomId: String) =
        update("UPDATE Rooms SET lastUpdateMs = ? WHERE roomId = ?", listOf(System.currentTimeMillis(), roomId))

    override suspend fun updateRoomStates(roomIds: List<String>): List<BeeperRoomEntity> =
        performSuspending(__db, true, false) { queryRooms(it, inList("SELECT * FROM Rooms WHERE roomId IN (", roomIds.size, ")"), *roomIds.toTypedArray()) }

    override suspend fun getAllChatIds(): List<Int> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT DISTINCT relatedChatId FROM Rooms WHERE relatedChatId IS NOT NULL").use { _stmt ->
                buildList { while (_stmt.step()) add(_stmt.getLong(0).toInt()) }
            }
        }

    override suspend fun getRoomIdsForChats(chatIds: List<String>): List<String> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare(inList("SELECT roomId FROM Rooms WHERE relatedChatId IN (", chatIds.size, ")")).use { _stmt ->
                // Ids given as text compare as numbers: the column has INTEGER affinity.
                bindTexts(_stmt, chatIds)
                readTexts(_stmt)
            }
        }

    override suspend fun getRoomIdsByAccount(accountId: String): List<String> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT roomId FROM Rooms WHERE accountId = ?").use { _stmt ->
                _stmt.bindText(1, accountId)
                readTexts(_stmt)
            }
        }

    override suspend fun getRoomsByBridgeAndAccount(bridgebot: String, accountId: String): List<BeeperRoomEntity> =
        performSuspending(__db, true, false) { queryRooms(it, "SELECT * FROM Rooms WHERE bridgebot = ? AND accountId = ?", bridgebot, accountId) }

    override suspend fun getRoomsForBridge(bridgeName: String): List<BeeperRoomEntity> =
        performSuspending(__db, true, false) { queryRooms(it, "SELECT * FROM Rooms WHERE bridgeName = ?", bridgeName) }

    override suspend fun getRoomIdsWithoutAccountId(senderId: String): List<String> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT roomId FROM Rooms WHERE senderId = ? AND accountId IS NULL").use { _stmt ->
                _stmt.bindText(1, senderId)
                readTexts(_stmt)
            }
        }

    override fun observeRoomsByLevel(level: Int): Flow<List<BeeperRoomEntity>> =
        createFlow(__db, false, arrayOf("Rooms")) { queryRooms(it, "SELECT * FROM Rooms WHERE relatedChatId == ?", level) }

    override suspend fun getMembersForRooms(roomIds: List<String>): List<MemberEntity> {
        val _sql = inList(
            "SELECT DISTINCT Sender.* FROM Sender INNER JOIN SenderRoomCrossRef ON Sender.id = SenderRoomCrossRef.senderId AND Sender.isPerMessageProfile = 0 AND (Sender.roomOrScopeId = SenderRoomCrossRef.roomId OR Sender.roomOrScopeId = \"\") WHERE SenderRoomCrossRef.roomId IN (",
            roomIds.size,
            ")",
        )
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                bindTexts(_stmt, roomIds)
                val c = IntArray(SENDER_COLUMNS.size) { getColumnIndexOrThrow(_stmt, SENDER_COLUMNS[it]) }
                buildList {
                    while (_stmt.step()) add(readMember(_stmt, c))
                }
            }
        }
    }

    override fun observeRoomsByFlags(includeWhatsapp: Boolean, includeTelegram: Boolean): Flow<List<BridgeSpace>> =
        createFlow(__db, false, arrayOf("Rooms"), RoomNetworkSummaryQuery(includeWhatsapp, includeTelegram))

    override fun observeRoomsBySpaceFlags(isSpace: Boolean, isInRoot: Boolean): Flow<List<BeeperRoomEntity>> =
        createFlow(__db, false, arrayOf("Rooms", "MatrixSpaceChild")) {
            queryRooms(it, "SELECT * FROM Rooms WHERE (type IS 'm.space') = ? AND (roomId NOT IN (SELECT childRoomId FROM MatrixSpaceChild)) = ?", isSpace, isInRoot)
        }

    override suspend fun getRoomSenders(roomId: String): List<String> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT senderId FROM SenderRoomCrossRef WHERE roomId = ?").use { _stmt ->
                _stmt.bindText(1, roomId)
                readTexts(_stmt)
            }
        }

    override fun observeRoomsByIds(roomIds: List<String>): Flow<List<BeeperRoomEntity>> =
        createFlow(__db, false, arrayOf("Rooms")) {
            queryRooms(it, inList("SELECT * FROM Rooms WHERE roomId IN (", roomIds.size, ")"), *roomIds.toTypedArray())
        }

    override fun observeRoomsForAccount(accountId: String): Flow<List<BeeperRoomEntity>> =
        createFlow(__db, false, arrayOf("Rooms")) { queryRooms(it, "SELECT * FROM Rooms WHERE accountId = ?", accountId) }

    override suspend fun getAllRoomNames(): List<String> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT title FROM Rooms WHERE title IS NOT NULL").use { readTexts(it) }
        }

    override suspend fun getAllRoomIds(): List<String> =
        performSuspending(__db, true, false) { _connection -> _connection.prepare("SELECT roomId FROM Rooms").use { readTexts(it) } }

    override suspend fun deleteRoomsByChat(chatId: Int) = update("DELETE FROM Rooms WHERE relatedChatId = ?", listOf(chatId))

    override suspend fun getRoomsWithoutAvatar(): List<BeeperRoomEntity> =
        performSuspending(__db, true, false) { queryRooms(it, "SELECT * FROM Rooms WHERE avatarUrl IS NULL") }

    override suspend fun getRoomsWithoutFeatures(): List<BeeperRoomEntity> =
        performSuspending(__db, true, false) { queryRooms(it, "SELECT * FROM Rooms WHERE featuresId IS NULL") }

    override suspend fun getReplacedRoomIds(replacingRoomIds: List<String>): List<String> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare(inList("SELECT roomId FROM Rooms WHERE replacedByRoomId IN (", replacingRoomIds.size, ")")).use { _stmt ->
                bindTexts(_stmt, replacingRoomIds)
                readTexts(_stmt)
            }
        }

    override suspend fun getRoomsMissingSpaceLabel(): List<String> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT roomId FROM Rooms WHERE type = ? AND roomId NOT IN (SELECT roomId FROM SpaceLabel)").use { _stmt ->
                _stmt.bindText(1, "m.space")
                readTexts(_stmt)
            }
        }

    override suspend fun getDmRoomIds(): List<String> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT roomId FROM Rooms WHERE isGroupChat = ?").use { _stmt ->
                _stmt.bindLong(1, 0L)
                readTexts(_stmt)
            }
        }

    override fun observeRoomsForChat(roomId: String): Flow<List<RoomDao2.RoomMember>> =
        createFlow(__db, false, arrayOf("Sender", "SenderRoomCrossRef")) { _connection ->
            _connection.prepare(
                "SELECT Sender.*, SenderRoomCrossRef.membershipType FROM Sender\n        INNER JOIN SenderRoomCrossRef ON Sender.id = SenderRoomCrossRef.senderId AND Sender.isPerMessageProfile = 0 AND (Sender.roomOrScopeId = SenderRoomCrossRef.roomId OR Sender.roomOrScopeId = \"\")\n        WHERE SenderRoomCrossRef.roomId = ?\n        AND (Sender.isBridgeBot IS NULL OR Sender.isBridgeBot = 0)\n    ",
            ).use { _stmt ->
                _stmt.bindText(1, roomId)
                val c = IntArray(SENDER_COLUMNS.size) { getColumnIndexOrThrow(_stmt, SENDER_COLUMNS[it]) }
                val membershipType = getColumnIndexOrThrow(_stmt, "membershipType")
                buildList {
                    // The membership type is stored as the constant's name.
                    while (_stmt.step()) add(RoomDao2.RoomMember(readMember(_stmt, c), MembershipChangeType.valueOf(_stmt.getText(membershipType))))
                }
            }
        }

    /** Runs one write statement with [args] bound in order (text, numbers, booleans as 1/0, null). */
    private suspend fun update(sql: String, args: List<Any?>) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare(sql).use { _stmt ->
                bindArgs(_stmt, args)
                _stmt.step()
            }
        }
    }

    companion object {
        /** The Sender table's columns, in its order (as MemberEntity takes them). */
        internal val SENDER_COLUMNS = arrayOf(
            "id", "roomOrScopeId", "accountId", "displayName", "avatarKey", "avatarPath", "linkedToContacts",
            "lastUpdateMs", "linkedContactId", "shortName", "itsMe", "avatarUrl", "contactAvatarUrl",
            "contactDisplayName", "isComputedAvatar", "protocol", "isNetworkBot", "isBridgeBot", "isPerMessageProfile",
        )

        /** message_expiry_type holds the enum constant's name. */
        @JvmStatic
        fun stringToMessageExpiryType(_value: String): MessageExpiryType = when (_value) {
            "AFTER_READ" -> MessageExpiryType.AFTER_READ
            "AFTER_SEND" -> MessageExpiryType.AFTER_SEND
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
        }

        private fun bindRoom(statement: SQLiteStatement, entity: BeeperRoomEntity) {
            val network = entity.network
            val expiry = entity.expiry
            bindArgs(
                statement,
                listOf(
                    entity.roomId, entity.type, entity.roomVersion, serializeList(entity.roomCreatorIds), entity.title,
                    entity.shortTitle, entity.isGroupChat, entity.senderId, entity.avatarKey, entity.avatarUrl,
                    entity.isComputedTitle, entity.otherDMSenderId, entity.isComputedAvatar, entity.lastUpdateMs,
                    entity.relatedChatId, entity.protocol, entity.bridgebot, entity.bridgeStateSender, entity.bridgeName,
                    entity.isMuted, entity.bridgeChannelId, serializeList(entity.heroes), entity.memberCount,
                    entity.bridgeRoomType, entity.isInvite, entity.isMessageRequest, entity.joinRule, entity.featuresId,
                    entity.replacedByRoomId, entity.bridgeStateTimestamp, entity.pendingRoomStateFixupMask,
                    entity.accountId, entity.loginId, entity.isReadOnly, entity.locallyCreatedAt,
                    network?.id, network?.displayName, network?.avatarUrl, network?.externalUrl, network?.index,
                    expiry?.type?.name, expiry?.timer,
                ),
            )
        }

        private fun bindArgs(statement: SQLiteStatement, args: List<Any?>) {
            args.forEachIndexed { index, value ->
                when (value) {
                    null -> statement.bindNull(index + 1)
                    is String -> statement.bindText(index + 1, value)
                    is Boolean -> statement.bindLong(index + 1, if (value) 1L else 0L)
                    is Number -> statement.bindLong(index + 1, value.toLong())
                    else -> throw IllegalArgumentException("No binding for ${value::class}")
                }
            }
        }

        private fun bindTexts(statement: SQLiteStatement, values: List<String>) =
            values.forEachIndexed { index, value -> statement.bindText(index + 1, value) }

        private fun inList(head: String, count: Int, tail: String): String {
            val _stringBuilder = StringBuilder(head)
            appendPlaceholders(_stringBuilder, count)
            return _stringBuilder.append(tail).toString()
        }

        private fun readTexts(statement: SQLiteStatement): List<String> =
            buildList { while (statement.step()) if (!statement.isNull(0)) add(statement.getText(0)) }

        private fun textOrNull(statement: SQLiteStatement, index: Int): String? =
            if (statement.isNull(index)) null else statement.getText(index)

        private fun boolOrNull(statement: SQLiteStatement, index: Int): Boolean? =
            if (statement.isNull(index)) null else statement.getLong(index) != 0L

        private fun longOrNull(statement: SQLiteStatement, index: Int): Long? =
            if (statement.isNull(index)) null else statement.getLong(index)

        /** The entity takes the Sender columns ([c]: their indexes) in the table's order. */
        internal fun readMember(_stmt: SQLiteStatement, c: IntArray): MemberEntity =
            MemberEntity(
                _stmt.getText(c[0]), _stmt.getText(c[1]), textOrNull(_stmt, c[2]), _stmt.getText(c[3]),
                textOrNull(_stmt, c[4]), textOrNull(_stmt, c[5]), _stmt.getLong(c[6]) != 0L, _stmt.getLong(c[7]),
                textOrNull(_stmt, c[8]), textOrNull(_stmt, c[9]), boolOrNull(_stmt, c[10]), textOrNull(_stmt, c[11]),
                textOrNull(_stmt, c[12]), textOrNull(_stmt, c[13]), boolOrNull(_stmt, c[14]), textOrNull(_stmt, c[15]),
                boolOrNull(_stmt, c[16]), boolOrNull(_stmt, c[17]), _stmt.getLong(c[18]) != 0L,
            )

        /** Rooms rows of [sql] (which selects all of the table's columns), [args] bound in order. */
        internal fun queryRooms(connection: SQLiteConnection, sql: String, vararg args: Any?): List<BeeperRoomEntity> =
            connection.prepare(sql).use { _stmt ->
                bindArgs(_stmt, args.toList())
                val c = { name: String -> getColumnIndexOrThrow(_stmt, name) }
                val roomId = c("roomId"); val type = c("type"); val roomVersion = c("roomVersion")
                val roomCreatorIds = c("roomCreatorIds"); val title = c("title"); val shortTitle = c("shortTitle")
                val isGroupChat = c("isGroupChat"); val senderId = c("senderId"); val avatarKey = c("avatarKey")
                val avatarUrl = c("avatarUrl"); val isComputedTitle = c("isComputedTitle")
                val otherDMSenderId = c("otherDMSenderId"); val isComputedAvatar = c("isComputedAvatar")
                val lastUpdateMs = c("lastUpdateMs"); val relatedChatId = c("relatedChatId"); val protocol = c("protocol")
                val bridgebot = c("bridgebot"); val bridgeStateSender = c("bridgeStateSender"); val bridgeName = c("bridgeName")
                val isMuted = c("isMuted"); val bridgeChannelId = c("bridgeChannelId"); val heroes = c("heroes")
                val memberCount = c("memberCount"); val bridgeRoomType = c("bridgeRoomType"); val isInvite = c("isInvite")
                val isMessageRequest = c("isMessageRequest"); val joinRule = c("joinRule"); val featuresId = c("featuresId")
                val replacedByRoomId = c("replacedByRoomId"); val bridgeStateTimestamp = c("bridgeStateTimestamp")
                val pendingRoomStateFixupMask = c("pendingRoomStateFixupMask"); val accountId = c("accountId")
                val loginId = c("loginId"); val isReadOnly = c("isReadOnly"); val locallyCreatedAt = c("locallyCreatedAt")
                val networkColumns = arrayOf("network_id", "network_displayName", "network_avatarUrl", "network_externalUrl", "network__migrated").map(c)
                val expiryType = c("message_expiry_type"); val expiryTimer = c("message_expiry_timer")
                buildList {
                    while (_stmt.step()) {
                        // The embedded network and expiry are null only when all of their columns are.
                        val network = if (networkColumns.all { _stmt.isNull(it) }) null else NetworkInfo2(
                            _stmt.getText(networkColumns[0]), textOrNull(_stmt, networkColumns[1]), textOrNull(_stmt, networkColumns[2]),
                            textOrNull(_stmt, networkColumns[3]), _stmt.getLong(networkColumns[4]).toInt(),
                        )
                        val expiry = if (_stmt.isNull(expiryType) && _stmt.isNull(expiryTimer)) null else RoomMessageExpiryEntity(
                            stringToMessageExpiryType(_stmt.getText(expiryType)), _stmt.getLong(expiryTimer),
                        )
                        add(
                            BeeperRoomEntity(
                                roomId = _stmt.getText(roomId),
                                type = textOrNull(_stmt, type),
                                roomVersion = textOrNull(_stmt, roomVersion),
                                roomCreatorIds = deserializeList<String>(textOrNull(_stmt, roomCreatorIds)) ?: emptyList(),
                                title = textOrNull(_stmt, title),
                                shortTitle = textOrNull(_stmt, shortTitle),
                                isGroupChat = boolOrNull(_stmt, isGroupChat),
                                senderId = textOrNull(_stmt, senderId),
                                avatarKey = textOrNull(_stmt, avatarKey),
                                avatarUrl = textOrNull(_stmt, avatarUrl),
                                isComputedTitle = _stmt.getLong(isComputedTitle) != 0L,
                                otherDMSenderId = textOrNull(_stmt, otherDMSenderId),
                                isComputedAvatar = _stmt.getLong(isComputedAvatar) != 0L,
                                lastUpdateMs = _stmt.getLong(lastUpdateMs),
                                relatedChatId = longOrNull(_stmt, relatedChatId)?.toInt(),
                                protocol = textOrNull(_stmt, protocol),
                                bridgebot = textOrNull(_stmt, bridgebot),
                                bridgeStateSender = textOrNull(_stmt, bridgeStateSender),
                                bridgeName = textOrNull(_stmt, bridgeName),
                                isMuted = boolOrNull(_stmt, isMuted),
                                bridgeChannelId = textOrNull(_stmt, bridgeChannelId),
                                heroes = deserializeList<String>(textOrNull(_stmt, heroes)),
                                memberCount = longOrNull(_stmt, memberCount),
                                bridgeRoomType = textOrNull(_stmt, bridgeRoomType),
                                isInvite = _stmt.getLong(isInvite) != 0L,
                                isMessageRequest = _stmt.getLong(isMessageRequest) != 0L,
                                joinRule = textOrNull(_stmt, joinRule),
                                featuresId = textOrNull(_stmt, featuresId),
                                replacedByRoomId = textOrNull(_stmt, replacedByRoomId),
                                bridgeStateTimestamp = _stmt.getLong(bridgeStateTimestamp),
                                pendingRoomStateFixupMask = _stmt.getLong(pendingRoomStateFixupMask),
                                accountId = textOrNull(_stmt, accountId),
                                loginId = textOrNull(_stmt, loginId),
                                network = network,
                                expiry = expiry,
                                isReadOnly = _stmt.getLong(isReadOnly) != 0L,
                                locallyCreatedAt = _stmt.getLong(locallyCreatedAt),
                            )
                        )
                    }
                }
            }
    }
}
