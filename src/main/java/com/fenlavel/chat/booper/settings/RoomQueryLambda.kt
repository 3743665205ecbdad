/*
 * Runs one of four unrelated jobs chosen by caseIndex, each reading its three captured values and
 * the single invoke argument with casts fitted to that job. Branch 0 builds a DbStatsResetEffect
 * from three Compose states. Branch 1 executes a caller-supplied SQL statement once with bound
 * text parameters. Branch 2 selects up to 20 Rooms rows matching a network, account and login and
 * maps each row to a BeeperRoomEntity; any other index picks a colour factory for a DynamicScheme.
 * Both SQL branches prepare a statement from the SqlDriver given to invoke and close it in a
 * finally block. A mismatched caseIndex or wrongly typed captured value shows up only when invoke
 * runs, as a failed cast.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.dynamiccolor.ColorSpec
import com.materialkolor.scheme.DynamicScheme
import converters.toList
import kotlin.jvm.functions.Function1
import sqlite.SqlDriver
import utils.wrapToBeeperStringListLenient

class RoomQueryLambda : Function1<Any?, Any?> {
    /**
     * Chooses the branch in invoke: 0, 1 and 2 each have their own branch, and every other value
     * falls to the colour-factory branch.
     */
    val caseIndex: Int
    /**
     * The captured values have no fixed type, and each branch casts them differently. For example,
     * captured1 is a MutableState in branch 0, SQL text in branch 1 and a network id in branch 2.
     */
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?

    constructor(
        captured1: Any?,
        caseIndex: Int,
        captured2: Any?,
        captured3: Any?,
    ) {
        // Any branch can be selected through this constructor, so the captured values must already
        // match the casts of the chosen branch.
        this.caseIndex = caseIndex
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    /**
     * Fixes caseIndex to 2 and stores the network, account and login ids as captured1 to
     * captured3, matching the casts in that branch.
     */
    constructor(networkId: String, accountId: String?, loginId: String?, dao: RoomDaoImpl) {
        this.caseIndex = 2
        this.captured1 = networkId
        this.captured2 = accountId
        this.captured3 = loginId
    }


    /**
     * The meaning of p1 depends on the branch: it is a SqlDriver for branches 1 and 2, a
     * DynamicScheme for the last branch, and is not read in branch 0.
     */
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
        // Casts the three captured values to Boolean, Long and nullable list-of-pairs states and
        // returns a new DbStatsResetEffect built from them.
        0 -> {
            var captured1 = captured1
            var captured11 = captured2
            var captured2 = captured3

              DbStatsResetEffect(
                  captured1 as androidx.compose.runtime.MutableState<Boolean>,
                  captured11 as androidx.compose.runtime.MutableState<Long>,
                  captured2 as androidx.compose.runtime.MutableState<List<Pair<String, Long>>?>,
              )
            
        }
        // In this branch, captured1 is the SQL text, captured2 the value for the first
        // placeholder, and captured3 an ArrayList whose elements fill the placeholders after it.
        1 -> {
            val it = captured1
            val arg1 = captured2
            val arg2 = captured3
            val driver = p1 as SqlDriver
            val statement = driver.prepare(it as String)
            try {
                statement.bindText(1, arg1 as String)
                // Numbering continues from 2. With arg1 = "a" and a list of three values, the
                // bindings land on placeholders 1, 2, 3 and 4, so the SQL is expected to have 1 +
                // list size placeholders.
                var id = 2
                (arg2 as ArrayList<String>).forEach { value ->
                    statement.bindText(id++, value)
                }
                // The statement is stepped exactly once and no row is read; the branch returns
                // Unit.
                statement.step()
            } finally {
                // Closing in finally releases the statement even when a bind or the step throws;
                // the exception still propagates.
                statement.close()
            }
            Unit
        }
        2 -> {
            val networkId = captured1 as String
            val accountId = captured2 as String?
            val loginId = captured3 as String?
            val driver = p1 as SqlDriver
            // AND binds tighter than OR, so each id filter reads as (column = value) OR (column IS
            // NULL AND value IS NULL). A null id therefore matches only rows whose column is NULL,
            // since column = NULL is never true in SQL. That is why each id takes two
            // placeholders, both bound below to the same value.
            val statement = driver.prepare("""
        SELECT *
        FROM Rooms
        WHERE network_id IS NOT NULL AND network_displayName IS NOT NULL
        AND network_id = ?
        AND (accountId = ? OR accountId IS NULL AND ? IS NULL)
        AND (loginId = ? OR loginId IS NULL AND ? IS NULL)
        LIMIT ?
        """)
            try {
                statement.bindText(1, networkId)
                // accountId fills placeholders 2 and 3. Null binds NULL to both, so only rows with
                // a NULL accountId pass; "x" binds "x" to both, so only rows with accountId "x"
                // pass because the null test fails.
                if (accountId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, accountId)
                }
                if (accountId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, accountId)
                }
                // loginId fills placeholders 4 and 5 in the same way.
                if (loginId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, loginId)
                }
                if (loginId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, loginId)
                }
                // Placeholder 6 is the LIMIT, so at most 20 rooms come back. The query has no
                // ORDER BY, so which 20 are returned is not fixed by the SQL.
                statement.bindLong(6, 20)
                // The values for every column name are fetched once here, before the first step,
                // and reused for each row. The network_ and message_expiry_ names feed the two
                // grouped objects built at the end of each row.
                val _columnIndexOfRoomId = db_2.G(statement, "roomId")
                val _columnIndexOfType = db_2.G(statement, "type")
                val _columnIndexOfRoomVersion = db_2.G(statement, "roomVersion")
                val _columnIndexOfRoomCreatorIds = db_2.G(statement, "roomCreatorIds")
                val _columnIndexOfTitle = db_2.G(statement, "title")
                val _columnIndexOfShortTitle1 = db_2.G(statement, "shortTitle")
                val _columnIndexOfIsGroupChat = db_2.G(statement, "isGroupChat")
                val _columnIndexOfSenderId = db_2.G(statement, "senderId")
                val _columnIndexOfAvatarKey = db_2.G(statement, "avatarKey")
                val _columnIndexOfAvatarUrl = db_2.G(statement, "avatarUrl")
                val _columnIndexOfIsComputedTitle = db_2.G(statement, "isComputedTitle")
                val _columnIndexOfOtherDMSenderId = db_2.G(statement, "otherDMSenderId")
                val _columnIndexOfIsComputedAvatar = db_2.G(statement, "isComputedAvatar")
                val _columnIndexOfLastUpdateMs = db_2.G(statement, "lastUpdateMs")
                val _columnIndexOfRelatedChatId = db_2.G(statement, "relatedChatId")
                val _columnIndexOfProtocol = db_2.G(statement, "protocol")
                val _columnIndexOfBridgebot = db_2.G(statement, "bridgebot")
                val _columnIndexOfBridgeStateSender = db_2.G(statement, "bridgeStateSender")
                val _columnIndexOfBridgeName = db_2.G(statement, "bridgeName")
                val _columnIndexOfIsMuted = db_2.G(statement, "isMuted")
                val _columnIndexOfBridgeChannelId = db_2.G(statement, "bridgeChannelId")
                val _columnIndexOfHeroes1 = db_2.G(statement, "heroes")
                val _columnIndexOfMemberCount = db_2.G(statement, "memberCount")
                val _columnIndexOfBridgeRoomType = db_2.G(statement, "bridgeRoomType")
                val _columnIndexOfIsInvite = db_2.G(statement, "isInvite")
                val _columnIndexOfIsMessageRequest = db_2.G(statement, "isMessageRequest")
                val _columnIndexOfJoinRule = db_2.G(statement, "joinRule")
                val _columnIndexOfFeaturesId = db_2.G(statement, "featuresId")
                val _columnIndexOfReplacedByRoomId = db_2.G(statement, "replacedByRoomId")
                val _columnIndexOfBridgeStateTimestamp = db_2.G(statement, "bridgeStateTimestamp")
                val _columnIndexOfPendingRoomStateFixupMask = db_2.G(statement, "pendingRoomStateFixupMask")
                val _columnIndexOfAccountId = db_2.G(statement, "accountId")
                val _columnIndexOfLoginId = db_2.G(statement, "loginId")
                val _columnIndexOfIsReadOnly = db_2.G(statement, "isReadOnly")
                val _columnIndexOfLocallyCreatedAt = db_2.G(statement, "locallyCreatedAt")
                val _columnIndexOfId = db_2.G(statement, "network_id")
                val _columnIndexOfDisplayName = db_2.G(statement, "network_displayName")
                val _columnIndexOfAvatarUrl1 = db_2.G(statement, "network_avatarUrl")
                val _columnIndexOfExternalUrl = db_2.G(statement, "network_externalUrl")
                val _columnIndexOfMigrated = db_2.G(statement, "network__migrated")
                val _columnIndexOfType1 = db_2.G(statement, "message_expiry_type")
                val _columnIndexOfDuration = db_2.G(statement, "message_expiry_timer")
                val _result = mutableListOf<BeeperRoomEntity>()
                // step moves to the next row and returns false after the last, which ends the
                // loop; with no matching rows, _result stays empty.
                while (statement.step()) {
                    val _item: BeeperRoomEntity
                    val _tmpRoomId: String
                    // roomId is read without a null check, unlike most text columns, because the
                    // entity takes a non-null String.
                    _tmpRoomId = statement.getText(_columnIndexOfRoomId)
                    val _tmpType: String?
                    if (statement.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = statement.getText(_columnIndexOfType)
                    }
                    val _tmpRoomVersion: String?
                    if (statement.isNull(_columnIndexOfRoomVersion)) {
                        _tmpRoomVersion = null
                    } else {
                        _tmpRoomVersion = statement.getText(_columnIndexOfRoomVersion)
                    }
                    val _tmpRoomCreatorIds: List<String>?
                    val _tmp: String?
                    if (statement.isNull(_columnIndexOfRoomCreatorIds)) {
                        _tmp = null
                    } else {
                        _tmp = statement.getText(_columnIndexOfRoomCreatorIds)
                    }
                    // toList receives either the text or null. Heroes, below, skip their converter
                    // when the column is NULL.
                    _tmpRoomCreatorIds = toList(_tmp)
                    val _tmpTitle: String?
                    if (statement.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = statement.getText(_columnIndexOfTitle)
                    }
                    val _tmpShortTitle: String?
                    if (statement.isNull(_columnIndexOfShortTitle1)) {
                        _tmpShortTitle = null
                    } else {
                        _tmpShortTitle = statement.getText(_columnIndexOfShortTitle1)
                    }
                    val _tmpIsGroupChat: Boolean?
                    val _tmp_1: Int?
                    if (statement.isNull(_columnIndexOfIsGroupChat)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = statement.getLong(_columnIndexOfIsGroupChat).toInt()
                    }
                    // Nullable 0/1 columns keep three states: NULL stays null, 0 becomes false,
                    // and any other number becomes true (for example, 2 gives true).
                    _tmpIsGroupChat = _tmp_1?.let { it != 0 }
                    val _tmpSenderId: String?
                    if (statement.isNull(_columnIndexOfSenderId)) {
                        _tmpSenderId = null
                    } else {
                        _tmpSenderId = statement.getText(_columnIndexOfSenderId)
                    }
                    val _tmpAvatarKey: String?
                    if (statement.isNull(_columnIndexOfAvatarKey)) {
                        _tmpAvatarKey = null
                    } else {
                        _tmpAvatarKey = statement.getText(_columnIndexOfAvatarKey)
                    }
                    val _tmpAvatarUrl: String?
                    if (statement.isNull(_columnIndexOfAvatarUrl)) {
                        _tmpAvatarUrl = null
                    } else {
                        _tmpAvatarUrl = statement.getText(_columnIndexOfAvatarUrl)
                    }
                    val _tmpIsComputedTitle: Boolean
                    val _tmp_2: Int
                    // isComputedTitle, like the other non-null flags, is read with no null check
                    // and is true for any non-zero value.
                    _tmp_2 = statement.getLong(_columnIndexOfIsComputedTitle).toInt()
                    _tmpIsComputedTitle = _tmp_2 != 0
                    val _tmpOtherDMSenderId: String?
                    if (statement.isNull(_columnIndexOfOtherDMSenderId)) {
                        _tmpOtherDMSenderId = null
                    } else {
                        _tmpOtherDMSenderId = statement.getText(_columnIndexOfOtherDMSenderId)
                    }
                    val _tmpIsComputedAvatar: Boolean
                    val _tmp_3: Int
                    _tmp_3 = statement.getLong(_columnIndexOfIsComputedAvatar).toInt()
                    _tmpIsComputedAvatar = _tmp_3 != 0
                    val _tmpLastUpdateMs: Long
                    _tmpLastUpdateMs = statement.getLong(_columnIndexOfLastUpdateMs)
                    val _tmpRelatedChatId: Int?
                    if (statement.isNull(_columnIndexOfRelatedChatId)) {
                        _tmpRelatedChatId = null
                    } else {
                        // toInt keeps only the low 32 bits, so a stored value above Int.MAX_VALUE
                        // would wrap; values within Int range pass unchanged.
                        _tmpRelatedChatId = statement.getLong(_columnIndexOfRelatedChatId).toInt()
                    }
                    val _tmpProtocol: String?
                    if (statement.isNull(_columnIndexOfProtocol)) {
                        _tmpProtocol = null
                    } else {
                        _tmpProtocol = statement.getText(_columnIndexOfProtocol)
                    }
                    val _tmpBridgebot: String?
                    if (statement.isNull(_columnIndexOfBridgebot)) {
                        _tmpBridgebot = null
                    } else {
                        _tmpBridgebot = statement.getText(_columnIndexOfBridgebot)
                    }
                    val _tmpBridgeStateSender: String?
                    if (statement.isNull(_columnIndexOfBridgeStateSender)) {
                        _tmpBridgeStateSender = null
                    } else {
                        _tmpBridgeStateSender = statement.getText(_columnIndexOfBridgeStateSender)
                    }
                    val _tmpBridgeName: String?
                    if (statement.isNull(_columnIndexOfBridgeName)) {
                        _tmpBridgeName = null
                    } else {
                        _tmpBridgeName = statement.getText(_columnIndexOfBridgeName)
                    }
                    val _tmpIsMuted: Boolean?
                    val _tmp_4: Int?
                    if (statement.isNull(_columnIndexOfIsMuted)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = statement.getLong(_columnIndexOfIsMuted).toInt()
                    }
                    _tmpIsMuted = _tmp_4?.let { it != 0 }
                    val _tmpBridgeChannelId: String?
                    if (statement.isNull(_columnIndexOfBridgeChannelId)) {
                        _tmpBridgeChannelId = null
                    } else {
                        _tmpBridgeChannelId = statement.getText(_columnIndexOfBridgeChannelId)
                    }
                    val _tmpHeroes: List<String>?
                    val _tmp_5: String?
                    if (statement.isNull(_columnIndexOfHeroes1)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = statement.getText(_columnIndexOfHeroes1)
                    }
                    // Heroes text is passed to wrapToBeeperStringListLenient only when present; a
                    // NULL column gives a null list without calling it.
                    _tmpHeroes = _tmp_5?.let { wrapToBeeperStringListLenient(it) }
                    val _tmpMemberCount: Long?
                    if (statement.isNull(_columnIndexOfMemberCount)) {
                        _tmpMemberCount = null
                    } else {
                        _tmpMemberCount = statement.getLong(_columnIndexOfMemberCount)
                    }
                    val _tmpBridgeRoomType: String?
                    if (statement.isNull(_columnIndexOfBridgeRoomType)) {
                        _tmpBridgeRoomType = null
                    } else {
                        _tmpBridgeRoomType = statement.getText(_columnIndexOfBridgeRoomType)
                    }
                    val _tmpIsInvite: Boolean
                    val _tmp_7: Int
                    _tmp_7 = statement.getLong(_columnIndexOfIsInvite).toInt()
                    _tmpIsInvite = _tmp_7 != 0
                    val _tmpIsMessageRequest: Boolean
                    val _tmp_8: Int
                    _tmp_8 = statement.getLong(_columnIndexOfIsMessageRequest).toInt()
                    _tmpIsMessageRequest = _tmp_8 != 0
                    val _tmpJoinRule: String?
                    if (statement.isNull(_columnIndexOfJoinRule)) {
                        _tmpJoinRule = null
                    } else {
                        _tmpJoinRule = statement.getText(_columnIndexOfJoinRule)
                    }
                    val _tmpFeaturesId: String?
                    if (statement.isNull(_columnIndexOfFeaturesId)) {
                        _tmpFeaturesId = null
                    } else {
                        _tmpFeaturesId = statement.getText(_columnIndexOfFeaturesId)
                    }
                    val _tmpReplacedByRoomId: String?
                    if (statement.isNull(_columnIndexOfReplacedByRoomId)) {
                        _tmpReplacedByRoomId = null
                    } else {
                        _tmpReplacedByRoomId = statement.getText(_columnIndexOfReplacedByRoomId)
                    }
                    val _tmpBridgeStateTimestamp: Long
                    // bridgeStateTimestamp, pendingRoomStateFixupMask and locallyCreatedAt are
                    // read as plain Longs with no null check.
                    _tmpBridgeStateTimestamp = statement.getLong(_columnIndexOfBridgeStateTimestamp)
                    val _tmpPendingRoomStateFixupMask: Long
                    _tmpPendingRoomStateFixupMask = statement.getLong(_columnIndexOfPendingRoomStateFixupMask)
                    val _tmpAccountId: String?
                    if (statement.isNull(_columnIndexOfAccountId)) {
                        _tmpAccountId = null
                    } else {
                        _tmpAccountId = statement.getText(_columnIndexOfAccountId)
                    }
                    val _tmpLoginId: String?
                    if (statement.isNull(_columnIndexOfLoginId)) {
                        _tmpLoginId = null
                    } else {
                        _tmpLoginId = statement.getText(_columnIndexOfLoginId)
                    }
                    val _tmpIsReadOnly: Boolean
                    val _tmp_9: Int
                    _tmp_9 = statement.getLong(_columnIndexOfIsReadOnly).toInt()
                    _tmpIsReadOnly = _tmp_9 != 0
                    val _tmpLocallyCreatedAt: Long
                    _tmpLocallyCreatedAt = statement.getLong(_columnIndexOfLocallyCreatedAt)
                    val _tmpNetwork: NetworkInfo2?
                    if (statement.isNull(_columnIndexOfId) && statement.isNull(_columnIndexOfDisplayName) && statement.isNull(_columnIndexOfAvatarUrl1) && statement.isNull(_columnIndexOfExternalUrl) && statement.isNull(_columnIndexOfMigrated)) {
                        _tmpNetwork = null
                    } else {
                        val _tmpId: String
                        // network_id is read without a null check; the WHERE clause guarantees it
                        // is non-null here.
                        _tmpId = statement.getText(_columnIndexOfId)
                        val _tmpDisplayName: String?
                        if (statement.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = statement.getText(_columnIndexOfDisplayName)
                        }
                        val _tmpAvatarUrl_1: String?
                        if (statement.isNull(_columnIndexOfAvatarUrl1)) {
                            _tmpAvatarUrl_1 = null
                        } else {
                            _tmpAvatarUrl_1 = statement.getText(_columnIndexOfAvatarUrl1)
                        }
                        val _tmpExternalUrl: String?
                        if (statement.isNull(_columnIndexOfExternalUrl)) {
                            _tmpExternalUrl = null
                        } else {
                            _tmpExternalUrl = statement.getText(_columnIndexOfExternalUrl)
                        }
                        val _tmpMigrated: Int
                        // network__migrated is read as a number, narrowed to Int, with no null
                        // check.
                        _tmpMigrated = statement.getLong(_columnIndexOfMigrated).toInt()
                        _tmpNetwork = NetworkInfo2(_tmpId, _tmpDisplayName, _tmpAvatarUrl_1, _tmpExternalUrl, _tmpMigrated)
                    }
                    val _tmpMessageExpiry: RoomMessageExpiryEntity?
                    if (statement.isNull(_columnIndexOfType1) && statement.isNull(_columnIndexOfDuration)) {
                        _tmpMessageExpiry = null
                    } else {
                        val _tmpType_1: MessageExpiryType
                        val _tmp_10: String
                        _tmp_10 = statement.getText(_columnIndexOfType1)
                        _tmpType_1 = RoomDaoImpl.toMessageExpiryType(_tmp_10)
                        val _tmpDuration: Long
                        _tmpDuration = statement.getLong(_columnIndexOfDuration)
                        _tmpMessageExpiry = RoomMessageExpiryEntity(_tmpType_1, _tmpDuration)
                    }
                    // The argument order differs from the read order: the network object sits
                    // between isMuted and bridgeChannelId, and the message expiry comes before
                    // isReadOnly. Any new column must be placed at its matching constructor
                    // position.
                    _item = BeeperRoomEntity(_tmpRoomId,_tmpType,_tmpRoomVersion,_tmpRoomCreatorIds,_tmpTitle,_tmpShortTitle,_tmpIsGroupChat,_tmpSenderId,_tmpAvatarKey,_tmpAvatarUrl,_tmpIsComputedTitle,_tmpOtherDMSenderId,_tmpIsComputedAvatar,_tmpLastUpdateMs,_tmpRelatedChatId,_tmpProtocol,_tmpBridgebot,_tmpBridgeStateSender,_tmpBridgeName,_tmpIsMuted,_tmpNetwork,_tmpBridgeChannelId,_tmpHeroes,_tmpMemberCount,_tmpBridgeRoomType,_tmpIsInvite,_tmpIsMessageRequest,_tmpJoinRule,_tmpFeaturesId,_tmpReplacedByRoomId,_tmpBridgeStateTimestamp,_tmpPendingRoomStateFixupMask,_tmpAccountId,_tmpLoginId,_tmpMessageExpiry,_tmpIsReadOnly,_tmpLocallyCreatedAt)
                    _result.add(_item)
                }
                // The branch returns this list, which may be empty, in the order the rows were
                // stepped.
                _result
            } finally {
                // Because closing happens in finally, a failed cast or conversion partway through
                // a row still releases the statement.
                statement.close()
            }
        }
        else -> {
              // This branch casts captured1 to a spec version, captured2 to the colour and
              // captured3 to its builder, and takes a DynamicScheme as p1.
              val specVersion = captured1 as ColorSpec.SpecVersion
              val dynamicColor = captured2 as com.materialkolor.dynamiccolor.h1_2
              val colorBuilder = captured3 as com.materialkolor.dynamiccolor.h1_2.a_2.a_3

              val scheme = p1 as DynamicScheme
              // The color's own factory applies only to its spec version; otherwise the builder's is used
              val factory =
                  if (scheme.l == specVersion) {
                      dynamicColor.g
                  } else {
                      colorBuilder.g
                  }

              // The safe call yields null when the chosen factory is null. Otherwise the factory's
              // result for the scheme is cast to the nullable colour type.
              factory?.invoke(scheme) as com.materialkolor.dynamiccolor.h1_2?

        }
    }
}
