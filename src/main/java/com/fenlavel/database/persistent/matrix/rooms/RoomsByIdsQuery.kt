/*
 * Either reads rooms by id or executes a statement over numeric ids; in both cases the SQL comes
 * from the caller. The private mode picks the branch in invoke. Mode 0 binds each id as text, maps
 * every row into a BeeperRoomEntity (including two embedded column groups), and returns the list.
 * Any other mode binds each id as a long, steps the statement once, and returns Unit. Ids are
 * bound in list order from placeholder 1 upward, so the sql needs one placeholder per id, and the
 * statement is closed in a finally block.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.util.InteropUtils
import com.fenlavel.database.persistent.messages.MessageExpiryType
import app.media.util.StringResources

/**
 * Wraps a SQL string and its bind values as a function from a connection to a result. The return
 * type is Any because one branch yields a list and the other yields Unit. sql and ids are kept as
 * given and reused on every invocation.
 */
@Suppress("ktlint:standard:max-line-length")
class RoomsByIdsQuery private constructor(
    val mode: Int,
    val sql: String,
    val ids: List<*>,
) : (SQLiteConnection) -> Any {
    // Runs the statement with the ids bound as longs and returns nothing.
    constructor(sql: String, ids: List<*>) : this(1, sql, ids)

    // Reads the rooms whose ids are bound as text; the DAO only selects this variant.
    constructor(sql: String, ids: List<*>, dao: RoomDaoImpl) : this(0, sql, ids)

    /**
     * Any mode other than 0 takes the bind-and-execute branch; the public constructors only ever
     * set 0 or 1.
     */
    override fun invoke(p1: SQLiteConnection): Any {
        when (mode) {
            0 -> {
                // The caller supplies the sql, including any IN list sized to ids. Its shape is
                // checked here only through the column lookups below.
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    // Placeholders are numbered from 1, so three room ids bind to positions 1, 2
                    // and 3 in list order. An empty list binds nothing.
                    for (_item: Any? in ids) {
                        // Each element must be a String. A null or any other type makes this cast
                        // throw before the query runs.
                        _stmt.bindText(_argIndex, _item as String)
                        _argIndex++
                    }
                    // Column positions are resolved by name once, before any row is read, and a
                    // result set missing one of these names fails here. The sql must therefore
                    // select every listed column, including the prefixed network and
                    // message_expiry ones.
                    val _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfRoomVersion: Int = getColumnIndexOrThrow(_stmt, "roomVersion")
                    val _cursorIndexOfRoomCreatorIds: Int = getColumnIndexOrThrow(_stmt, "roomCreatorIds")
                    val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _cursorIndexOfShortTitle: Int = getColumnIndexOrThrow(_stmt, "shortTitle")
                    val _cursorIndexOfIsGroupChat: Int = getColumnIndexOrThrow(_stmt, "isGroupChat")
                    val _cursorIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
                    val _cursorIndexOfAvatarKey: Int = getColumnIndexOrThrow(_stmt, "avatarKey")
                    val _cursorIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
                    val _cursorIndexOfIsComputedTitle: Int = getColumnIndexOrThrow(_stmt, "isComputedTitle")
                    val _cursorIndexOfOtherDMSenderId: Int = getColumnIndexOrThrow(_stmt, "otherDMSenderId")
                    val _cursorIndexOfIsComputedAvatar: Int = getColumnIndexOrThrow(_stmt, "isComputedAvatar")
                    val _cursorIndexOfLastUpdateMs: Int = getColumnIndexOrThrow(_stmt, "lastUpdateMs")
                    val _cursorIndexOfRelatedChatId: Int = getColumnIndexOrThrow(_stmt, "relatedChatId")
                    val _cursorIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
                    val _cursorIndexOfBridgebot: Int = getColumnIndexOrThrow(_stmt, "bridgebot")
                    val _cursorIndexOfBridgeStateSender: Int = getColumnIndexOrThrow(_stmt, "bridgeStateSender")
                    val _cursorIndexOfBridgeName: Int = getColumnIndexOrThrow(_stmt, "bridgeName")
                    val _cursorIndexOfIsMuted: Int = getColumnIndexOrThrow(_stmt, "isMuted")
                    val _cursorIndexOfBridgeChannelId: Int = getColumnIndexOrThrow(_stmt, "bridgeChannelId")
                    val _cursorIndexOfHeroes: Int = getColumnIndexOrThrow(_stmt, "heroes")
                    val _cursorIndexOfMemberCount: Int = getColumnIndexOrThrow(_stmt, "memberCount")
                    val _cursorIndexOfBridgeRoomType: Int = getColumnIndexOrThrow(_stmt, "bridgeRoomType")
                    val _cursorIndexOfIsInvite: Int = getColumnIndexOrThrow(_stmt, "isInvite")
                    val _cursorIndexOfIsMessageRequest: Int = getColumnIndexOrThrow(_stmt, "isMessageRequest")
                    val _cursorIndexOfJoinRule: Int = getColumnIndexOrThrow(_stmt, "joinRule")
                    val _cursorIndexOfFeaturesId: Int = getColumnIndexOrThrow(_stmt, "featuresId")
                    val _cursorIndexOfReplacedByRoomId: Int = getColumnIndexOrThrow(_stmt, "replacedByRoomId")
                    val _cursorIndexOfBridgeStateTimestamp: Int = getColumnIndexOrThrow(_stmt, "bridgeStateTimestamp")
                    val _cursorIndexOfPendingRoomStateFixupMask: Int = getColumnIndexOrThrow(_stmt, "pendingRoomStateFixupMask")
                    val _cursorIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                    val _cursorIndexOfLoginId: Int = getColumnIndexOrThrow(_stmt, "loginId")
                    val _cursorIndexOfIsReadOnly: Int = getColumnIndexOrThrow(_stmt, "isReadOnly")
                    val _cursorIndexOfLocallyCreatedAt: Int = getColumnIndexOrThrow(_stmt, "locallyCreatedAt")
                    // The network_ prefix marks the columns of the embedded NetworkInfo2. This
                    // keeps them apart from the room's own id and avatarUrl columns, which is why
                    // separate index variables with a _1 suffix are used.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "network_id")
                    val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "network_displayName")
                    val _cursorIndexOfAvatarUrl_1: Int = getColumnIndexOrThrow(_stmt, "network_avatarUrl")
                    val _cursorIndexOfExternalUrl: Int = getColumnIndexOrThrow(_stmt, "network_externalUrl")
                    val _cursorIndexOfMigrated: Int = getColumnIndexOrThrow(_stmt, "network__migrated")
                    // The message_expiry_ columns feed the embedded RoomMessageExpiryEntity and
                    // are kept separate from the room's own type column.
                    val _cursorIndexOfType_1: Int = getColumnIndexOrThrow(_stmt, "message_expiry_type")
                    val _cursorIndexOfTimer: Int = getColumnIndexOrThrow(_stmt, "message_expiry_timer")
                    val _result: MutableList<BeeperRoomEntity> = mutableListOf()
                    // Rows are mapped in the order the sql returns them. How many rows appear for
                    // the given ids is decided by the sql alone.
                    while (_stmt.step()) {
                        val _item_1: BeeperRoomEntity
                        val _tmpRoomId: String
                        // roomId is read without an isNull check, which matches its non-null
                        // property.
                        _tmpRoomId = _stmt.getText(_cursorIndexOfRoomId)
                        val _tmpType: String?
                        if (_stmt.isNull(_cursorIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getText(_cursorIndexOfType)
                        }
                        val _tmpRoomVersion: String?
                        if (_stmt.isNull(_cursorIndexOfRoomVersion)) {
                            _tmpRoomVersion = null
                        } else {
                            _tmpRoomVersion = _stmt.getText(_cursorIndexOfRoomVersion)
                        }
                        val _tmpRoomCreatorIds: List<String>
                        // Unlike most columns, the creator id text is passed to
                        // InteropUtils.deserializeList even when it is NULL. The result fills a
                        // non-null List<String>, so that function decides what a missing value
                        // becomes.
                        val _tmp: String?
                        if (_stmt.isNull(_cursorIndexOfRoomCreatorIds)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_cursorIndexOfRoomCreatorIds)
                        }
                        _tmpRoomCreatorIds = InteropUtils.deserializeList(_tmp)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                        }
                        val _tmpShortTitle: String?
                        if (_stmt.isNull(_cursorIndexOfShortTitle)) {
                            _tmpShortTitle = null
                        } else {
                            _tmpShortTitle = _stmt.getText(_cursorIndexOfShortTitle)
                        }
                        val _tmpIsGroupChat: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_cursorIndexOfIsGroupChat)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_cursorIndexOfIsGroupChat).toInt()
                        }
                        // isGroupChat keeps three states: NULL stays null, 0 becomes false, and
                        // any other integer becomes true.
                        _tmpIsGroupChat = _tmp_1?.let { it != 0 }
                        val _tmpSenderId: String?
                        if (_stmt.isNull(_cursorIndexOfSenderId)) {
                            _tmpSenderId = null
                        } else {
                            _tmpSenderId = _stmt.getText(_cursorIndexOfSenderId)
                        }
                        val _tmpAvatarKey: String?
                        if (_stmt.isNull(_cursorIndexOfAvatarKey)) {
                            _tmpAvatarKey = null
                        } else {
                            _tmpAvatarKey = _stmt.getText(_cursorIndexOfAvatarKey)
                        }
                        val _tmpAvatarUrl: String?
                        if (_stmt.isNull(_cursorIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null
                        } else {
                            _tmpAvatarUrl = _stmt.getText(_cursorIndexOfAvatarUrl)
                        }
                        val _tmpIsComputedTitle: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_cursorIndexOfIsComputedTitle).toInt()
                        // Non-nullable flags are read straight from the integer: 0 is false and
                        // anything else is true, so 1 gives true.
                        _tmpIsComputedTitle = _tmp_2 != 0
                        val _tmpOtherDMSenderId: String?
                        if (_stmt.isNull(_cursorIndexOfOtherDMSenderId)) {
                            _tmpOtherDMSenderId = null
                        } else {
                            _tmpOtherDMSenderId = _stmt.getText(_cursorIndexOfOtherDMSenderId)
                        }
                        val _tmpIsComputedAvatar: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_cursorIndexOfIsComputedAvatar).toInt()
                        _tmpIsComputedAvatar = _tmp_3 != 0
                        val _tmpLastUpdateMs: Long
                        _tmpLastUpdateMs = _stmt.getLong(_cursorIndexOfLastUpdateMs)
                        // relatedChatId is read as a long and narrowed to Int, and it stays null
                        // when the column is NULL.
                        val _tmpRelatedChatId: Int?
                        val _tmp_4: Int?
                        if (_stmt.isNull(_cursorIndexOfRelatedChatId)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(_cursorIndexOfRelatedChatId).toInt()
                        }
                        _tmpRelatedChatId = _tmp_4
                        val _tmpProtocol: String?
                        if (_stmt.isNull(_cursorIndexOfProtocol)) {
                            _tmpProtocol = null
                        } else {
                            _tmpProtocol = _stmt.getText(_cursorIndexOfProtocol)
                        }
                        val _tmpBridgebot: String?
                        if (_stmt.isNull(_cursorIndexOfBridgebot)) {
                            _tmpBridgebot = null
                        } else {
                            _tmpBridgebot = _stmt.getText(_cursorIndexOfBridgebot)
                        }
                        val _tmpBridgeStateSender: String?
                        if (_stmt.isNull(_cursorIndexOfBridgeStateSender)) {
                            _tmpBridgeStateSender = null
                        } else {
                            _tmpBridgeStateSender = _stmt.getText(_cursorIndexOfBridgeStateSender)
                        }
                        val _tmpBridgeName: String?
                        if (_stmt.isNull(_cursorIndexOfBridgeName)) {
                            _tmpBridgeName = null
                        } else {
                            _tmpBridgeName = _stmt.getText(_cursorIndexOfBridgeName)
                        }
                        val _tmpIsMuted: Boolean?
                        val _tmp_5: Int?
                        if (_stmt.isNull(_cursorIndexOfIsMuted)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getLong(_cursorIndexOfIsMuted).toInt()
                        }
                        _tmpIsMuted = _tmp_5?.let { it != 0 }
                        val _tmpBridgeChannelId: String?
                        if (_stmt.isNull(_cursorIndexOfBridgeChannelId)) {
                            _tmpBridgeChannelId = null
                        } else {
                            _tmpBridgeChannelId = _stmt.getText(_cursorIndexOfBridgeChannelId)
                        }
                        val _tmpHeroes: List<String>?
                        val _tmp_6: String?
                        if (_stmt.isNull(_cursorIndexOfHeroes)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getText(_cursorIndexOfHeroes)
                        }
                        // heroes is parsed only when the column holds text. A NULL column stays
                        // null without calling parseStringList, unlike the creator id list above.
                        _tmpHeroes = _tmp_6?.let { StringResources.parseStringList(it) }
                        val _tmpMemberCount: Long?
                        val _tmp_7: Long?
                        if (_stmt.isNull(_cursorIndexOfMemberCount)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_cursorIndexOfMemberCount)
                        }
                        // memberCount stays nullable, so an unknown member count is kept apart
                        // from 0.
                        _tmpMemberCount = _tmp_7
                        val _tmpBridgeRoomType: String?
                        if (_stmt.isNull(_cursorIndexOfBridgeRoomType)) {
                            _tmpBridgeRoomType = null
                        } else {
                            _tmpBridgeRoomType = _stmt.getText(_cursorIndexOfBridgeRoomType)
                        }
                        val _tmpIsInvite: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_cursorIndexOfIsInvite).toInt()
                        _tmpIsInvite = _tmp_8 != 0
                        val _tmpIsMessageRequest: Boolean
                        val _tmp_9: Int
                        _tmp_9 = _stmt.getLong(_cursorIndexOfIsMessageRequest).toInt()
                        _tmpIsMessageRequest = _tmp_9 != 0
                        val _tmpJoinRule: String?
                        if (_stmt.isNull(_cursorIndexOfJoinRule)) {
                            _tmpJoinRule = null
                        } else {
                            _tmpJoinRule = _stmt.getText(_cursorIndexOfJoinRule)
                        }
                        val _tmpFeaturesId: String?
                        if (_stmt.isNull(_cursorIndexOfFeaturesId)) {
                            _tmpFeaturesId = null
                        } else {
                            _tmpFeaturesId = _stmt.getText(_cursorIndexOfFeaturesId)
                        }
                        val _tmpReplacedByRoomId: String?
                        if (_stmt.isNull(_cursorIndexOfReplacedByRoomId)) {
                            _tmpReplacedByRoomId = null
                        } else {
                            _tmpReplacedByRoomId = _stmt.getText(_cursorIndexOfReplacedByRoomId)
                        }
                        val _tmpBridgeStateTimestamp: Long
                        // bridgeStateTimestamp and pendingRoomStateFixupMask are read as plain
                        // longs with no null check, which matches their non-null properties.
                        _tmpBridgeStateTimestamp = _stmt.getLong(_cursorIndexOfBridgeStateTimestamp)
                        val _tmpPendingRoomStateFixupMask: Long
                        _tmpPendingRoomStateFixupMask = _stmt.getLong(_cursorIndexOfPendingRoomStateFixupMask)
                        val _tmpAccountId: String?
                        if (_stmt.isNull(_cursorIndexOfAccountId)) {
                            _tmpAccountId = null
                        } else {
                            _tmpAccountId = _stmt.getText(_cursorIndexOfAccountId)
                        }
                        val _tmpLoginId: String?
                        if (_stmt.isNull(_cursorIndexOfLoginId)) {
                            _tmpLoginId = null
                        } else {
                            _tmpLoginId = _stmt.getText(_cursorIndexOfLoginId)
                        }
                        val _tmpIsReadOnly: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt.getLong(_cursorIndexOfIsReadOnly).toInt()
                        // isReadOnly follows the same integer rule as the other non-null flags: 0
                        // is false, anything else is true.
                        _tmpIsReadOnly = _tmp_10 != 0
                        val _tmpLocallyCreatedAt: Long
                        _tmpLocallyCreatedAt = _stmt.getLong(_cursorIndexOfLocallyCreatedAt)
                        // The embedded network is null only when all five network_ columns are
                        // NULL. A single non-null column, such as a display name alone, is enough
                        // to build a NetworkInfo2.
                        val _tmpNetwork: NetworkInfo2?
                        if (_stmt.isNull(_cursorIndexOfId) &&
                            _stmt.isNull(_cursorIndexOfDisplayName) &&
                            _stmt.isNull(_cursorIndexOfAvatarUrl_1) &&
                            _stmt.isNull(_cursorIndexOfExternalUrl) &&
                            _stmt.isNull(_cursorIndexOfMigrated)
                        ) {
                            _tmpNetwork = null
                        } else {
                            val _tmpId: String
                            // Once any network column is present, the id is read as non-null text
                            // and migrated is read as an integer, with no isNull check on either.
                            _tmpId = _stmt.getText(_cursorIndexOfId)
                            val _tmpDisplayName: String?
                            if (_stmt.isNull(_cursorIndexOfDisplayName)) {
                                _tmpDisplayName = null
                            } else {
                                _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName)
                            }
                            val _tmpAvatarUrl_1: String?
                            if (_stmt.isNull(_cursorIndexOfAvatarUrl_1)) {
                                _tmpAvatarUrl_1 = null
                            } else {
                                _tmpAvatarUrl_1 = _stmt.getText(_cursorIndexOfAvatarUrl_1)
                            }
                            val _tmpExternalUrl: String?
                            if (_stmt.isNull(_cursorIndexOfExternalUrl)) {
                                _tmpExternalUrl = null
                            } else {
                                _tmpExternalUrl = _stmt.getText(_cursorIndexOfExternalUrl)
                            }
                            val _tmpMigrated: Int
                            _tmpMigrated = _stmt.getLong(_cursorIndexOfMigrated).toInt()
                            // Arguments are passed by position here, so this order has to follow
                            // NetworkInfo2's constructor parameters.
                            _tmpNetwork = NetworkInfo2(_tmpId, _tmpDisplayName, _tmpAvatarUrl_1, _tmpExternalUrl, _tmpMigrated)
                        }
                        // Expiry follows the same rule over its two columns: if both are NULL it
                        // is null, otherwise a RoomMessageExpiryEntity is built from them.
                        val _tmpExpiry: RoomMessageExpiryEntity?
                        if (_stmt.isNull(_cursorIndexOfType_1) && _stmt.isNull(_cursorIndexOfTimer)) {
                            _tmpExpiry = null
                        } else {
                            val _tmpType_1: MessageExpiryType
                            // The expiry type is stored as text and turned into a
                            // MessageExpiryType by RoomDaoImpl.stringToMessageExpiryType.
                            _tmpType_1 = RoomDaoImpl.stringToMessageExpiryType(_stmt.getText(_cursorIndexOfType_1))
                            val _tmpTimer: Long
                            _tmpTimer = _stmt.getLong(_cursorIndexOfTimer)
                            _tmpExpiry = RoomMessageExpiryEntity(_tmpType_1, _tmpTimer)
                        }
                        // Named arguments bind each local value to its property, so this call does
                        // not depend on the constructor's parameter order.
                        _item_1 =
                            BeeperRoomEntity(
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
                                network = _tmpNetwork,
                                expiry = _tmpExpiry,
                                isReadOnly = _tmpIsReadOnly,
                                locallyCreatedAt = _tmpLocallyCreatedAt,
                            )
                        _result.add(_item_1)
                    }
                    // An id with no matching row contributes nothing, so the list can be shorter
                    // than ids or empty.
                    return _result
                } finally {
                    // Closes the statement on return and on any exception from binding, column
                    // lookup or row mapping.
                    _stmt.close()
                }
            }
            else -> {
                // This branch prepares the same caller-supplied sql but expects integer ids, for a
                // statement whose rows are not mapped.
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    for (_item: Any? in ids) {
                        // Each element must be a Number and is converted with toLong, so an Int 7
                        // binds as 7L. Any other type fails the cast.
                        _stmt.bindLong(_argIndex, (_item as Number).toLong())
                        _argIndex++
                    }
                    // A single step executes the statement. Its boolean result is ignored, because
                    // only the statement's effect is wanted.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Unit is returned after the finally block has closed the statement, which gives
                // the Any-typed function a value for the case with no result.
                return Unit
            }
        }
    }
}
