/*
 * Runs one of six operations against an id, chosen by the integer type. Type 0 maps a message
 * search tuple to an attachment result. Every other type treats the invoke argument as a
 * SQLiteConnection, prepares one SQL statement, binds id as its only parameter, steps it and
 * closes it. Read branches return a nullable AlwaysNotifyEntity, a list of BeeperRoomEntity or a
 * nullable Int. Type 4 returns Unit, and the fallback branch returns the value of its last call.
 * The instance holds only id and type, and the connection is never closed here, so it stays with
 * the caller.
 */
package com.fenlavel.chat.booper.search.viewmodel

import androidx.sqlite.SQLiteConnection
import android.content.Context
import app.search.attachments.toAttachmentResult
import com.fenlavel.database.persistent.chat.AlwaysNotifyEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixRoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.database.persistent.messages.MessageSearchResultTupleWithFullMessage
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.coroutines.g0_2
import app.media.util.StringResources
import app.util.InteropUtils

/**
 * Runs the mapping or database query selected by [type] for [id].
 */
class RoomQueryFunction(
    val id: String,
    val type: Int,
) : (Any?) -> Any? {

    /**
     * Always selects type 2, so invoking this instance lists the child spaces of the room whose id
     * is given; only id is kept.
     */
    constructor(id: String, dao: MatrixRoomDaoImpl) : this(id, 2)

    /**
     * The argument must match the branch: a MessageSearchResultTupleWithFullMessage for type 0 and
     * a SQLiteConnection for every other type. Otherwise the as cast throws instead of yielding
     * null. Each SQL branch closes its statement in finally, so a throw while binding, stepping or
     * reading still releases it.
     */
    override fun invoke(connection: Any?): Any? = when (type) {
        0 -> {
            val usingM = connection as MessageSearchResultTupleWithFullMessage
            // Type 0 does no database work; it passes the tuple and id (the query) to the mapper,
            // with the application context (the location fallback's string) from Koin.
            usingM.toAttachmentResult(id, org.koin.mp.KoinPlatform.getKoin().get<Context>())
        }

        // Type 1 fetches the AlwaysNotifyEntity row whose id equals id, giving that entity or null
        // when none exists.
        1 -> {
            val connection = connection as SQLiteConnection
            // limit 1 caps the result at one row, so a single step call below decides between
            // entity and null.
            val _sql = "select * from AlwaysNotifyEntity where id = ? limit 1"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                // SQLite parameters are numbered from 1, so index 1 fills the only ? placeholder;
                // the other SQL branches bind id the same way.
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId = db_2.G(_stmt, "id")
                val _result: AlwaysNotifyEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    // The id column is read without an isNull check, so it is treated as never
                    // NULL.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    _result = AlwaysNotifyEntity(
                        id = _tmpId,
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                // Runs whether the read succeeded or threw, and after the result expression has
                // been evaluated.
                _stmt.close()
            }
        }

        // Type 2 lists the live child spaces of the space whose roomId is id. The subquery gathers
        // childRoomId values from MatrixSpaceChild rows with parentRoomId equal to id and
        // isDeleted 0. The outer query keeps only Rooms rows with one of those ids and type
        // m.space.
        2 -> {
            val connection = connection as SQLiteConnection
            // For example, if parent P has children A (type m.space), B (an ordinary room) and C
            // (m.space but isDeleted 1), only A's Rooms row is returned. A parent with no matching
            // children gives an empty list, not null.
            val _sql = "SELECT * FROM Rooms WHERE type = 'm.space' AND roomId IN (SELECT childRoomId FROM MatrixSpaceChild WHERE parentRoomId = ? AND isDeleted = 0)"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, id)
                // Each name lookup here pairs a column name with the value later given to the
                // statement getters for that field. All of them run once per query, before the row
                // loop, not once per row.
                val _columnIndexOfRoomId = db_2.G(_stmt, "roomId")
                val _columnIndexOfType = db_2.G(_stmt, "type")
                val _columnIndexOfRoomVersion = db_2.G(_stmt, "roomVersion")
                val _columnIndexOfRoomCreatorIds = db_2.G(_stmt, "roomCreatorIds")
                val _columnIndexOfTitle = db_2.G(_stmt, "title")
                val _columnIndexOfShortTitle = db_2.G(_stmt, "shortTitle")
                val _columnIndexOfIsGroupChat = db_2.G(_stmt, "isGroupChat")
                val _columnIndexOfSenderId = db_2.G(_stmt, "senderId")
                val _columnIndexOfAvatarKey = db_2.G(_stmt, "avatarKey")
                val _columnIndexOfAvatarUrl = db_2.G(_stmt, "avatarUrl")
                val _columnIndexOfIsComputedTitle = db_2.G(_stmt, "isComputedTitle")
                val _columnIndexOfOtherDMSenderId = db_2.G(_stmt, "otherDMSenderId")
                val _columnIndexOfIsComputedAvatar = db_2.G(_stmt, "isComputedAvatar")
                val _columnIndexOfLastUpdateMs = db_2.G(_stmt, "lastUpdateMs")
                val _columnIndexOfRelatedChatId = db_2.G(_stmt, "relatedChatId")
                val _columnIndexOfProtocol = db_2.G(_stmt, "protocol")
                val _columnIndexOfBridgebot = db_2.G(_stmt, "bridgebot")
                val _columnIndexOfBridgeStateSender = db_2.G(_stmt, "bridgeStateSender")
                val _columnIndexOfBridgeName = db_2.G(_stmt, "bridgeName")
                val _columnIndexOfIsMuted = db_2.G(_stmt, "isMuted")
                val _columnIndexOfBridgeChannelId = db_2.G(_stmt, "bridgeChannelId")
                val _columnIndexOfHeroes = db_2.G(_stmt, "heroes")
                val _columnIndexOfMemberCount = db_2.G(_stmt, "memberCount")
                val _columnIndexOfBridgeRoomType = db_2.G(_stmt, "bridgeRoomType")
                val _columnIndexOfIsInvite = db_2.G(_stmt, "isInvite")
                val _columnIndexOfIsMessageRequest = db_2.G(_stmt, "isMessageRequest")
                val _columnIndexOfJoinRule = db_2.G(_stmt, "joinRule")
                val _columnIndexOfFeaturesId = db_2.G(_stmt, "featuresId")
                val _columnIndexOfReplacedByRoomId = db_2.G(_stmt, "replacedByRoomId")
                val _columnIndexOfBridgeStateTimestamp = db_2.G(_stmt, "bridgeStateTimestamp")
                val _columnIndexOfPendingRoomStateFixupMask = db_2.G(_stmt, "pendingRoomStateFixupMask")
                val _columnIndexOfAccountId = db_2.G(_stmt, "accountId")
                val _columnIndexOfLoginId = db_2.G(_stmt, "loginId")
                val _columnIndexOfIsReadOnly = db_2.G(_stmt, "isReadOnly")
                val _columnIndexOfLocallyCreatedAt = db_2.G(_stmt, "locallyCreatedAt")
                val _columnIndexOfNetworkId = db_2.G(_stmt, "network_id")
                val _columnIndexOfNetworkDisplayName = db_2.G(_stmt, "network_displayName")
                val _columnIndexOfNetworkAvatarUrl = db_2.G(_stmt, "network_avatarUrl")
                val _columnIndexOfNetworkExternalUrl = db_2.G(_stmt, "network_externalUrl")
                val _columnIndexOfNetworkMigrated = db_2.G(_stmt, "network__migrated")
                val _columnIndexOfMessageExpiryType = db_2.G(_stmt, "message_expiry_type")
                val _columnIndexOfMessageExpiryTimer = db_2.G(_stmt, "message_expiry_timer")
                // Rows are appended in the order step yields them; with no ORDER BY in the SQL,
                // SQLite does not guarantee that order.
                val _result = mutableListOf<BeeperRoomEntity>()
                // Loops until step returns false; each true step turns the current row into
                // exactly one BeeperRoomEntity.
                while (true) {
                    if (_stmt.step()) {
                        val _item: BeeperRoomEntity
                        val _tmpRoomId: String
                        // roomId is read without an isNull check, so the column is treated as
                        // never NULL.
                        _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
                        // Nullable text columns follow one pattern: isNull is checked first, so
                        // SQL NULL becomes Kotlin null rather than being read as text.
                        val _tmpType: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getText(_columnIndexOfType)
                        }
                        val _tmpRoomVersion: String?
                        if (_stmt.isNull(_columnIndexOfRoomVersion)) {
                            _tmpRoomVersion = null
                        } else {
                            _tmpRoomVersion = _stmt.getText(_columnIndexOfRoomVersion)
                        }
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfRoomCreatorIds)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfRoomCreatorIds)
                        }
                        // The raw text, null included, goes to InteropUtils.deserializeList. The
                        // result is later cast to List<String>? and passed through orEmpty, so a
                        // null there becomes an empty list.
                        val roomCreatorIds = InteropUtils.deserializeList(_tmp)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpShortTitle: String?
                        if (_stmt.isNull(_columnIndexOfShortTitle)) {
                            _tmpShortTitle = null
                        } else {
                            _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle)
                        }
                        val _tmpIsGroupChat: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_columnIndexOfIsGroupChat)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfIsGroupChat).toInt()
                        }
                        // Nullable flag stored as an integer: NULL stays null, 0 gives false and
                        // any other value gives true, so 1 and 2 both give true.
                        _tmpIsGroupChat = _tmp_1?.let { it != 0 }
                        val _tmpSenderId: String?
                        if (_stmt.isNull(_columnIndexOfSenderId)) {
                            _tmpSenderId = null
                        } else {
                            _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
                        }
                        val _tmpAvatarKey: String?
                        if (_stmt.isNull(_columnIndexOfAvatarKey)) {
                            _tmpAvatarKey = null
                        } else {
                            _tmpAvatarKey = _stmt.getText(_columnIndexOfAvatarKey)
                        }
                        val _tmpAvatarUrl: String?
                        if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null
                        } else {
                            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                        }
                        val _tmpIsComputedTitle: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt()
                        // isComputedTitle has no isNull check, so it is a required flag: the
                        // stored integer is narrowed to Int and only 0 gives false.
                        _tmpIsComputedTitle = _tmp_2 != 0
                        val _tmpOtherDMSenderId: String?
                        if (_stmt.isNull(_columnIndexOfOtherDMSenderId)) {
                            _tmpOtherDMSenderId = null
                        } else {
                            _tmpOtherDMSenderId = _stmt.getText(_columnIndexOfOtherDMSenderId)
                        }
                        val _tmpIsComputedAvatar: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsComputedAvatar).toInt()
                        _tmpIsComputedAvatar = _tmp_3 != 0
                        val _tmpLastUpdateMs: Long
                        // Kept as a full Long, with no narrowing and no null check.
                        _tmpLastUpdateMs = _stmt.getLong(_columnIndexOfLastUpdateMs)
                        val _tmpRelatedChatId: Int?
                        if (_stmt.isNull(_columnIndexOfRelatedChatId)) {
                            _tmpRelatedChatId = null
                        } else {
                            // Narrowed with toInt, which keeps only the low 32 bits: a stored 5
                            // stays 5, and a stored 4294967301 also becomes 5.
                            _tmpRelatedChatId = _stmt.getLong(_columnIndexOfRelatedChatId).toInt()
                        }
                        val _tmpProtocol: String?
                        if (_stmt.isNull(_columnIndexOfProtocol)) {
                            _tmpProtocol = null
                        } else {
                            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
                        }
                        val _tmpBridgebot: String?
                        if (_stmt.isNull(_columnIndexOfBridgebot)) {
                            _tmpBridgebot = null
                        } else {
                            _tmpBridgebot = _stmt.getText(_columnIndexOfBridgebot)
                        }
                        val _tmpBridgeStateSender: String?
                        if (_stmt.isNull(_columnIndexOfBridgeStateSender)) {
                            _tmpBridgeStateSender = null
                        } else {
                            _tmpBridgeStateSender = _stmt.getText(_columnIndexOfBridgeStateSender)
                        }
                        val _tmpBridgeName: String?
                        if (_stmt.isNull(_columnIndexOfBridgeName)) {
                            _tmpBridgeName = null
                        } else {
                            _tmpBridgeName = _stmt.getText(_columnIndexOfBridgeName)
                        }
                        val _tmpIsMuted: Boolean?
                        val _tmp_4: Int?
                        if (_stmt.isNull(_columnIndexOfIsMuted)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
                        }
                        _tmpIsMuted = _tmp_4?.let { it != 0 }
                        val _tmpBridgeChannelId: String?
                        if (_stmt.isNull(_columnIndexOfBridgeChannelId)) {
                            _tmpBridgeChannelId = null
                        } else {
                            _tmpBridgeChannelId = _stmt.getText(_columnIndexOfBridgeChannelId)
                        }
                        val _tmp_5: String?
                        if (_stmt.isNull(_columnIndexOfHeroes)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getText(_columnIndexOfHeroes)
                        }
                        val _tmpHeroes: List<String>?
                        _tmpHeroes = _tmp_5?.let { StringResources.parseList(it) }
                        val _tmpMemberCount: Long?
                        if (_stmt.isNull(_columnIndexOfMemberCount)) {
                            _tmpMemberCount = null
                        } else {
                            // Unlike the flags, memberCount keeps the full Long width.
                            _tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount)
                        }
                        val _tmpBridgeRoomType: String?
                        if (_stmt.isNull(_columnIndexOfBridgeRoomType)) {
                            _tmpBridgeRoomType = null
                        } else {
                            _tmpBridgeRoomType = _stmt.getText(_columnIndexOfBridgeRoomType)
                        }
                        val _tmpIsInvite: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfIsInvite).toInt()
                        // isInvite and isMessageRequest are required flags like isComputedTitle: 0
                        // gives false, any other value gives true.
                        _tmpIsInvite = _tmp_6 != 0
                        val _tmpIsMessageRequest: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfIsMessageRequest).toInt()
                        _tmpIsMessageRequest = _tmp_7 != 0
                        val _tmpJoinRule: String?
                        if (_stmt.isNull(_columnIndexOfJoinRule)) {
                            _tmpJoinRule = null
                        } else {
                            _tmpJoinRule = _stmt.getText(_columnIndexOfJoinRule)
                        }
                        val _tmpFeaturesId: String?
                        if (_stmt.isNull(_columnIndexOfFeaturesId)) {
                            _tmpFeaturesId = null
                        } else {
                            _tmpFeaturesId = _stmt.getText(_columnIndexOfFeaturesId)
                        }
                        val _tmpReplacedByRoomId: String?
                        if (_stmt.isNull(_columnIndexOfReplacedByRoomId)) {
                            _tmpReplacedByRoomId = null
                        } else {
                            _tmpReplacedByRoomId = _stmt.getText(_columnIndexOfReplacedByRoomId)
                        }
                        val _tmpBridgeStateTimestamp: Long
                        _tmpBridgeStateTimestamp = _stmt.getLong(_columnIndexOfBridgeStateTimestamp)
                        val _tmpPendingRoomStateFixupMask: Long
                        // Both longs are read without narrowing, so every bit of the stored mask
                        // survives.
                        _tmpPendingRoomStateFixupMask = _stmt.getLong(_columnIndexOfPendingRoomStateFixupMask)
                        val _tmpAccountId: String?
                        if (_stmt.isNull(_columnIndexOfAccountId)) {
                            _tmpAccountId = null
                        } else {
                            _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
                        }
                        val _tmpLoginId: String?
                        if (_stmt.isNull(_columnIndexOfLoginId)) {
                            _tmpLoginId = null
                        } else {
                            _tmpLoginId = _stmt.getText(_columnIndexOfLoginId)
                        }
                        val _tmpIsReadOnly: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_columnIndexOfIsReadOnly).toInt()
                        // Required flag, same rule as isInvite.
                        _tmpIsReadOnly = _tmp_8 != 0
                        val _tmpLocallyCreatedAt: Long
                        _tmpLocallyCreatedAt = _stmt.getLong(_columnIndexOfLocallyCreatedAt)
                        val _tmpNetwork: NetworkInfo2?
                        if (_stmt.isNull(_columnIndexOfNetworkId) && _stmt.isNull(_columnIndexOfNetworkDisplayName) && _stmt.isNull(_columnIndexOfNetworkAvatarUrl) && _stmt.isNull(_columnIndexOfNetworkExternalUrl) && _stmt.isNull(_columnIndexOfNetworkMigrated)) {
                            _tmpNetwork = null
                        } else {
                            val _tmpId: String
                            _tmpId = _stmt.getText(_columnIndexOfNetworkId)
                            val _tmpDisplayName: String?
                            if (_stmt.isNull(_columnIndexOfNetworkDisplayName)) {
                                _tmpDisplayName = null
                            } else {
                                _tmpDisplayName = _stmt.getText(_columnIndexOfNetworkDisplayName)
                            }
                            val _tmpAvatarUrl_1: String?
                            if (_stmt.isNull(_columnIndexOfNetworkAvatarUrl)) {
                                _tmpAvatarUrl_1 = null
                            } else {
                                _tmpAvatarUrl_1 = _stmt.getText(_columnIndexOfNetworkAvatarUrl)
                            }
                            val _tmpExternalUrl: String?
                            if (_stmt.isNull(_columnIndexOfNetworkExternalUrl)) {
                                _tmpExternalUrl = null
                            } else {
                                _tmpExternalUrl = _stmt.getText(_columnIndexOfNetworkExternalUrl)
                            }
                            val _tmpMigrated: Int
                            // network__migrated is narrowed to Int and passed as NetworkInfo2's
                            // index argument.
                            _tmpMigrated = _stmt.getLong(_columnIndexOfNetworkMigrated).toInt()
                            _tmpNetwork = NetworkInfo2(
                                id = _tmpId,
                                displayName = _tmpDisplayName,
                                avatarUrl = _tmpAvatarUrl_1,
                                externalUrl = _tmpExternalUrl,
                                index = _tmpMigrated,
                            )
                        }
                        val _tmpMessageExpiry: RoomMessageExpiryEntity?
                        if (_stmt.isNull(_columnIndexOfMessageExpiryType) && _stmt.isNull(_columnIndexOfMessageExpiryTimer)) {
                            _tmpMessageExpiry = null
                        } else {
                            val _tmpType_1: MessageExpiryType
                            val _expiryType: String
                            _expiryType = _stmt.getText(_columnIndexOfMessageExpiryType)
                            _tmpType_1 = MatrixRoomDaoImpl.parseExpiryType(_expiryType)
                            val _tmpSeconds: Long
                            _tmpSeconds = _stmt.getLong(_columnIndexOfMessageExpiryTimer)
                            _tmpMessageExpiry = RoomMessageExpiryEntity(
                                type = _tmpType_1,
                                timer = _tmpSeconds,
                            )
                        }
                        // Named arguments decouple this call from the column order. The nested
                        // network and expiry values, or null, fill the network and expiry
                        // parameters.
                        _item = BeeperRoomEntity(
                            roomId = _tmpRoomId,
                            type = _tmpType,
                            roomVersion = _tmpRoomVersion,
                            roomCreatorIds = (roomCreatorIds as List<String>?).orEmpty(),
                            title = _tmpTitle,
                            shortTitle = _tmpShortTitle,
                            isGroupChat = _tmpIsGroupChat,
                            senderId = _tmpSenderId,
                            avatarKey = _tmpAvatarKey,
                            avatarUrl = _tmpAvatarUrl,
                            isComputedTitle = _tmpIsComputedTitle,
                            otherDMSenderId = _tmpOtherDMSenderId,
                            isComputedAvatar = _tmpIsComputedAvatar,
                            lastUpdateMs = _tmpLastUpdateMs,
                            relatedChatId = _tmpRelatedChatId,
                            protocol = _tmpProtocol,
                            bridgebot = _tmpBridgebot,
                            bridgeStateSender = _tmpBridgeStateSender,
                            bridgeName = _tmpBridgeName,
                            isMuted = _tmpIsMuted,
                            bridgeChannelId = _tmpBridgeChannelId,
                            heroes = _tmpHeroes,
                            memberCount = _tmpMemberCount,
                            bridgeRoomType = _tmpBridgeRoomType,
                            isInvite = _tmpIsInvite,
                            isMessageRequest = _tmpIsMessageRequest,
                            joinRule = _tmpJoinRule,
                            featuresId = _tmpFeaturesId,
                            replacedByRoomId = _tmpReplacedByRoomId,
                            bridgeStateTimestamp = _tmpBridgeStateTimestamp,
                            pendingRoomStateFixupMask = _tmpPendingRoomStateFixupMask,
                            accountId = _tmpAccountId,
                            loginId = _tmpLoginId,
                            expiry = _tmpMessageExpiry,
                            isReadOnly = _tmpIsReadOnly,
                            locallyCreatedAt = _tmpLocallyCreatedAt,
                            network = _tmpNetwork,
                        )
                        _result.add(_item)
                    } else {
                        break
                    }
                }
                // Returned only after step has reported no more rows; the finally block then
                // closes the statement.
                _result
            } finally {
                _stmt.close()
            }
        }

        // Type 3 reads relatedChatId for the room whose roomId is id. Only that one column is
        // selected, so it is read at index 0 without a name lookup.
        3 -> {
            val connection = connection as SQLiteConnection
            val _sql = "select relatedChatId from rooms where roomId = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, id)
                val _result: Int?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        // Same low-32-bit narrowing as relatedChatId in type 2.
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Type 4 deletes every MeltaVik row whose roomId equals id. When no row matches, nothing
        // is deleted and no error is raised.
        4 -> {
            val connection = connection as SQLiteConnection
            val _sql = "DELETE FROM MeltaVik WHERE roomId = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, id)
                // For a DELETE a single step executes the whole statement; its Boolean result is
                // ignored.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // Without this line the branch's value would be the try expression, that is the
            // Boolean from step, instead of Unit.
            Unit
        }

        else -> {
            // Every type other than 0 to 4, negative values included, lands here. It deletes
            // ChatPreview rows for id only when Rooms has no row with that roomId. So if Rooms
            // still holds R, passing R deletes nothing; once R is gone from Rooms, its previews
            // are removed.
            val connection = connection as SQLiteConnection
            val sql = "DELETE FROM ChatPreview WHERE roomId = ? AND NOT EXISTS (SELECT 1 FROM Rooms WHERE Rooms.roomId = ChatPreview.roomId)"
            val stmt = connection.prepare(sql)
            try {
                var argIndex = 1
                stmt.bindText(argIndex, id)
                // The delete runs fully on this single step before the call below.
                stmt.step()
                // Runs after the delete and before the statement is closed. Its return value
                // becomes the branch's result, unlike type 4, which returns Unit.
                g0_2.y(connection)
            } finally {
                stmt.close()
            }
        }
    }
}
