/*
 * Wraps one string key in a one-argument function whose behaviour is fixed by an integer kind
 * chosen at construction. Kind 1 tests a set of changes against the key, kind 2 maps a message
 * search result with it, and kind 3 loads the Rooms row with that roomId into a BeeperRoomEntity.
 * Kind 4 and every other kind run a yes-or-no EXISTS query keyed on it. The argument o is cast to
 * what the chosen branch expects, so each kind must get the matching input; kinds 3 and up need an
 * open SQLiteConnection. Each statement is prepared, bound, stepped and closed within one call, so
 * no state outlives it.
 */
package androidx.work.impl.model

import androidx.sqlite.SQLiteConnection
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.GlobalChange
import com.fenlavel.core.changes.ObscureMessagesChange
import com.fenlavel.core.changes.SocialPostCollapseChange
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.database.persistent.messages.MessageSearchResultTupleWithFullMessage
import com.google.android.gms.internal.mlkit_vision_label.db_2
import converters.deserializeList
import app.media.util.StringResources
import app.search.attachments.AttachmentSearchMapper

// Shared function object keyed by a string; c selects which query or filter runs.
class c_2(key: String, kind: Int) : (Any?) -> Any? {
    /**
     * Picks the branch in invoke; it is a val, so one instance always does the same job.
     */
    @JvmField
    val c: Int = kind

    /**
     * The key each branch compares or binds: a room id for the change test and the Rooms and
     * MeltaVik queries, a parent room id for the MatrixSpaceChild query, and the second argument
     * to the attachment mapper.
     */
    @JvmField
    val d: String = key

    /**
     * Always picks kind 3, the Rooms row lookup, for the given key.
     */
    constructor(key: String, dao: RoomDaoImpl) : this(key, 3)

    /**
     * Returns a Boolean for kind 1, kind 4 and the rest, a BeeperRoomEntity or null for kind 3,
     * and the mapper's result for kind 2; an argument of the wrong type fails at the branch's
     * cast.
     */
    override fun invoke(o: Any?): Any? {
        return when (c) {
            1 -> {
                // Only the Set type is checked at runtime; each element is then tested by the is
                // checks, and an empty set gives false.
                @Suppress("UNCHECKED_CAST")
                val incoming = o as Set<Change2>
                // True when a change concerns this room or affects every room.
                incoming.any { change ->
                    (change is Change2.RoomScoped && change.roomId == d) ||
                        change is ObscureMessagesChange ||
                        change is SocialPostCollapseChange ||
                        change == GlobalChange
                }
            }
            2 -> {
                val message = o as MessageSearchResultTupleWithFullMessage
                // The search result and key go straight to the mapper, and its result is returned
                // unchanged.
                AttachmentSearchMapper.map(message, d)
            }
            3 -> {
                val connection = o as SQLiteConnection
                // With limit 1, at most one row is read; if no row matches, room stays null.
                val statement = connection.prepare("select * from Rooms where roomId = ? limit 1")
                try {
                    statement.bindText(1, d)
                    // Each index is looked up once from the statement and a column name, before
                    // any row is stepped, and then passed to every getter for that column.
                    val roomIdIndex = db_2.G(statement, "roomId")
                    val typeIndex = db_2.G(statement, "type")
                    val roomVersionIndex = db_2.G(statement, "roomVersion")
                    val roomCreatorIdsIndex = db_2.G(statement, "roomCreatorIds")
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
                    val heroesIndex = db_2.G(statement, "heroes")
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
                    val messageExpiryTypeIndex = db_2.G(statement, "message_expiry_type")
                    val messageExpiryTimerIndex = db_2.G(statement, "message_expiry_timer")
                    var room: BeeperRoomEntity? = null
                    // step returns true only when a row matched; otherwise this block is skipped
                    // and null is returned.
                    if (statement.step()) {
                        // roomId and the other columns read without an isNull check are treated as
                        // never NULL; the rest turn SQL NULL into Kotlin null before reading.
                        val roomId = statement.getText(roomIdIndex)
                        val type = if (statement.isNull(typeIndex)) null else statement.getText(typeIndex)
                        val roomVersion = if (statement.isNull(roomVersionIndex)) null else statement.getText(roomVersionIndex)
                        // A NULL column and a value the converter turns into null both end as an
                        // empty list, so roomCreatorIds is never null.
                        val roomCreatorIds = deserializeList<String>(
                            if (statement.isNull(roomCreatorIdsIndex)) null else statement.getText(roomCreatorIdsIndex)
                        ) ?: emptyList()
                        val title = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                        val shortTitle = if (statement.isNull(shortTitleIndex)) null else statement.getText(shortTitleIndex)
                        // Nullable flags keep three states: NULL gives null, 0 gives false and any
                        // other integer, such as 1 or 2, gives true.
                        val isGroupChatValue: Int? =
                            if (statement.isNull(isGroupChatIndex)) null else statement.getLong(isGroupChatIndex).toInt()
                        val isGroupChat = if (isGroupChatValue != null) isGroupChatValue != 0 else null
                        val senderId = if (statement.isNull(senderIdIndex)) null else statement.getText(senderIdIndex)
                        val avatarKey = if (statement.isNull(avatarKeyIndex)) null else statement.getText(avatarKeyIndex)
                        val avatarUrl = if (statement.isNull(avatarUrlIndex)) null else statement.getText(avatarUrlIndex)
                        // Non-null flags skip the null check; a stored 0 is false and every
                        // non-zero value is true.
                        val isComputedTitle = statement.getLong(isComputedTitleIndex).toInt() != 0
                        val otherDMSenderId =
                            if (statement.isNull(otherDMSenderIdIndex)) null else statement.getText(otherDMSenderIdIndex)
                        val isComputedAvatar = statement.getLong(isComputedAvatarIndex).toInt() != 0
                        val lastUpdateMs = statement.getLong(lastUpdateMsIndex)
                        val relatedChatId =
                            if (statement.isNull(relatedChatIdIndex)) null else statement.getLong(relatedChatIdIndex).toInt()
                        val protocol = if (statement.isNull(protocolIndex)) null else statement.getText(protocolIndex)
                        val bridgebot = if (statement.isNull(bridgebotIndex)) null else statement.getText(bridgebotIndex)
                        val bridgeStateSender =
                            if (statement.isNull(bridgeStateSenderIndex)) null else statement.getText(bridgeStateSenderIndex)
                        val bridgeName = if (statement.isNull(bridgeNameIndex)) null else statement.getText(bridgeNameIndex)
                        val isMutedValue: Int? =
                            if (statement.isNull(isMutedIndex)) null else statement.getLong(isMutedIndex).toInt()
                        val isMuted = if (isMutedValue != null) isMutedValue != 0 else null
                        val bridgeChannelId =
                            if (statement.isNull(bridgeChannelIdIndex)) null else statement.getText(bridgeChannelIdIndex)
                        val heroesText = if (statement.isNull(heroesIndex)) null else statement.getText(heroesIndex)
                        // The heroes text is converted only when present, so a NULL column stays
                        // null instead of reaching the converter.
                        val heroes = if (heroesText == null) null else StringResources.stringToHeroes(heroesText)
                        val memberCount = if (statement.isNull(memberCountIndex)) null else statement.getLong(memberCountIndex)
                        val bridgeRoomType =
                            if (statement.isNull(bridgeRoomTypeIndex)) null else statement.getText(bridgeRoomTypeIndex)
                        val isInvite = statement.getLong(isInviteIndex).toInt() != 0
                        val isMessageRequest = statement.getLong(isMessageRequestIndex).toInt() != 0
                        val joinRule = if (statement.isNull(joinRuleIndex)) null else statement.getText(joinRuleIndex)
                        val featuresId = if (statement.isNull(featuresIdIndex)) null else statement.getText(featuresIdIndex)
                        val replacedByRoomId =
                            if (statement.isNull(replacedByRoomIdIndex)) null else statement.getText(replacedByRoomIdIndex)
                        val bridgeStateTimestamp = statement.getLong(bridgeStateTimestampIndex)
                        val pendingRoomStateFixupMask = statement.getLong(pendingRoomStateFixupMaskIndex)
                        val accountId = if (statement.isNull(accountIdIndex)) null else statement.getText(accountIdIndex)
                        val loginId = if (statement.isNull(loginIdIndex)) null else statement.getText(loginIdIndex)
                        val isReadOnly = statement.getLong(isReadOnlyIndex).toInt() != 0
                        val locallyCreatedAt = statement.getLong(locallyCreatedAtIndex)
                        // The embedded network is null only when all five of its columns are NULL;
                        // if any one is set, networkId is read as text and network__migrated as an
                        // integer with no null check.
                        val network: NetworkInfo2?
                        if (statement.isNull(networkIdIndex) &&
                            statement.isNull(networkDisplayNameIndex) &&
                            statement.isNull(networkAvatarUrlIndex) &&
                            statement.isNull(networkExternalUrlIndex) &&
                            statement.isNull(networkMigratedIndex)
                        ) {
                            network = null
                        } else {
                            val networkId = statement.getText(networkIdIndex)
                            val networkDisplayName =
                                if (statement.isNull(networkDisplayNameIndex)) null else statement.getText(networkDisplayNameIndex)
                            val networkAvatarUrl =
                                if (statement.isNull(networkAvatarUrlIndex)) null else statement.getText(networkAvatarUrlIndex)
                            val networkExternalUrl =
                                if (statement.isNull(networkExternalUrlIndex)) null else statement.getText(networkExternalUrlIndex)
                            val networkMigrated = statement.getLong(networkMigratedIndex).toInt()
                            network = NetworkInfo2(networkId, networkDisplayName, networkAvatarUrl, networkExternalUrl, networkMigrated)
                        }
                        // The expiry is absent only when both columns are NULL; otherwise the type
                        // text goes through the dao's converter and the timer is read as a long.
                        val messageExpiry: RoomMessageExpiryEntity?
                        if (statement.isNull(messageExpiryTypeIndex) && statement.isNull(messageExpiryTimerIndex)) {
                            messageExpiry = null
                        } else {
                            val expiryType: MessageExpiryType =
                                RoomDaoImpl.stringToMessageExpiryType(statement.getText(messageExpiryTypeIndex))
                            val expiryTimer = statement.getLong(messageExpiryTimerIndex)
                            messageExpiry = RoomMessageExpiryEntity(expiryType, expiryTimer)
                        }
                        // Arguments are positional and must follow the BeeperRoomEntity
                        // constructor; network and messageExpiry come before isReadOnly and
                        // locallyCreatedAt, unlike the order of the index lookups above.
                        room = BeeperRoomEntity(
                            roomId, type, roomVersion, roomCreatorIds, title, shortTitle, isGroupChat,
                            senderId, avatarKey, avatarUrl, isComputedTitle, otherDMSenderId, isComputedAvatar,
                            lastUpdateMs, relatedChatId, protocol, bridgebot, bridgeStateSender, bridgeName,
                            isMuted, bridgeChannelId, heroes, memberCount, bridgeRoomType, isInvite,
                            isMessageRequest, joinRule, featuresId, replacedByRoomId, bridgeStateTimestamp,
                            pendingRoomStateFixupMask, accountId, loginId, network, messageExpiry, isReadOnly, locallyCreatedAt
                        )
                    }
                    room
                } finally {
                    // finally closes the statement on every path, including a throw while reading
                    // a column.
                    statement.close()
                }
            }
            4 -> {
                val connection = o as SQLiteConnection
                // EXISTS yields one row holding 0 or 1, so the false fallback after step applies
                // only if no row comes back.
                val statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM MeltaVik WHERE roomId = ?)")
                try {
                    statement.bindText(1, d)
                    // getLong(0) reads that single column; 1 becomes true and 0 false.
                    if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Kind 0, kind 5 and any other unmatched value land here: the result is true when
                // at least one MatrixSpaceChild row has this parent and isLocalEcho = 1.
                val connection = o as SQLiteConnection
                val statement = connection.prepare(
                    "SELECT EXISTS(SELECT 1 FROM MatrixSpaceChild WHERE parentRoomId = ? AND isLocalEcho = 1)"
                )
                try {
                    statement.bindText(1, d)
                    // Example: three local-echo children under the key still give one row holding
                    // 1, so the result is true rather than a count.
                    if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
        }
    }
}
