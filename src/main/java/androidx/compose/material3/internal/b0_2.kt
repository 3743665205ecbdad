/*
 * Acts as a one-argument function whose invoke picks a branch by the integer c and uses the string
 * d as the key in every branch. Branch 3 checks a set of changes for an item with id d, and branch
 * 4 hands a search result and d to sa.b_2.k. Branches 5, 6 and 8 run a DELETE keyed by d on a
 * SQLite connection and return Unit. Branch 7 reads the non-group rooms linked to sender d and
 * maps the columns into room entities, and any other value of c lists the child account ids of
 * parent room d. Each SQL branch closes its statement in a finally block.
 */
package androidx.compose.material3.internal

import com.fenlavel.core.changes.Change2
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.database.persistent.messages.MessageSearchResultTupleWithFullMessage
import com.google.android.gms.internal.mlkit_vision_label.db_2
import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.Z1
import androidx.sqlite.e0

/**
 * Runs the action selected by [c] on the given argument, using [d] as its parameter.
 */
class b0_2 : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke: values 3 to 8 have their own branches, and every other value
     * falls through to the child-account query.
     */
    @JvmField
    val c: Int
    /**
     * The single key each branch compares or binds: a change id, a room id, a sender id or a
     * parent room id, depending on c.
     */
    @JvmField
    val d: String

    /**
     * Arguments come in the order (d, c); c is stored without a range check, so a value such as 0
     * runs the else query.
     */
    constructor(d: String, c: Int) {
        this.c = c
        this.d = d
    }

    /**
     * Always selects branch 7, so d here is taken as the sender id of the room lookup.
     */
    constructor(d: String, roomDao: RoomDaoImpl) {
        this.c = 7
        this.d = d
    }

    /**
     * The argument must match the branch: a Set for 3, a MessageSearchResultTupleWithFullMessage
     * for 4 and a SQLiteConnection for every other branch; a mismatch throws ClassCastException at
     * the cast.
     */
    override fun invoke(o: Any?): Any? {
        when (c) {
            3 -> {
                val incoming = o as Set<*>
                // Elements that are not Change2.Item are skipped by the is check; any stops at the
                // first match, and an empty set gives false.
                return incoming.any { it is Change2.Item && it.id == d }
            }
            4 -> {
                // The result of sa.b_2.k is returned as it is, with no change.
                return sa.b_2.k(o as MessageSearchResultTupleWithFullMessage, d)
            }
            5 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                val statement = connection.G2("DELETE FROM ImagePackGlobalSelection WHERE roomId = ?")
                try {
                    // d is bound as the first and only placeholder, so only the rows of that room
                    // id are targeted.
                    statement.e0(1, d)
                    statement.D2()
                } finally {
                    // Closing in finally releases the statement even when binding or running it
                    // throws, and the exception still reaches the caller.
                    statement.close()
                }
                // Unit is returned whether or not any row matched the room id.
                return Unit
            }
            6 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Only entries with isPerMessageProfile = 0 for room or scope d are deleted;
                // per-message profile rows stay.
                val statement = connection.G2("DELETE FROM Sender WHERE roomOrScopeId = ? AND isPerMessageProfile = 0")
                try {
                    statement.e0(1, d)
                    statement.D2()
                } finally {
                    statement.close()
                }
                return Unit
            }
            7 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Joins the cross reference to Rooms and keeps only rooms with isGroupChat = 0 for
                // sender d; r.* means every column read below comes from Rooms, so senderId is the
                // room's own column, not the cross-reference one.
                val statement = connection.G2(
                    "SELECT r.* FROM SenderRoomCrossRef AS xref JOIN Rooms as r ON xref.roomId = r.roomId WHERE r.isGroupChat = 0 AND xref.senderId = ?"
                )
                try {
                    statement.e0(1, d)
                    // All column indexes are fetched by name once, before the loop, so each pass
                    // reads by position; the names include the network_ and message_expiry_
                    // prefixes of the embedded objects.
                    val roomIdIndex = db_2.G(statement, "roomId")
                    val typeIndex = db_2.G(statement, "type")
                    val roomVersionIndex = db_2.G(statement, "roomVersion")
                    val roomCreatorIdsJsonIndex = db_2.G(statement, "roomCreatorIds")
                    val titleIndex = db_2.G(statement, "title")
                    val shortTitleIndex = db_2.G(statement, "shortTitle")
                    val isGroupChatIndex = db_2.G(statement, "isGroupChat")
                    val senderIdIndex = db_2.G(statement, "senderId")
                    val avatarKeyIndex = db_2.G(statement, "avatarKey")
                    val avatarUrlIndex = db_2.G(statement, "avatarUrl")
                    val isComputedTitleIndex = db_2.G(statement, "isComputedTitle")
                    val otherDMSenderIdIndex = db_2.G(statement, "otherDMSenderId")
                    val isComputedAvatarIndex = db_2.G(statement, "isComputedAvatar")
                    val lastUpdateMsIndex = db_2.G(statement, "lastUpdateMs")
                    val relatedChatIdIndex = db_2.G(statement, "relatedChatId")
                    val protocolIndex = db_2.G(statement, "protocol")
                    val bridgebotIndex = db_2.G(statement, "bridgebot")
                    val bridgeStateSenderIndex = db_2.G(statement, "bridgeStateSender")
                    val bridgeNameIndex = db_2.G(statement, "bridgeName")
                    val isMutedIndex = db_2.G(statement, "isMuted")
                    val bridgeChannelIdIndex = db_2.G(statement, "bridgeChannelId")
                    val heroesJsonIndex = db_2.G(statement, "heroes")
                    val memberCountIndex = db_2.G(statement, "memberCount")
                    val bridgeRoomTypeIndex = db_2.G(statement, "bridgeRoomType")
                    val isInviteIndex = db_2.G(statement, "isInvite")
                    val isMessageRequestIndex = db_2.G(statement, "isMessageRequest")
                    val joinRuleIndex = db_2.G(statement, "joinRule")
                    val featuresIdIndex = db_2.G(statement, "featuresId")
                    val replacedByRoomIdIndex = db_2.G(statement, "replacedByRoomId")
                    val bridgeStateTimestampIndex = db_2.G(statement, "bridgeStateTimestamp")
                    val pendingRoomStateFixupMaskIndex = db_2.G(statement, "pendingRoomStateFixupMask")
                    val accountIdIndex = db_2.G(statement, "accountId")
                    val loginIdIndex = db_2.G(statement, "loginId")
                    val isReadOnlyIndex = db_2.G(statement, "isReadOnly")
                    val locallyCreatedAtIndex = db_2.G(statement, "locallyCreatedAt")
                    val networkIdIndex = db_2.G(statement, "network_id")
                    val networkDisplayNameIndex = db_2.G(statement, "network_displayName")
                    val networkAvatarUrlIndex = db_2.G(statement, "network_avatarUrl")
                    val networkExternalUrlIndex = db_2.G(statement, "network_externalUrl")
                    val networkMigratedIndex = db_2.G(statement, "network__migrated")
                    val expiryTypeIndex = db_2.G(statement, "message_expiry_type")
                    val expiryTimerIndex = db_2.G(statement, "message_expiry_timer")
                    // An empty result gives an empty list, never null.
                    val _result = ArrayList<BeeperRoomEntity>()
                    // Each pass builds one entity from the current columns and appends it, so the
                    // list keeps the order in which the statement yields rows.
                    while (statement.D2()) {
                        val roomId: String
                        // roomId is read with no null check, unlike type and roomVersion below,
                        // which turn a NULL column into null.
                        roomId = statement.Z1(roomIdIndex)
                        val type: String?
                        if (statement.isNull(typeIndex)) {
                            type = null
                        } else {
                            type = statement.Z1(typeIndex)
                        }
                        val roomVersion: String?
                        if (statement.isNull(roomVersionIndex)) {
                            roomVersion = null
                        } else {
                            roomVersion = statement.Z1(roomVersionIndex)
                        }
                        val roomCreatorIdsJson: String?
                        if (statement.isNull(roomCreatorIdsJsonIndex)) {
                            roomCreatorIdsJson = null
                        } else {
                            roomCreatorIdsJson = statement.Z1(roomCreatorIdsJsonIndex)
                        }
                        // deserializeList is called even when the JSON is null, unlike heroes,
                        // which skip parsing when null.
                        val _tmpRoomCreatorIds: List<String>? = converters.deserializeList<String>(roomCreatorIdsJson)
                        val title: String?
                        if (statement.isNull(titleIndex)) {
                            title = null
                        } else {
                            title = statement.Z1(titleIndex)
                        }
                        val shortTitle: String?
                        if (statement.isNull(shortTitleIndex)) {
                            shortTitle = null
                        } else {
                            shortTitle = statement.Z1(shortTitleIndex)
                        }
                        // A NULL column stays null and any nonzero number maps to true; because
                        // the query keeps only isGroupChat = 0, rows reaching here read 0 and give
                        // false.
                        val isGroupChat: Boolean?
                        val _tmp: Int?
                        if (statement.isNull(isGroupChatIndex)) {
                            _tmp = null
                        } else {
                            _tmp = statement.getLong(isGroupChatIndex).toInt()
                        }
                        if (_tmp != null) {
                            isGroupChat = _tmp != 0
                        } else {
                            isGroupChat = null
                        }
                        val senderId: String?
                        if (statement.isNull(senderIdIndex)) {
                            senderId = null
                        } else {
                            senderId = statement.Z1(senderIdIndex)
                        }
                        val avatarKey: String?
                        if (statement.isNull(avatarKeyIndex)) {
                            avatarKey = null
                        } else {
                            avatarKey = statement.Z1(avatarKeyIndex)
                        }
                        val avatarUrl: String?
                        if (statement.isNull(avatarUrlIndex)) {
                            avatarUrl = null
                        } else {
                            avatarUrl = statement.Z1(avatarUrlIndex)
                        }
                        // isComputedTitle has no null branch: the column is read as a number and
                        // any nonzero value, say 1 or 2, gives true while 0 gives false.
                        val isComputedTitle: Boolean
                        val _tmp_1: Int
                        _tmp_1 = statement.getLong(isComputedTitleIndex).toInt()
                        isComputedTitle = _tmp_1 != 0
                        val otherDMSenderId: String?
                        if (statement.isNull(otherDMSenderIdIndex)) {
                            otherDMSenderId = null
                        } else {
                            otherDMSenderId = statement.Z1(otherDMSenderIdIndex)
                        }
                        // isComputedAvatar is read the same way as isComputedTitle, with no null
                        // branch.
                        val isComputedAvatar: Boolean
                        val _tmp_2: Int
                        _tmp_2 = statement.getLong(isComputedAvatarIndex).toInt()
                        isComputedAvatar = _tmp_2 != 0
                        // lastUpdateMs is kept as a full Long with no null branch.
                        val lastUpdateMs: Long
                        lastUpdateMs = statement.getLong(lastUpdateMsIndex)
                        // relatedChatId is narrowed from Long to Int with toInt, which keeps only
                        // the low 32 bits, so 4294967297 would become 1.
                        val relatedChatId: Int?
                        if (statement.isNull(relatedChatIdIndex)) {
                            relatedChatId = null
                        } else {
                            relatedChatId = statement.getLong(relatedChatIdIndex).toInt()
                        }
                        val protocol: String?
                        if (statement.isNull(protocolIndex)) {
                            protocol = null
                        } else {
                            protocol = statement.Z1(protocolIndex)
                        }
                        val bridgebot: String?
                        if (statement.isNull(bridgebotIndex)) {
                            bridgebot = null
                        } else {
                            bridgebot = statement.Z1(bridgebotIndex)
                        }
                        val bridgeStateSender: String?
                        if (statement.isNull(bridgeStateSenderIndex)) {
                            bridgeStateSender = null
                        } else {
                            bridgeStateSender = statement.Z1(bridgeStateSenderIndex)
                        }
                        val bridgeName: String?
                        if (statement.isNull(bridgeNameIndex)) {
                            bridgeName = null
                        } else {
                            bridgeName = statement.Z1(bridgeNameIndex)
                        }
                        // isMuted follows the same three-way mapping as isGroupChat: NULL gives
                        // null, 0 gives false, anything else true.
                        val isMuted: Boolean?
                        val _tmp_3: Int?
                        if (statement.isNull(isMutedIndex)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = statement.getLong(isMutedIndex).toInt()
                        }
                        if (_tmp_3 != null) {
                            isMuted = _tmp_3 != 0
                        } else {
                            isMuted = null
                        }
                        val bridgeChannelId: String?
                        if (statement.isNull(bridgeChannelIdIndex)) {
                            bridgeChannelId = null
                        } else {
                            bridgeChannelId = statement.Z1(bridgeChannelIdIndex)
                        }
                        val heroesJson: String?
                        if (statement.isNull(heroesJsonIndex)) {
                            heroesJson = null
                        } else {
                            heroesJson = statement.Z1(heroesJsonIndex)
                        }
                        // Unlike roomCreatorIds, a NULL heroes column skips parsing and stays null
                        // in the entity.
                        val _tmpHeroes: List<String>? = if (heroesJson == null) null else converters.deserializeList<String>(heroesJson)
                        // memberCount is kept as Long, so no narrowing happens here.
                        val memberCount: Long?
                        if (statement.isNull(memberCountIndex)) {
                            memberCount = null
                        } else {
                            memberCount = statement.getLong(memberCountIndex)
                        }
                        val bridgeRoomType: String?
                        if (statement.isNull(bridgeRoomTypeIndex)) {
                            bridgeRoomType = null
                        } else {
                            bridgeRoomType = statement.Z1(bridgeRoomTypeIndex)
                        }
                        // isInvite and isMessageRequest are required flags read with no null
                        // branch; 0 gives false and any other value true.
                        val isInvite: Boolean
                        val _tmp_4: Int
                        _tmp_4 = statement.getLong(isInviteIndex).toInt()
                        isInvite = _tmp_4 != 0
                        val isMessageRequest: Boolean
                        val _tmp_5: Int
                        _tmp_5 = statement.getLong(isMessageRequestIndex).toInt()
                        isMessageRequest = _tmp_5 != 0
                        val joinRule: String?
                        if (statement.isNull(joinRuleIndex)) {
                            joinRule = null
                        } else {
                            joinRule = statement.Z1(joinRuleIndex)
                        }
                        val featuresId: String?
                        if (statement.isNull(featuresIdIndex)) {
                            featuresId = null
                        } else {
                            featuresId = statement.Z1(featuresIdIndex)
                        }
                        val replacedByRoomId: String?
                        if (statement.isNull(replacedByRoomIdIndex)) {
                            replacedByRoomId = null
                        } else {
                            replacedByRoomId = statement.Z1(replacedByRoomIdIndex)
                        }
                        // bridgeStateTimestamp and pendingRoomStateFixupMask are read as raw Long
                        // values with no null branch and passed through unchanged.
                        val bridgeStateTimestamp: Long
                        bridgeStateTimestamp = statement.getLong(bridgeStateTimestampIndex)
                        val pendingRoomStateFixupMask: Long
                        pendingRoomStateFixupMask = statement.getLong(pendingRoomStateFixupMaskIndex)
                        val accountId: String?
                        if (statement.isNull(accountIdIndex)) {
                            accountId = null
                        } else {
                            accountId = statement.Z1(accountIdIndex)
                        }
                        val loginId: String?
                        if (statement.isNull(loginIdIndex)) {
                            loginId = null
                        } else {
                            loginId = statement.Z1(loginIdIndex)
                        }
                        // isReadOnly is read like the other required flags, nonzero meaning true.
                        val isReadOnly: Boolean
                        val _tmp_6: Int
                        _tmp_6 = statement.getLong(isReadOnlyIndex).toInt()
                        isReadOnly = _tmp_6 != 0
                        val locallyCreatedAt: Long
                        locallyCreatedAt = statement.getLong(locallyCreatedAtIndex)
                        // The network object is null only when all five network_ columns are NULL;
                        // if any one of them holds a value, a NetworkInfo2 is built.
                        val _tmpNetwork: NetworkInfo2?
                        if (statement.isNull(networkIdIndex) && statement.isNull(
                                networkDisplayNameIndex
                            ) && statement.isNull(networkAvatarUrlIndex) && statement.isNull(
                                networkExternalUrlIndex
                            ) && statement.isNull(networkMigratedIndex)
                        ) {
                            _tmpNetwork = null
                        } else {
                            val id: String
                            // Once the network branch is taken, network_id is read with no null
                            // check, as if a row that sets any network column also sets its id.
                            id = statement.Z1(networkIdIndex)
                            val displayName: String?
                            if (statement.isNull(networkDisplayNameIndex)) {
                                displayName = null
                            } else {
                                displayName = statement.Z1(networkDisplayNameIndex)
                            }
                            val avatarUrl_1: String?
                            if (statement.isNull(networkAvatarUrlIndex)) {
                                avatarUrl_1 = null
                            } else {
                                avatarUrl_1 = statement.Z1(networkAvatarUrlIndex)
                            }
                            val externalUrl: String?
                            if (statement.isNull(networkExternalUrlIndex)) {
                                externalUrl = null
                            } else {
                                externalUrl = statement.Z1(networkExternalUrlIndex)
                            }
                            val migrated: Int
                            // network__migrated is read as an Int and passed as the index argument
                            // of NetworkInfo2.
                            migrated = statement.getLong(networkMigratedIndex).toInt()
                            _tmpNetwork = NetworkInfo2(
                                id = id,
                                displayName = displayName,
                                avatarUrl = avatarUrl_1,
                                externalUrl = externalUrl,
                                index = migrated,
                            )
                        }
                        val _tmpMessageExpiry: RoomMessageExpiryEntity?
                        if (statement.isNull(expiryTypeIndex) && statement.isNull(expiryTimerIndex)) {
                            _tmpMessageExpiry = null
                        } else {
                            val type_1: MessageExpiryType
                            // The stored type text goes through
                            // RoomDaoImpl.stringToMessageExpiryType, and the timer is read as
                            // milliseconds in a Long.
                            type_1 = RoomDaoImpl.stringToMessageExpiryType(statement.Z1(expiryTypeIndex))
                            val timerMs: Long
                            timerMs = statement.getLong(expiryTimerIndex)
                            _tmpMessageExpiry = RoomMessageExpiryEntity(type = type_1, timer = timerMs)
                        }
                        // roomCreatorIds falls back to an empty list when parsing gives null,
                        // while heroes and expiry may stay null in the entity.
                        _result.add(BeeperRoomEntity(
                                    roomId = roomId,
                                    type = type,
                                    roomVersion = roomVersion,
                                    roomCreatorIds = _tmpRoomCreatorIds ?: emptyList(),
                                    title = title,
                                    shortTitle = shortTitle,
                                    isGroupChat = isGroupChat,
                                    senderId = senderId,
                                    avatarKey = avatarKey,
                                    avatarUrl = avatarUrl,
                                    isComputedTitle = isComputedTitle,
                                    otherDMSenderId = otherDMSenderId,
                                    isComputedAvatar = isComputedAvatar,
                                    lastUpdateMs = lastUpdateMs,
                                    relatedChatId = relatedChatId,
                                    protocol = protocol,
                                    bridgebot = bridgebot,
                                    bridgeStateSender = bridgeStateSender,
                                    bridgeName = bridgeName,
                                    isMuted = isMuted,
                                    network = _tmpNetwork,
                                    bridgeChannelId = bridgeChannelId,
                                    heroes = _tmpHeroes,
                                    memberCount = memberCount,
                                    bridgeRoomType = bridgeRoomType,
                                    isInvite = isInvite,
                                    isMessageRequest = isMessageRequest,
                                    joinRule = joinRule,
                                    featuresId = featuresId,
                                    replacedByRoomId = replacedByRoomId,
                                    bridgeStateTimestamp = bridgeStateTimestamp,
                                    pendingRoomStateFixupMask = pendingRoomStateFixupMask,
                                    accountId = accountId,
                                    loginId = loginId,
                                    expiry = _tmpMessageExpiry,
                                    isReadOnly = isReadOnly,
                                    locallyCreatedAt = locallyCreatedAt,
                                ))
                    }
                    // Returning inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Removes every SpaceLabelChildAccount row of parent room d, including rows
                // already marked isDeleted.
                val statement = connection.G2("DELETE FROM SpaceLabelChildAccount WHERE parentRoomId = ?")
                try {
                    statement.e0(1, d)
                    statement.D2()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Reached for any c outside 3 to 8; it keeps only child accounts of parent d whose
                // isDeleted is 0.
                val statement = connection.G2(
                    "SELECT childAccountId FROM SpaceLabelChildAccount WHERE parentRoomId = ? AND isDeleted = 0"
                )
                try {
                    statement.e0(1, d)
                    val _result = ArrayList<String>()
                    while (statement.D2()) {
                        // The query selects a single column, so position 0 is the child account
                        // id, read with no null check.
                        _result.add(statement.Z1(0))
                    }
                    // Ids come back in the order the statement yields them, and no parent match
                    // gives an empty list.
                    return _result
                } finally {
                    statement.close()
                }
            }
        }
    }
}
