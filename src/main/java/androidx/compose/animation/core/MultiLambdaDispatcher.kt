/*
 * Routes one untyped argument through a when on caseIndex, where each branch casts the argument to
 * the type it expects and returns a value derived from it. A caller must pair the index with a
 * matching argument, or the cast throws before any work is done. Most branches are one-step reads,
 * conversions or type checks. The longer branches take an SQLiteConnection and run fixed SQL
 * against it: they either map every result row of LocalBridgeState or Rooms into an entity list,
 * or run an UPDATE on Messages. Each SQL branch closes its statement in a finally block. The only
 * state is the index fixed at construction, so one instance always runs the same branch.
 */
package androidx.compose.animation.core

import aq.d_2
import android.net.Uri
import androidx.compose.foundation.layout.x3
import androidx.compose.foundation.lazy.grid.c_2
import androidx.compose.foundation.lazy.grid.w_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.n_2
import androidx.lifecycle.Lifecycle
import androidx.work.impl.constraints.controllers.e_2
import app.inbox.InboxPreview
import app.media.util.StringResources
import app.ui.text.ItalicWrapTextView
import app.util.InteropUtils
import com.fenlavel.chat.booper.connect.ui.noOpValueChange
import com.fenlavel.chat.booper.connect.ui.sheet.attachmentsPreviewMapNoOp
import com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity
import com.fenlavel.database.persistent.bridges.ProfileData
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.messages.MessageRepositoryHelpers
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.github.skydoves.colorpicker.compose.k_2
import com.google.maps.android.compose.f0_2
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant
import io.sentry.config.b_2
import kotlinx.coroutines.g0_2
import v2.FixedValueLambda
import z2.g_2
import androidx.sqlite.SQLiteConnection

/** Runs one of several single-argument lambdas, chosen by [caseIndex]. */
class MultiLambdaDispatcher public constructor(public val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Fixes caseIndex at 18, so an instance built from a dao always runs the Rooms query branch
     * below.
     */
    constructor(dao: RoomDaoImpl) : this(18)

    /**
     * Every branch starts by casting obj with as, so a null or wrongly typed argument throws at
     * once. Only 0 to 28 have their own branch; any other index, negative ones included, reaches
     * the else branch, which expects a DynamicScheme.
     */
    public override fun invoke(obj: Any?): Any? = when (caseIndex) {
        0 -> {
            val vector = obj as l_2
            val left = vector.a
            val right = vector.b
            // toRawBits gives the IEEE 754 bits as an Int, and toLong sign-extends them. For a
            // negative float such as -1.0f (bits 0xBF800000) that gives 0xFFFFFFFFBF800000. The
            // first value is shifted left 32, so its extended high bits fall off; the second must
            // be masked with 0xFFFFFFFF so its extension does not overwrite the first value in the
            // OR.
            val bL = left.toRawBits().toLong()
            // Worked example: a = 1.0f (0x3F800000) and b = 2.0f (0x40000000) pack to
            // 0x3F80000040000000 before being handed to g_2.
            val bR = right.toRawBits().toLong()
            // Packs both floats into one long, the first in the high 32 bits.
            g_2((bL shl 32) or (bR and 4294967295L))
        }
        1 -> {
            val modifier = obj as x3
            modifier.f
        }
        2 -> {
            val holder = obj as n_2
            // The cast is this branch's only work: it throws for an argument of another type and
            // otherwise the branch yields Unit. Branches 9, 12, 13 and 15 follow the same pattern.
            Unit
        }
        3 -> {
            val value = obj as Int
            FixedValueLambda(value)
        }
        4 -> {
            val type = obj as e_2
            type.javaClass.simpleName
        }
        5 -> {
            val value = obj as TextFieldValue
            noOpValueChange(value)
        }
        6 -> {
            val modifier = obj as Map<*, *>
            attachmentsPreviewMapNoOp(modifier)
        }
        7 -> {
            // Builds a label from a pair whose first element must be a List, or the inner cast
            // throws. Example: Pair(listOf(x, y, z), "Files") gives "Files: 3". A null second
            // element is printed by the string template as "null".
            val pair = obj as Pair<*, *>
            val count = (pair.first as List<*>).size
            val title = pair.second
            "$title: $count"
        }
        8 -> {
            val entity = obj as MessageEntity
            entity.toString()
        }
        9 -> {
            val value = obj as InboxPreview
            Unit
        }
        10 -> {
            val uri = obj as Uri
            uri.hashCode()
        }
        11 -> {
            val obj = obj as Uri
            val ret = obj.toString()
            ret
        }
        12 -> {
            val row = obj as InboxPreview
            Unit
        }
        13 -> {
            val target = obj as ItalicWrapTextView
            Unit
        }
        14 -> {
            val geo = obj as d_2
            geo.c = true
            Unit
        }
        15 -> {
            val treeName = obj as String
            Unit
        }
        16 -> {
            val helper = obj as w_2
            val data = helper.a()
            c_2(b_2.g(data))
        }
        17 -> {
            val connection = obj as SQLiteConnection
            val sql = "SELECT * FROM LocalBridgeState"
            val _stmt = connection.G2(sql)
            try {
                // Each column index is fetched once before the loop, keyed by the column name, so
                // the loop body reads by index only and does not depend on where SELECT * places
                // each column.
                val _columnIndexOfBridgeId = db_2.G(_stmt, "bridgeId")
                val _columnIndexOfAccountId = db_2.G(_stmt, "accountId")
                val _columnIndexOfDeviceId = db_2.G(_stmt, "deviceId")
                val _columnIndexOfDeviceState = db_2.G(_stmt, "deviceState")
                val _columnIndexOfDeviceTimestamp = db_2.G(_stmt, "deviceTimestamp")
                val _columnIndexOfAccountState = db_2.G(_stmt, "accountState")
                val _columnIndexOfLastUpdated = db_2.G(_stmt, "lastUpdated")
                val _columnIndexOfPhone = db_2.G(_stmt, "profile_phone")
                val _columnIndexOfEmail = db_2.G(_stmt, "profile_email")
                val _columnIndexOfUsername = db_2.G(_stmt, "profile_username")
                val _columnIndexOfName = db_2.G(_stmt, "profile_name")
                val _columnIndexOfAvatar = db_2.G(_stmt, "profile_avatar")
                val _result = mutableListOf<LocalBridgeStateEntity>()
                // Each pass of the loop appends one LocalBridgeStateEntity. If the loop body never
                // runs, the branch returns an empty list rather than null.
                while (_stmt.D2()) {
                    val _item: LocalBridgeStateEntity
                    // bridgeId, accountId, deviceId, deviceState and accountState are read as text
                    // with no NULL test, as are the two long columns below. Only the five profile
                    // columns are checked for NULL.
                    val _tmpBridgeId = _stmt.Z1(_columnIndexOfBridgeId)
                    val _tmpAccountId = _stmt.Z1(_columnIndexOfAccountId)
                    val _tmpDeviceId = _stmt.Z1(_columnIndexOfDeviceId)
                    val _tmpDeviceState = _stmt.Z1(_columnIndexOfDeviceState)
                    val _tmpDeviceTimestamp = _stmt.getLong(_columnIndexOfDeviceTimestamp)
                    val _tmpAccountState = _stmt.Z1(_columnIndexOfAccountState)
                    val _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
                    // The embedded profile is null only when all five profile columns are NULL.
                    // One non-null column is enough to build a ProfileData, with every NULL column
                    // mapped to a null field. For example, a row with only profile_email set gives
                    // ProfileData(phone = null, email = that text, username = null, name = null,
                    // avatar = null).
                    val _tmpProfile: ProfileData?
                    if (
                        _stmt.isNull(_columnIndexOfPhone) && _stmt.isNull(_columnIndexOfEmail) && _stmt.isNull(_columnIndexOfUsername) && _stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfAvatar)
                    ) {
                        _tmpProfile = null
                    } else {
                        val _tmpPhone: String?
                        if (_stmt.isNull(_columnIndexOfPhone)) {
                            _tmpPhone = null
                        } else {
                            _tmpPhone = _stmt.Z1(_columnIndexOfPhone)
                        }
                        val _tmpEmail: String?
                        if (_stmt.isNull(_columnIndexOfEmail)) {
                            _tmpEmail = null
                        } else {
                            _tmpEmail = _stmt.Z1(_columnIndexOfEmail)
                        }
                        val _tmpUsername: String?
                        if (_stmt.isNull(_columnIndexOfUsername)) {
                            _tmpUsername = null
                        } else {
                            _tmpUsername = _stmt.Z1(_columnIndexOfUsername)
                        }
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.Z1(_columnIndexOfName)
                        }
                        val _tmpAvatar: String?
                        if (_stmt.isNull(_columnIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _stmt.Z1(_columnIndexOfAvatar)
                        }
                        _tmpProfile = ProfileData(
                            phone = _tmpPhone,
                            email = _tmpEmail,
                            username = _tmpUsername,
                            name = _tmpName,
                            avatar = _tmpAvatar,
                        )
                    }
                    _item = LocalBridgeStateEntity(
                        bridgeId = _tmpBridgeId,
                        accountId = _tmpAccountId,
                        deviceId = _tmpDeviceId,
                        deviceState = _tmpDeviceState,
                        deviceTimestamp = _tmpDeviceTimestamp,
                        accountState = _tmpAccountState,
                        profile = _tmpProfile,
                        lastUpdated = _tmpLastUpdated,
                    )
                    _result.add(_item)
                }
                // The list is the value of the try expression; the finally block runs after it is
                // computed and does not replace it.
                _result
            } finally {
                // Runs whether mapping finishes or a read or constructor throws, so the statement
                // is closed on both paths before the result or the exception leaves the branch.
                _stmt.close()
            }
        }
        18 -> {
            val connection = obj as SQLiteConnection
            // Reads every Rooms row whose roomId matches one LIKE pattern, mapping each row to a
            // BeeperRoomEntity in the same way as the LocalBridgeState branch above.
            val sql = "select * from Rooms where roomId LIKE ?"
            val _stmt = connection.G2(sql)
            try {
                var _argIndex = 1
                // SQLite numbers parameters from 1, and the query has a single ? placeholder. The
                // pattern ends in %, so under SQLite LIKE rules it matches any roomId that begins
                // with the text before it. SQLite's built-in LIKE also ignores ASCII letter case
                // by default.
                _stmt.e0(_argIndex, "bleeper-invent-room-%")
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
                val _columnIndexOfPendingRoomStateFixupMask =
                    db_2.G(_stmt, "pendingRoomStateFixupMask")
                val _columnIndexOfAccountId = db_2.G(_stmt, "accountId")
                val _columnIndexOfLoginId = db_2.G(_stmt, "loginId")
                val _columnIndexOfIsReadOnly = db_2.G(_stmt, "isReadOnly")
                val _columnIndexOfLocallyCreatedAt = db_2.G(_stmt, "locallyCreatedAt")
                val _columnIndexOfNetwork = db_2.G(_stmt, "network_id")
                val _columnIndexOfNetworkDisplayname = db_2.G(_stmt, "network_displayName")
                val _columnIndexOfNetworkAvatarurl = db_2.G(_stmt, "network_avatarUrl")
                val _columnIndexOfNetworkExternalurl = db_2.G(_stmt, "network_externalUrl")
                val _columnIndexOfNetworkMigrated = db_2.G(_stmt, "network__migrated")
                val _columnIndexOfExpiry = db_2.G(_stmt, "message_expiry_type")
                val _columnIndexOfTimerSeconds = db_2.G(_stmt, "message_expiry_timer")
                val _result = mutableListOf<BeeperRoomEntity>()
                while (_stmt.D2()) {
                    val _item: BeeperRoomEntity
                    // roomId is read with no NULL test. The nullable text columns that follow each
                    // check isNull first, so a stored NULL becomes a Kotlin null rather than going
                    // through the text read.
                    val _tmpRoomId = _stmt.Z1(_columnIndexOfRoomId)
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.Z1(_columnIndexOfType)
                    }
                    val _tmpRoomVersion: String?
                    if (_stmt.isNull(_columnIndexOfRoomVersion)) {
                        _tmpRoomVersion = null
                    } else {
                        _tmpRoomVersion = _stmt.Z1(_columnIndexOfRoomVersion)
                    }
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfRoomCreatorIds)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.Z1(_columnIndexOfRoomCreatorIds)
                    }
                    // The raw text, which may be null, goes to InteropUtils.deserializeList
                    // unchanged. Heroes below differ: their parser is only called on non-null
                    // text.
                    val _tmpRoomCreatorIds = InteropUtils.deserializeList(_tmp)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.Z1(_columnIndexOfTitle)
                    }
                    val _tmpShortTitle: String?
                    if (_stmt.isNull(_columnIndexOfShortTitle)) {
                        _tmpShortTitle = null
                    } else {
                        _tmpShortTitle = _stmt.Z1(_columnIndexOfShortTitle)
                    }
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsGroupChat)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsGroupChat).toInt()
                    }
                    // A nullable integer flag maps to Boolean? with NULL kept as null, 0 as false
                    // and any other stored value, such as 1 or 2, as true. isMuted follows the
                    // same rule.
                    val _tmpIsGroupChat: Boolean? = _tmp_1?.let { it != 0 }
                    val _tmpSenderId: String?
                    if (_stmt.isNull(_columnIndexOfSenderId)) {
                        _tmpSenderId = null
                    } else {
                        _tmpSenderId = _stmt.Z1(_columnIndexOfSenderId)
                    }
                    val _tmpAvatarKey: String?
                    if (_stmt.isNull(_columnIndexOfAvatarKey)) {
                        _tmpAvatarKey = null
                    } else {
                        _tmpAvatarKey = _stmt.Z1(_columnIndexOfAvatarKey)
                    }
                    val _tmpAvatarUrl: String?
                    if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
                        _tmpAvatarUrl = null
                    } else {
                        _tmpAvatarUrl = _stmt.Z1(_columnIndexOfAvatarUrl)
                    }
                    val _tmp_2: Int
                    // isComputedTitle, isComputedAvatar, isInvite, isMessageRequest and isReadOnly
                    // are read with no NULL test and become plain Boolean values by the same
                    // nonzero check.
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsComputedTitle).toInt()
                    val _tmpIsComputedTitle: Boolean = _tmp_2 != 0
                    val _tmpOtherDMSenderId: String?
                    if (_stmt.isNull(_columnIndexOfOtherDMSenderId)) {
                        _tmpOtherDMSenderId = null
                    } else {
                        _tmpOtherDMSenderId = _stmt.Z1(_columnIndexOfOtherDMSenderId)
                    }
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsComputedAvatar).toInt()
                    val _tmpIsComputedAvatar: Boolean = _tmp_3 != 0
                    val _tmpLastUpdateMs = _stmt.getLong(_columnIndexOfLastUpdateMs)
                    val _tmpRelatedChatId: Int?
                    if (_stmt.isNull(_columnIndexOfRelatedChatId)) {
                        _tmpRelatedChatId = null
                    } else {
                        // toInt keeps only the low 32 bits of the long, so a stored 4294967297
                        // would become 1 and 2147483648 would become -2147483648.
                        _tmpRelatedChatId = _stmt.getLong(_columnIndexOfRelatedChatId).toInt()
                    }
                    val _tmpProtocol: String?
                    if (_stmt.isNull(_columnIndexOfProtocol)) {
                        _tmpProtocol = null
                    } else {
                        _tmpProtocol = _stmt.Z1(_columnIndexOfProtocol)
                    }
                    val _tmpBridgebot: String?
                    if (_stmt.isNull(_columnIndexOfBridgebot)) {
                        _tmpBridgebot = null
                    } else {
                        _tmpBridgebot = _stmt.Z1(_columnIndexOfBridgebot)
                    }
                    val _tmpBridgeStateSender: String?
                    if (_stmt.isNull(_columnIndexOfBridgeStateSender)) {
                        _tmpBridgeStateSender = null
                    } else {
                        _tmpBridgeStateSender = _stmt.Z1(_columnIndexOfBridgeStateSender)
                    }
                    val _tmpBridgeName: String?
                    if (_stmt.isNull(_columnIndexOfBridgeName)) {
                        _tmpBridgeName = null
                    } else {
                        _tmpBridgeName = _stmt.Z1(_columnIndexOfBridgeName)
                    }
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfIsMuted)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
                    }
                    val _tmpIsMuted: Boolean? = _tmp_4?.let { it != 0 }
                    val _tmpBridgeChannelId: String?
                    if (_stmt.isNull(_columnIndexOfBridgeChannelId)) {
                        _tmpBridgeChannelId = null
                    } else {
                        _tmpBridgeChannelId = _stmt.Z1(_columnIndexOfBridgeChannelId)
                    }
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfHeroes)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.Z1(_columnIndexOfHeroes)
                    }
                    // A NULL heroes column stays null without calling StringResources.parseList.
                    val _tmpHeroes = _tmp_5?.let { StringResources.parseList(it) }
                    val _tmpMemberCount: Long?
                    if (_stmt.isNull(_columnIndexOfMemberCount)) {
                        _tmpMemberCount = null
                    } else {
                        // memberCount stays a Long, unlike relatedChatId above, which is narrowed
                        // to Int.
                        _tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount)
                    }
                    val _tmpBridgeRoomType: String?
                    if (_stmt.isNull(_columnIndexOfBridgeRoomType)) {
                        _tmpBridgeRoomType = null
                    } else {
                        _tmpBridgeRoomType = _stmt.Z1(_columnIndexOfBridgeRoomType)
                    }
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsInvite).toInt()
                    val _tmpIsInvite: Boolean = _tmp_6 != 0
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsMessageRequest).toInt()
                    val _tmpIsMessageRequest: Boolean = _tmp_7 != 0
                    val _tmpJoinRule: String?
                    if (_stmt.isNull(_columnIndexOfJoinRule)) {
                        _tmpJoinRule = null
                    } else {
                        _tmpJoinRule = _stmt.Z1(_columnIndexOfJoinRule)
                    }
                    val _tmpFeaturesId: String?
                    if (_stmt.isNull(_columnIndexOfFeaturesId)) {
                        _tmpFeaturesId = null
                    } else {
                        _tmpFeaturesId = _stmt.Z1(_columnIndexOfFeaturesId)
                    }
                    val _tmpReplacedByRoomId: String?
                    if (_stmt.isNull(_columnIndexOfReplacedByRoomId)) {
                        _tmpReplacedByRoomId = null
                    } else {
                        _tmpReplacedByRoomId = _stmt.Z1(_columnIndexOfReplacedByRoomId)
                    }
                    // bridgeStateTimestamp, pendingRoomStateFixupMask and locallyCreatedAt are
                    // read with getLong and no NULL test.
                    val _tmpBridgeStateTimestamp = _stmt.getLong(_columnIndexOfBridgeStateTimestamp)
                    val _tmpPendingRoomStateFixupMask =
                        _stmt.getLong(_columnIndexOfPendingRoomStateFixupMask)
                    val _tmpAccountId: String?
                    if (_stmt.isNull(_columnIndexOfAccountId)) {
                        _tmpAccountId = null
                    } else {
                        _tmpAccountId = _stmt.Z1(_columnIndexOfAccountId)
                    }
                    val _tmpLoginId: String?
                    if (_stmt.isNull(_columnIndexOfLoginId)) {
                        _tmpLoginId = null
                    } else {
                        _tmpLoginId = _stmt.Z1(_columnIndexOfLoginId)
                    }
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsReadOnly).toInt()
                    val _tmpIsReadOnly: Boolean = _tmp_8 != 0
                    val _tmpLocallyCreatedAt = _stmt.getLong(_columnIndexOfLocallyCreatedAt)
                    // network is null only when all five network_ columns are NULL. Any single
                    // non-null column makes the branch build a NetworkInfo2.
                    val _tmpNetwork: NetworkInfo2?
                    if (
                        _stmt.isNull(_columnIndexOfNetwork) && _stmt.isNull(_columnIndexOfNetworkDisplayname) && _stmt.isNull(_columnIndexOfNetworkAvatarurl) && _stmt.isNull(_columnIndexOfNetworkExternalurl) && _stmt.isNull(_columnIndexOfNetworkMigrated)
                    ) {
                        _tmpNetwork = null
                    } else {
                        val _tmpId: String
                        // Once a NetworkInfo2 is built, network_id is read as text with no NULL
                        // test and network__migrated is narrowed with toInt. The three remaining
                        // text columns keep NULL as null.
                        _tmpId = _stmt.Z1(_columnIndexOfNetwork)
                        val _tmpDisplayName: String?
                        if (_stmt.isNull(_columnIndexOfNetworkDisplayname)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _stmt.Z1(_columnIndexOfNetworkDisplayname)
                        }
                        val _tmpAvatarUrl_1: String?
                        if (_stmt.isNull(_columnIndexOfNetworkAvatarurl)) {
                            _tmpAvatarUrl_1 = null
                        } else {
                            _tmpAvatarUrl_1 = _stmt.Z1(_columnIndexOfNetworkAvatarurl)
                        }
                        val _tmpExternalUrl: String?
                        if (_stmt.isNull(_columnIndexOfNetworkExternalurl)) {
                            _tmpExternalUrl = null
                        } else {
                            _tmpExternalUrl = _stmt.Z1(_columnIndexOfNetworkExternalurl)
                        }
                        val _tmpMigrated: Int
                        _tmpMigrated = _stmt.getLong(_columnIndexOfNetworkMigrated).toInt()
                        _tmpNetwork = NetworkInfo2(
                            id = _tmpId,
                            displayName = _tmpDisplayName,
                            avatarUrl = _tmpAvatarUrl_1,
                            externalUrl = _tmpExternalUrl,
                            migrated = _tmpMigrated,
                        )
                    }
                    // messageExpiry is null only when both expiry columns are NULL. Otherwise the
                    // type text is converted by RoomDaoImpl.toMessageExpiryType and the timer is
                    // read with getLong, neither with its own NULL test.
                    val _tmpExpiry: RoomMessageExpiryEntity?
                    if (_stmt.isNull(_columnIndexOfExpiry) && _stmt.isNull(_columnIndexOfTimerSeconds)) {
                        _tmpExpiry = null
                    } else {
                        val _tmpType_1: MessageExpiryType
                        _tmpType_1 = RoomDaoImpl.toMessageExpiryType(_stmt.Z1(_columnIndexOfExpiry))
                        val _tmpTimerSeconds: Long
                        _tmpTimerSeconds = _stmt.getLong(_columnIndexOfTimerSeconds)
                        _tmpExpiry = RoomMessageExpiryEntity(
                            type = _tmpType_1,
                            timerSeconds = _tmpTimerSeconds,
                        )
                    }
                    // Named arguments bind each value to its parameter, so the order here need not
                    // follow the order in the constructor.
                    _item = BeeperRoomEntity(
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
                        messageExpiry = _tmpExpiry,
                        isReadOnly = _tmpIsReadOnly,
                        locallyCreatedAt = _tmpLocallyCreatedAt,
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        19 -> {
            val connection = obj as SQLiteConnection
            // Moves to SENT only the messages still in SENT_PENDING_SERVER_ECHO that are marked
            // deleted and carry a non-null lastDeletionId. Rows failing any one of these three
            // conditions keep their echo_state.
            val sql = "\n        UPDATE Messages\n        SET echo_state = 'SENT'\n        WHERE echo_state = 'SENT_PENDING_SERVER_ECHO'\n        AND isDeleted = 1\n        AND lastDeletionId IS NOT NULL\n    "
            val _stmt = connection.G2(sql)
            try {
                _stmt.D2()
                // The try block is an expression, so this call's return value becomes the branch's
                // result. It is made only after the statement call above has returned, and only if
                // that call did not throw.
                g0_2.y(connection)
            } finally {
                _stmt.close()
            }
        }
        20 -> {
            val connection = obj as SQLiteConnection
            // Resets SENDING messages to PENDING, but only those with a non-null echo_echoId; a
            // SENDING row whose echo_echoId is NULL is left as it is.
            val sql = "UPDATE Messages SET echo_state = 'PENDING' WHERE echo_echoId IS NOT NULL AND echo_state = 'SENDING'"
            val _stmt = connection.G2(sql)
            try {
                _stmt.D2()
            } finally {
                _stmt.close()
            }
            // Unlike the previous branch, this one yields Unit, and only once the statement is
            // closed.
            Unit
        }
        21 -> {
            val imagePack = obj as ImagePackEntity
            // An exact, case-sensitive string comparison: any other eventType, including one
            // differing only in letter case, yields false.
            imagePack.eventType == "m.room.image_pack"
        }
        22 -> {
            val ids = obj as List<*>
            MessageRepositoryHelpers.describeRowCount(ids)
        }
        23 -> {
            val this_ = obj as k_2
            this_.i.getValue().toFloat()
        }
        24 -> {
            val mapView = obj as ih.d_2
            // The view's tag must hold an f0_2 value. A view whose tag is null, including one
            // already handled by this branch, fails this cast.
            val callbacks = mapView.getTag() as f0_2
            val mapCallbacks = callbacks.a
            val lifecycleRegistry = callbacks.b
            // Unregisters the component callbacks kept in the tag from the view's context before
            // the lifecycle is touched.
            mapView.getContext().unregisterComponentCallbacks(mapCallbacks)
            // The destroy step runs only when the stored state is above INITIALIZED, so a registry
            // still at INITIALIZED is left where it is.
            if (lifecycleRegistry.d.compareTo(Lifecycle.State.INITIALIZED) > 0) {
                lifecycleRegistry.b(Lifecycle.State.DESTROYED)
            }
            // Clearing the tag drops the view's reference to the callbacks and lifecycle, so the
            // cast above fails if this branch runs again on the same view.
            mapView.setTag(null)
        }
        25 -> {
            val scheme = obj as DynamicScheme
            // Worked case: a scheme whose variant is MONOCHROME yields 70.0, and any other variant
            // yields 80.0.
            if (scheme.b == Variant.MONOCHROME) 70.0 else 80.0
        }
        26 -> {
            val scheme = obj as DynamicScheme
            scheme.h
        }
        27 -> {
            val scheme = obj as DynamicScheme
            scheme.e
        }
        28 -> {
            val scheme = obj as DynamicScheme
            scheme.k
        }
        else -> {
            // Also reached by every index above 28 and by negative indexes, so such a dispatcher
            // needs a DynamicScheme argument or the cast throws.
            val scheme = obj as DynamicScheme
            scheme.g
        }
    }
}
