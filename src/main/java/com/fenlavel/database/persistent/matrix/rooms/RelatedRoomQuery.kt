/*
 * Looks up the room linked to one relatedChatId and turns the first matching Rooms row into a
 * BeeperRoomEntity, or returns null when none matches. The class is a function over an
 * SQLiteConnection: the caller owns the connection, while invoke prepares, binds, steps once and
 * closes its own statement. Every column name goes through db_2.G before the row is read, and the
 * Int each call returns is what the later isNull, getText and getLong calls take. The embedded
 * network and message-expiry parts are built only when their columns are not all null, and
 * roomDaoImpl serves only to convert the stored expiry type.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.media.util.StringResources
import app.util.InteropUtils

/**
 * relatedChatId is the single value bound into the query, and roomDaoImpl is kept only for its
 * toMessageExpiryType conversion.
 */
class RelatedRoomQuery(
    private val relatedChatId: Int,
    private val roomDaoImpl: RoomDaoImpl,
) : Function1<SQLiteConnection, BeeperRoomEntity?> {
    /**
     * Reads at most one row. The query has no ORDER BY or LIMIT, so when several rooms share the
     * relatedChatId, only the first row SQLite steps to is mapped and the rest are left unread.
     */
    override fun invoke(_connection: SQLiteConnection): BeeperRoomEntity? {
        // prepare runs before the try, so a failure there leaves nothing to close; from here on,
        // the finally block closes the statement on every path.
        val _stmt: SQLiteStatement =
            _connection.prepare("SELECT * FROM Rooms WHERE relatedChatId == ?")
        try {
            // SQLite parameters count from 1, so the one ? takes index 1, and the Int id is
            // widened to Long for bindLong.
            val _argIndex: Int = 1
            _stmt.bindLong(_argIndex, relatedChatId.toLong())
            // These lookups all run before step(), once per call. Each name must match its Rooms
            // column exactly, and each result is reused as the column argument of the reads below.
            val _columnIndexOfRoomId: Int = db_2.G(_stmt, "roomId")
            val _columnIndexOfType: Int = db_2.G(_stmt, "type")
            val _columnIndexOfRoomVersion: Int = db_2.G(_stmt, "roomVersion")
            val _columnIndexOfRoomCreatorIds: Int = db_2.G(_stmt, "roomCreatorIds")
            val _columnIndexOfTitle: Int = db_2.G(_stmt, "title")
            val _columnIndexOfShortTitle: Int = db_2.G(_stmt, "shortTitle")
            val _columnIndexOfIsGroupChat: Int = db_2.G(_stmt, "isGroupChat")
            val _columnIndexOfSenderId: Int = db_2.G(_stmt, "senderId")
            val _columnIndexOfAvatarKey: Int = db_2.G(_stmt, "avatarKey")
            val _columnIndexOfAvatarUrl: Int = db_2.G(_stmt, "avatarUrl")
            val _columnIndexOfIsComputedTitle: Int = db_2.G(_stmt, "isComputedTitle")
            val _columnIndexOfOtherDMSenderId: Int = db_2.G(_stmt, "otherDMSenderId")
            val _columnIndexOfIsComputedAvatar: Int = db_2.G(_stmt, "isComputedAvatar")
            val _columnIndexOfLastUpdateMs: Int = db_2.G(_stmt, "lastUpdateMs")
            val _columnIndexOfRelatedChatId: Int = db_2.G(_stmt, "relatedChatId")
            val _columnIndexOfProtocol: Int = db_2.G(_stmt, "protocol")
            val _columnIndexOfBridgebot: Int = db_2.G(_stmt, "bridgebot")
            val _columnIndexOfBridgeStateSender: Int = db_2.G(_stmt, "bridgeStateSender")
            val _columnIndexOfBridgeName: Int = db_2.G(_stmt, "bridgeName")
            val _columnIndexOfIsMuted: Int = db_2.G(_stmt, "isMuted")
            val _columnIndexOfBridgeChannelId: Int = db_2.G(_stmt, "bridgeChannelId")
            val _columnIndexOfHeroes: Int = db_2.G(_stmt, "heroes")
            val _columnIndexOfMemberCount: Int = db_2.G(_stmt, "memberCount")
            val _columnIndexOfBridgeRoomType: Int = db_2.G(_stmt, "bridgeRoomType")
            val _columnIndexOfIsInvite: Int = db_2.G(_stmt, "isInvite")
            val _columnIndexOfIsMessageRequest: Int = db_2.G(_stmt, "isMessageRequest")
            val _columnIndexOfJoinRule: Int = db_2.G(_stmt, "joinRule")
            val _columnIndexOfFeaturesId: Int = db_2.G(_stmt, "featuresId")
            val _columnIndexOfReplacedByRoomId: Int = db_2.G(_stmt, "replacedByRoomId")
            val _columnIndexOfBridgeStateTimestamp: Int = db_2.G(_stmt,
                    "bridgeStateTimestamp")
            val _columnIndexOfPendingRoomStateFixupMask: Int = db_2.G(_stmt,
                    "pendingRoomStateFixupMask")
            val _columnIndexOfAccountId: Int = db_2.G(_stmt, "accountId")
            val _columnIndexOfLoginId: Int = db_2.G(_stmt, "loginId")
            val _columnIndexOfIsReadOnly: Int = db_2.G(_stmt, "isReadOnly")
            val _columnIndexOfLocallyCreatedAt: Int = db_2.G(_stmt, "locallyCreatedAt")
            // The network_ columns hold the fields of the embedded NetworkInfo2; the column for
            // migrated is spelled network__migrated, with two underscores.
            val _columnIndexOfNetworkId: Int = db_2.G(_stmt, "network_id")
            val _columnIndexOfNetworkDisplayName: Int = db_2.G(_stmt,
                    "network_displayName")
            val _columnIndexOfNetworkAvatarUrl: Int = db_2.G(_stmt, "network_avatarUrl")
            val _columnIndexOfNetworkExternalUrl: Int = db_2.G(_stmt, "network_externalUrl")
            val _columnIndexOfNetworkMigrated: Int = db_2.G(_stmt, "network__migrated")
            // The two message_expiry_ columns hold the embedded RoomMessageExpiryEntity.
            val _columnIndexOfMessageExpiryType: Int = db_2.G(_stmt,
                    "message_expiry_type")
            val _columnIndexOfMessageExpiryTimer: Int = db_2.G(_stmt,
                    "message_expiry_timer")
            // Set exactly once, either by the row branch or by the no-row branch.
            val _result: BeeperRoomEntity?
            if (_stmt.step()) {
                val _tmpRoomId: String
                // There is no null check here because the entity's roomId is a non-null String.
                _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
                // Nullable text columns follow this pattern: isNull first, then getText only for a
                // non-null value.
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
                // Stored as text in the column and turned into a list after reading.
                val _tmpRoomCreatorIds: List<String>?
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfRoomCreatorIds)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfRoomCreatorIds)
                }
                // The text goes to InteropUtils.deserializeList even when the column is null, so
                // what a null column yields is up to that function; heroes below skips its parser
                // for null instead.
                _tmpRoomCreatorIds = InteropUtils.deserializeList(_tmp_1)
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
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfIsGroupChat)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsGroupChat).toInt()
                }
                // A nullable flag stored as an integer: null stays null, 0 gives false and any
                // other value gives true, e.g. 2 gives true. The Long is narrowed with toInt()
                // first, so only its low 32 bits decide.
                _tmpIsGroupChat = if (_tmp_2 == null) null else _tmp_2 != 0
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
                // A non-null flag, read with getLong and no null check; 0 means false and anything
                // else means true.
                val _tmpIsComputedTitle: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt()
                _tmpIsComputedTitle = _tmp_3 != 0
                val _tmpOtherDMSenderId: String?
                if (_stmt.isNull(_columnIndexOfOtherDMSenderId)) {
                    _tmpOtherDMSenderId = null
                } else {
                    _tmpOtherDMSenderId = _stmt.getText(_columnIndexOfOtherDMSenderId)
                }
                val _tmpIsComputedAvatar: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsComputedAvatar).toInt()
                _tmpIsComputedAvatar = _tmp_4 != 0
                val _tmpLastUpdateMs: Long
                // lastUpdateMs is a non-null Long, read without a null check.
                _tmpLastUpdateMs = _stmt.getLong(_columnIndexOfLastUpdateMs)
                val _tmpRelatedChatId: Int?
                if (_stmt.isNull(_columnIndexOfRelatedChatId)) {
                    _tmpRelatedChatId = null
                } else {
                    // toInt() keeps the low 32 bits of the stored Long, so a value past Int range
                    // wraps, e.g. 4294967297 becomes 1.
                    _tmpRelatedChatId = _stmt.getLong(_columnIndexOfRelatedChatId).toInt()
                }
                // protocol, bridgebot, bridgeStateSender and bridgeName are plain nullable text
                // columns.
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
                val _tmp_6: Int?
                if (_stmt.isNull(_columnIndexOfIsMuted)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
                }
                // Uses the same null, 0 and non-zero mapping as isGroupChat.
                _tmpIsMuted = if (_tmp_6 == null) null else _tmp_6 != 0
                val _tmpBridgeChannelId: String?
                if (_stmt.isNull(_columnIndexOfBridgeChannelId)) {
                    _tmpBridgeChannelId = null
                } else {
                    _tmpBridgeChannelId = _stmt.getText(_columnIndexOfBridgeChannelId)
                }
                val _tmpHeroes: List<String>?
                val _tmp_7: String?
                if (_stmt.isNull(_columnIndexOfHeroes)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmt.getText(_columnIndexOfHeroes)
                }
                // parseStringList is called only for non-null text; a null heroes column leaves
                // heroes null without parsing.
                _tmpHeroes = _tmp_7?.let(StringResources::parseStringList)
                val _tmpMemberCount: Long?
                if (_stmt.isNull(_columnIndexOfMemberCount)) {
                    _tmpMemberCount = null
                } else {
                    // memberCount stays a Long and, unlike relatedChatId, is not narrowed.
                    _tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount)
                }
                val _tmpBridgeRoomType: String?
                if (_stmt.isNull(_columnIndexOfBridgeRoomType)) {
                    _tmpBridgeRoomType = null
                } else {
                    _tmpBridgeRoomType = _stmt.getText(_columnIndexOfBridgeRoomType)
                }
                // isInvite and isMessageRequest are non-null flags, each read as 0 for false and
                // anything else for true.
                val _tmpIsInvite: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsInvite).toInt()
                _tmpIsInvite = _tmp_8 != 0
                val _tmpIsMessageRequest: Boolean
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfIsMessageRequest).toInt()
                _tmpIsMessageRequest = _tmp_9 != 0
                // joinRule, featuresId and replacedByRoomId are plain nullable text, passed
                // through as stored.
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
                // bridgeStateTimestamp and pendingRoomStateFixupMask are non-null Longs. The mask
                // is the same bit set that RoomQueryAction's kind 0 clears with & ~mask.
                val _tmpBridgeStateTimestamp: Long
                _tmpBridgeStateTimestamp = _stmt.getLong(_columnIndexOfBridgeStateTimestamp)
                val _tmpPendingRoomStateFixupMask: Long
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
                // isReadOnly follows the same non-null flag rule.
                val _tmpIsReadOnly: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfIsReadOnly).toInt()
                _tmpIsReadOnly = _tmp_10 != 0
                val _tmpLocallyCreatedAt: Long
                // locallyCreatedAt is read as a plain non-null Long.
                _tmpLocallyCreatedAt = _stmt.getLong(_columnIndexOfLocallyCreatedAt)
                // The network is null only when all five network_ columns are null. A single
                // non-null one, e.g. only network_displayName, is enough to build a NetworkInfo2.
                val _tmpNetwork: NetworkInfo2?
                if (((((_stmt.isNull(_columnIndexOfNetworkId)
                        && _stmt.isNull(_columnIndexOfNetworkDisplayName))
                        && _stmt.isNull(_columnIndexOfNetworkAvatarUrl))
                        && _stmt.isNull(_columnIndexOfNetworkExternalUrl))
                        && _stmt.isNull(_columnIndexOfNetworkMigrated))) {
                    // Leaves network null, so the entity carries no NetworkInfo2 at all.
                    _tmpNetwork = null
                } else {
                    val _tmpId: String
                    // Unlike the other network fields, id is read with getText and no null check.
                    _tmpId = _stmt.getText(_columnIndexOfNetworkId)
                    // Display name, avatar URL and external URL stay null when their column is
                    // null, even though the network itself exists.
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
                    // migrated keeps the Int from the column, narrowed by toInt(), and is not
                    // turned into a Boolean.
                    _tmpMigrated = _stmt.getLong(_columnIndexOfNetworkMigrated).toInt()
                    _tmpNetwork = NetworkInfo2(
                            id = _tmpId,
                            displayName = _tmpDisplayName,
                            avatarUrl = _tmpAvatarUrl_1,
                            externalUrl = _tmpExternalUrl,
                            migrated = _tmpMigrated
                        )
                }
                // Expiry is null only when both type and timer are null; if either one is set, the
                // entity is built.
                val _tmpMessageExpiry: RoomMessageExpiryEntity?
                if (_stmt.isNull(_columnIndexOfMessageExpiryType)
                        && _stmt.isNull(_columnIndexOfMessageExpiryTimer)) {
                    _tmpMessageExpiry = null
                } else {
                    val _tmpType_1: MessageExpiryType
                    val _tmp_11: String
                    _tmp_11 = _stmt.getText(_columnIndexOfMessageExpiryType)
                    // The stored text becomes a MessageExpiryType through roomDaoImpl, the only
                    // place this class uses it.
                    _tmpType_1 = roomDaoImpl.toMessageExpiryType(_tmp_11)
                    val _tmpTimer: Long
                    // timer is read as a non-null Long.
                    _tmpTimer = _stmt.getLong(_columnIndexOfMessageExpiryTimer)
                    _tmpMessageExpiry = RoomMessageExpiryEntity(
                            type = _tmpType_1,
                            timer = _tmpTimer
                        )
                }
                // Named arguments let the constructor order differ from the read order; every
                // value read above is passed exactly once.
                _result = BeeperRoomEntity(
                        roomId = _tmpRoomId,
                        type = _tmpType,
                        roomVersion = _tmpRoomVersion,
                        roomCreatorIds = _tmpRoomCreatorIds,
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
                        network = _tmpNetwork,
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
                        messageExpiry = _tmpMessageExpiry,
                        isReadOnly = _tmpIsReadOnly,
                        locallyCreatedAt = _tmpLocallyCreatedAt
                    )
            } else {
                _result = null
            }
            // The return happens inside the try, so the finally block still closes the statement
            // before the caller gets the result.
            return _result
        } finally {
            // Runs on success and on any exception from binding, reading or the expiry conversion,
            // so every exit releases the statement.
            _stmt.close()
        }
    }
}
