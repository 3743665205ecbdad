/*
 * Implements one function object whose behavior is picked by the integer c given at construction,
 * so a single class can stand in for many different one-argument callbacks. Some cases ignore the
 * argument and return a constant such as true, Unit or a fixed string, while others cast it and
 * build a short text key from its fields. Cases 20 to 24 take an androidx.sqlite SQLiteConnection
 * and prepare one SQL statement through G2. They then read or delete rows and close the statement
 * in a finally block, returning the collected list, or Unit for the delete. No state is kept
 * between calls apart from the read-only c, so one instance can be invoked any number of times.
 */
package androidx.compose.animation.core


import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.Z1
import androidx.sqlite.e0
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.ui.semantics.z_2
import androidx.work.WorkInfo
import app.media.util.StringResources
import app.util.InteropUtils
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeAccountMetadata
import com.fenlavel.chat.booper.inbox.viewmodel.InboxEntry
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeAccountStateDaoImpl
import com.fenlavel.database.persistent.bridges.BridgeAccountStateEntity
import com.fenlavel.database.persistent.bridges.BridgeProvider
import com.fenlavel.database.persistent.bridges.BridgeStateEvent
import com.fenlavel.database.persistent.bridges.LocalBridgeSetupIntent
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import com.fenlavel.database.persistent.bridges.UserAction
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.database.persistent.messages.ScheduledMessage
import com.fenlavel.messages.describeMessage
import com.google.android.gms.internal.mlkit_vision_label.db_2

// Shared body of several one-argument lambdas; [c] selects which one runs.
class j2_2(@JvmField val c: Int) : (Any?) -> Any? {

    /**
     * The receiver argument is discarded and only c is kept, so two instances with equal c behave
     * the same whatever receiver was passed.
     */
    constructor(receiver: Any?, c: Int) : this(c)

    /**
     * Each branch casts value to the type it expects, so a value of the wrong type for a given c
     * throws ClassCastException. Any c without its own branch falls through to else and returns
     * Unit. Cases 0, 2, 3 and 7-10 are library lambdas (j2_2Library.kt).
     */
    override fun invoke(value: Any?): Any? = when (c) {
        // Returns true for every input, including null, without looking at value.
        1 -> true
        // Cases 4, 6, 16, 18, 19, 25 and 28 ignore value entirely and return Unit, which is the
        // same result as the else branch. No input can make them throw.
        4 -> Unit
        5 -> {
            // Passes the value, cast to androidx.compose.ui.semantics.c0_2, to z_2.e and discards
            // whatever that returns, so the branch yields Unit. A null or differently typed value
            // fails at the cast before z_2.e is reached.
            z_2.e(value as androidx.compose.ui.semantics.c0_2)
            Unit
        }
        6 -> Unit
        // The login sheet preview's network callback does nothing.
        11 -> {
            // The cast only acts as a check: a Network passes through unused, while null or any
            // other type throws before Unit is returned.
            value as Network
            Unit
        }
        // Builds a dash-prefixed label from the bridge ID, so an account whose bridgeID is abc
        // yields "- abc".
        12 -> "- " + (value as BridgeAccountState).bridgeID
        13 -> {
            // Joins the WorkInfo id and state with a slash, so a work item in the RUNNING state
            // gives its UUID text followed by /RUNNING.
            val info = value as WorkInfo
            "${info.id}/${info.state}"
        }
        // Returns the entry's key unchanged, so two entries give equal results exactly when their
        // keys are equal.
        14 -> (value as InboxEntry).key
        15 -> {
            val metadata = value as ConnectedBridgeAccountMetadata
            // Joins the bridge and account IDs with a slash, so bridgeId b1 and accountId a7 give
            // b1/a7. Neither part is escaped, so a slash inside either ID lets different pairs
            // produce the same text.
            metadata.bridgeId + "/" + metadata.accountId
        }
        16 -> Unit
        17 -> {
            // Ignores value and builds new enter and exit values on every call, using the result
            // of EnterExitTransitionKt.f for enter and the result of EnterExitTransitionKt.g for
            // exit. The two i_2.d calls differ in their first two numbers, 220 and 90 against 90
            // and 0, and in their last argument, 4 against 6.
            val enter = EnterExitTransitionKt.f(i_2.d<Float>(220, 90, null, 4), 2)
            val exit = EnterExitTransitionKt.g(i_2.d<Float>(90, 0, null, 6), 2)
            // ContentTransform takes the enter value first and the exit value second, so swapping
            // the two arguments would swap which one applies to incoming and which to outgoing
            // content.
            androidx.compose.animation.ContentTransform(enter, exit)
        }
        18 -> Unit
        19 -> Unit
        20 -> {
            // Reads every bridge account row into a list of BridgeAccountStateEntity. A value that
            // is not an androidx.sqlite SQLiteConnection throws here, before any SQL is prepared.
            val connection = value as androidx.sqlite.SQLiteConnection
            // SELECT * gives columns in table order, which is why each later read uses an index
            // obtained by passing the column name to db_2.G instead of a fixed number.
            val statement = connection.G2("SELECT * FROM bridgeaccountstate")
            try {
                // All name-based indexes are obtained once, before the loop, and reused for every
                // row, so the per-row work is only reading values.
                val bridgeIdIndex = db_2.G(statement, "bridge_id")
                val accountIdIndex = db_2.G(statement, "account_id")
                val displayNameIndex = db_2.G(statement, "display_name")
                val bridgeTypeIndex = db_2.G(statement, "bridge_type")
                val bridgeProviderIndex = db_2.G(statement, "bridge_provider")
                val bridgeStateIndex = db_2.G(statement, "bridge_state")
                val networkNameIndex = db_2.G(statement, "network_name")
                val networkDisplayNameIndex = db_2.G(statement, "network_display_name")
                val profilePhoneIndex = db_2.G(statement, "profile_phone")
                val profileEmailIndex = db_2.G(statement, "profile_email")
                val profileUsernameIndex = db_2.G(statement, "profile_username")
                val profileNameIndex = db_2.G(statement, "profile_name")
                val profileAvatarIndex = db_2.G(statement, "profile_avatar")
                val accountStateIndex = db_2.G(statement, "account_state")
                val accountStateErrorIndex = db_2.G(statement, "account_state_error")
                val accountStateMessageIndex = db_2.G(statement, "account_state_message")
                val accountStateUserActionIndex = db_2.G(statement, "account_state_user_action")
                val accountStateShouldShowErrorIndex = db_2.G(statement, "account_state_should_show_error")
                val localBridgeSetupIntentIndex = db_2.G(statement, "local_bridge_setup_intent")
                val devicesIndex = db_2.G(statement, "devices")
                val timestampIndex = db_2.G(statement, "timestamp")
                val userDismissedIndex = db_2.G(statement, "userDismissed")
                val disabledIndex = db_2.G(statement, "disabled")
                // The list starts empty, so if the table has no rows the loop body never runs and
                // an empty list is returned, never null.
                val result = ArrayList<BridgeAccountStateEntity>()
                // Each true result of D2 adds exactly one entity, and the loop ends on the first
                // false.
                while (statement.D2()) {
                    val bridgeId = statement.Z1(bridgeIdIndex)
                    val accountId = statement.Z1(accountIdIndex)
                    val displayName = statement.Z1(displayNameIndex)
                    val bridgeType = statement.Z1(bridgeTypeIndex)
                    // Columns that cannot be null are read without an isNull check. The provider
                    // and state texts go through BridgeAccountStateDaoImpl helpers to become
                    // BridgeProvider and BridgeStateEvent, so how unknown text is handled depends
                    // on those helpers.
                    val bridgeProvider: BridgeProvider = BridgeAccountStateDaoImpl.toBridgeProvider(
                        statement.Z1(bridgeProviderIndex)
                    )
                    val bridgeStateEvent: BridgeStateEvent = BridgeAccountStateDaoImpl.toBridgeStateEvent(
                        statement.Z1(bridgeStateIndex)
                    )
                    // Every nullable column follows the same pattern: isNull is tested first and
                    // only a non-NULL value is read. SQL NULL therefore becomes Kotlin null rather
                    // than whatever a direct read would return.
                    val networkName = if (statement.isNull(networkNameIndex)) {
                        null
                    } else {
                        statement.Z1(networkNameIndex)
                    }
                    val networkDisplayName = if (statement.isNull(networkDisplayNameIndex)) {
                        null
                    } else {
                        statement.Z1(networkDisplayNameIndex)
                    }
                    val profilePhone = if (statement.isNull(profilePhoneIndex)) {
                        null
                    } else {
                        statement.Z1(profilePhoneIndex)
                    }
                    val profileEmail = if (statement.isNull(profileEmailIndex)) {
                        null
                    } else {
                        statement.Z1(profileEmailIndex)
                    }
                    val profileUsername = if (statement.isNull(profileUsernameIndex)) {
                        null
                    } else {
                        statement.Z1(profileUsernameIndex)
                    }
                    val profileName = if (statement.isNull(profileNameIndex)) {
                        null
                    } else {
                        statement.Z1(profileNameIndex)
                    }
                    val profileAvatar = if (statement.isNull(profileAvatarIndex)) {
                        null
                    } else {
                        statement.Z1(profileAvatarIndex)
                    }
                    // Converted columns such as account_state reach their converter only when they
                    // are non-NULL. The converter therefore never sees a NULL, and a NULL column
                    // gives a null RemoteStateEvent.
                    val remoteStateEvent: RemoteStateEvent? = if (statement.isNull(accountStateIndex)) {
                        null
                    } else {
                        BridgeAccountStateDaoImpl.toRemoteStateEvent(
                            statement.Z1(
                                accountStateIndex
                            )
                        )
                    }
                    val accountStateError = if (statement.isNull(accountStateErrorIndex)) {
                        null
                    } else {
                        statement.Z1(accountStateErrorIndex)
                    }
                    val accountStateMessage = if (statement.isNull(accountStateMessageIndex)) {
                        null
                    } else {
                        statement.Z1(accountStateMessageIndex)
                    }
                    val userAction: UserAction? = if (statement.isNull(accountStateUserActionIndex)) {
                        null
                    } else {
                        BridgeAccountStateDaoImpl.toUserAction(
                            statement.Z1(
                                accountStateUserActionIndex
                            )
                        )
                    }
                    val shouldShowErrorValue = if (statement.isNull(accountStateShouldShowErrorIndex)) {
                        null
                    } else {
                        statement.getLong(accountStateShouldShowErrorIndex).toInt()
                    }
                    // The flag keeps three states: NULL stays null, 0 becomes false and any other
                    // number becomes true, so 1 and 5 both give true. toInt keeps only the low 32
                    // bits before the comparison, so a stored 4294967296 reads as false.
                    val shouldShowError = shouldShowErrorValue?.let { it != 0 }
                    val localBridgeSetupIntent: LocalBridgeSetupIntent? = if (statement.isNull(localBridgeSetupIntentIndex)) {
                        null
                    } else {
                        BridgeAccountStateDaoImpl.toLocalBridgeSetupIntent(
                            statement.Z1(
                                localBridgeSetupIntentIndex
                            )
                        )
                    }
                    val devices = if (statement.isNull(devicesIndex)) {
                        null
                    } else {
                        statement.Z1(devicesIndex)
                    }
                    // timestamp is read as a raw Long, with no null check or conversion.
                    val timestamp = statement.getLong(timestampIndex)
                    // userDismissed and disabled have no null check and become plain Booleans by
                    // the same non-zero test: 0 gives false and 1 gives true.
                    val userDismissed = statement.getLong(userDismissedIndex).toInt() != 0
                    val disabled = statement.getLong(disabledIndex).toInt() != 0
                    // Arguments are positional, so their order must match the
                    // BridgeAccountStateEntity constructor exactly. They follow the same order as
                    // the column reads above, and reordering one list without the other puts
                    // values into the wrong fields or fails to compile.
                    result.add(
                        BridgeAccountStateEntity(
                            bridgeId,
                            accountId,
                            displayName,
                            bridgeType,
                            bridgeProvider,
                            bridgeStateEvent,
                            networkName,
                            networkDisplayName,
                            profilePhone,
                            profileEmail,
                            profileUsername,
                            profileName,
                            profileAvatar,
                            remoteStateEvent,
                            accountStateError,
                            accountStateMessage,
                            userAction,
                            shouldShowError,
                            localBridgeSetupIntent,
                            devices,
                            timestamp,
                            userDismissed,
                            disabled
                        )
                    )
                }
                // The list is the value of the try expression, and the finally block still runs
                // before the list reaches the caller.
                result
            } finally {
                // Runs both on normal exit and on any exception from a read, cast or converter, so
                // the statement is closed exactly once per call.
                statement.close()
            }
        }
        21 -> {
            // Builds one BeeperRoomEntity for each Rooms row whose isInvite column equals 1, using
            // the same structure as case 20: look up the columns once, then loop over the rows.
            val connection = value as androidx.sqlite.SQLiteConnection
            // Because the WHERE clause keeps only rows with isInvite = 1, the isInvite value read
            // in the loop is non-zero for every returned row and always becomes true.
            val statement = connection.G2(
                "SELECT * FROM Rooms WHERE isInvite = 1"
            )
            try {
                // A larger set of column names is resolved before stepping. The names prefixed
                // network_ and message_expiry_ feed the two nested objects built at the end of
                // each row.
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
                // Empty when there are no invite rooms. Rows are appended in the order the
                // statement returns them, and the SQL has no ORDER BY, so that order is not fixed.
                val result = ArrayList<BeeperRoomEntity>()
                while (statement.D2()) {
                    val roomId = statement.Z1(roomIdIndex)
                    val type = if (statement.isNull(typeIndex)) {
                        null
                    } else {
                        statement.Z1(typeIndex)
                    }
                    val roomVersion = if (statement.isNull(roomVersionIndex)) {
                        null
                    } else {
                        statement.Z1(roomVersionIndex)
                    }
                    // roomCreatorIds is stored as text. A NULL column is passed to
                    // InteropUtils.deserializeList as null, the result is cast to List<String>?,
                    // and a null result is replaced by an empty list, so the entity always gets a
                    // non-null list. The unchecked cast does not verify element types, so a
                    // non-String element would only fail when it is later read.
                    @Suppress("UNCHECKED_CAST")
                    val roomCreatorIds = InteropUtils.deserializeList(
                        if (statement.isNull(roomCreatorIdsIndex)) null else statement.Z1(roomCreatorIdsIndex)
                    ) as List<String>? ?: emptyList()
                    val title = if (statement.isNull(titleIndex)) {
                        null
                    } else {
                        statement.Z1(titleIndex)
                    }
                    val shortTitle = if (statement.isNull(shortTitleIndex)) {
                        null
                    } else {
                        statement.Z1(shortTitleIndex)
                    }
                    val isGroupChatValue = if (statement.isNull(isGroupChatIndex)) {
                        null
                    } else {
                        statement.getLong(isGroupChatIndex).toInt()
                    }
                    val isGroupChat = isGroupChatValue?.let { it != 0 }
                    val senderId = if (statement.isNull(senderIdIndex)) {
                        null
                    } else {
                        statement.Z1(senderIdIndex)
                    }
                    val avatarKey = if (statement.isNull(avatarKeyIndex)) {
                        null
                    } else {
                        statement.Z1(avatarKeyIndex)
                    }
                    val avatarUrl = if (statement.isNull(avatarUrlIndex)) {
                        null
                    } else {
                        statement.Z1(avatarUrlIndex)
                    }
                    // isComputedTitle and isComputedAvatar are required flags: they have no isNull
                    // check, 0 maps to false and any other value to true.
                    val isComputedTitle = statement.getLong(isComputedTitleIndex).toInt() != 0
                    val otherDMSenderId = if (statement.isNull(otherDMSenderIdIndex)) {
                        null
                    } else {
                        statement.Z1(otherDMSenderIdIndex)
                    }
                    val isComputedAvatar = statement.getLong(isComputedAvatarIndex).toInt() != 0
                    // lastUpdateMs stays a full Long.
                    val lastUpdateMs = statement.getLong(lastUpdateMsIndex)
                    val relatedChatId = if (statement.isNull(relatedChatIdIndex)) {
                        null
                    } else {
                        // relatedChatId is stored as an integer but narrowed to Int, so a stored
                        // 3000000000 would become -1294967296.
                        statement.getLong(relatedChatIdIndex).toInt()
                    }
                    val protocol = if (statement.isNull(protocolIndex)) {
                        null
                    } else {
                        statement.Z1(protocolIndex)
                    }
                    val bridgebot = if (statement.isNull(bridgebotIndex)) {
                        null
                    } else {
                        statement.Z1(bridgebotIndex)
                    }
                    val bridgeStateSender = if (statement.isNull(bridgeStateSenderIndex)) {
                        null
                    } else {
                        statement.Z1(bridgeStateSenderIndex)
                    }
                    val bridgeName = if (statement.isNull(bridgeNameIndex)) {
                        null
                    } else {
                        statement.Z1(bridgeNameIndex)
                    }
                    val isMutedValue = if (statement.isNull(isMutedIndex)) {
                        null
                    } else {
                        statement.getLong(isMutedIndex).toInt()
                    }
                    // isMuted, like isGroupChat, stays null for a NULL column instead of
                    // defaulting to false.
                    val isMuted = isMutedValue?.let { it != 0 }
                    val bridgeChannelId = if (statement.isNull(bridgeChannelIdIndex)) {
                        null
                    } else {
                        statement.Z1(bridgeChannelIdIndex)
                    }
                    val heroes = if (statement.isNull(heroesIndex)) {
                        null
                    } else {
                        // The heroes text reaches StringResources.parseList only when present. A
                        // NULL column gives a null heroes value, not an empty list, unlike
                        // roomCreatorIds.
                        StringResources.parseList(statement.Z1(heroesIndex))
                    }
                    val memberCount = if (statement.isNull(memberCountIndex)) {
                        null
                    } else {
                        // memberCount keeps its full Long width, unlike relatedChatId.
                        statement.getLong(memberCountIndex)
                    }
                    val bridgeRoomType = if (statement.isNull(bridgeRoomTypeIndex)) {
                        null
                    } else {
                        statement.Z1(bridgeRoomTypeIndex)
                    }
                    val isInvite = statement.getLong(isInviteIndex).toInt() != 0
                    // isMessageRequest uses the same non-zero test, with no null check: 0 gives
                    // false and 1 gives true.
                    val isMessageRequest = statement.getLong(isMessageRequestIndex).toInt() != 0
                    val joinRule = if (statement.isNull(joinRuleIndex)) {
                        null
                    } else {
                        statement.Z1(joinRuleIndex)
                    }
                    val featuresId = if (statement.isNull(featuresIdIndex)) {
                        null
                    } else {
                        statement.Z1(featuresIdIndex)
                    }
                    val replacedByRoomId = if (statement.isNull(replacedByRoomIdIndex)) {
                        null
                    } else {
                        statement.Z1(replacedByRoomIdIndex)
                    }
                    // bridgeStateTimestamp and pendingRoomStateFixupMask are read as Longs without
                    // null checks. The mask is passed on unchanged, and none of its bits are
                    // tested here.
                    val bridgeStateTimestamp = statement.getLong(bridgeStateTimestampIndex)
                    val pendingRoomStateFixupMask = statement.getLong(pendingRoomStateFixupMaskIndex)
                    val accountId = if (statement.isNull(accountIdIndex)) {
                        null
                    } else {
                        statement.Z1(accountIdIndex)
                    }
                    val loginId = if (statement.isNull(loginIdIndex)) {
                        null
                    } else {
                        statement.Z1(loginIdIndex)
                    }
                    val isReadOnly = statement.getLong(isReadOnlyIndex).toInt() != 0
                    val locallyCreatedAt = statement.getLong(locallyCreatedAtIndex)
                    // The network object is built only when at least one of its five columns is
                    // non-NULL; if all five are NULL the room gets a null networkInfo. Once built,
                    // network_id is read directly and network__migrated is read with getLong and
                    // narrowed to Int, while the other three keep their own null checks. A row
                    // that has only a display name therefore still reads network_id without an
                    // isNull test.
                    val networkInfo = if (statement.isNull(networkIdIndex) &&
                        statement.isNull(networkDisplayNameIndex) &&
                        statement.isNull(networkAvatarUrlIndex) &&
                        statement.isNull(networkExternalUrlIndex) &&
                        statement.isNull(networkMigratedIndex)
                    ) null else NetworkInfo2(
                        statement.Z1(networkIdIndex),
                        if (statement.isNull(networkDisplayNameIndex)) null else statement.Z1(networkDisplayNameIndex),
                        if (statement.isNull(networkAvatarUrlIndex)) null else statement.Z1(networkAvatarUrlIndex),
                        if (statement.isNull(networkExternalUrlIndex)) null else statement.Z1(networkExternalUrlIndex),
                        statement.getLong(networkMigratedIndex).toInt(),
                    )
                    // messageExpiry is null only when both expiry columns are NULL. If either one
                    // has a value, a RoomMessageExpiryEntity is built from the type text,
                    // converted by RoomDaoImpl.stringToMessageExpiryType, and from the timer read
                    // as a Long.
                    val messageExpiry = if (statement.isNull(messageExpiryTypeIndex) &&
                        statement.isNull(messageExpiryTimerIndex)
                    ) null else {
                        val messageExpiryType: MessageExpiryType = RoomDaoImpl.stringToMessageExpiryType(
                            statement.Z1(messageExpiryTypeIndex)
                        )
                        RoomMessageExpiryEntity(
                            messageExpiryType,
                            statement.getLong(messageExpiryTimerIndex),
                        )
                    }
                    // The positional arguments follow the BeeperRoomEntity constructor, not the
                    // read order. networkInfo and messageExpiry come before isReadOnly and
                    // locallyCreatedAt even though those two were read first, so moving any
                    // argument changes which field receives it.
                    result.add(
                        BeeperRoomEntity(
                            roomId,
                            type,
                            roomVersion,
                            roomCreatorIds,
                            title,
                            shortTitle,
                            isGroupChat,
                            senderId,
                            avatarKey,
                            avatarUrl,
                            isComputedTitle,
                            otherDMSenderId,
                            isComputedAvatar,
                            lastUpdateMs,
                            relatedChatId,
                            protocol,
                            bridgebot,
                            bridgeStateSender,
                            bridgeName,
                            isMuted,
                            bridgeChannelId,
                            heroes,
                            memberCount,
                            bridgeRoomType,
                            isInvite,
                            isMessageRequest,
                            joinRule,
                            featuresId,
                            replacedByRoomId,
                            bridgeStateTimestamp,
                            pendingRoomStateFixupMask,
                            accountId,
                            loginId,
                            networkInfo,
                            messageExpiry,
                            isReadOnly,
                            locallyCreatedAt,
                        )
                    )
                }
                // The list is the value of the try expression and is returned after the finally
                // block has closed the statement.
                result
            } finally {
                // Closes the statement on both success and failure, as in case 20.
                statement.close()
            }
        }
        22 -> {
            val connection = value as androidx.sqlite.SQLiteConnection
            // Removes the MessageBatchToken rows that match the WHERE clause and reads nothing
            // back.
            val statement = connection.G2("DELETE FROM MessageBatchToken WHERE timelineId != \"\"")
            try {
                // The delete is driven by one D2 call whose result is discarded, so the caller
                // never learns how many rows were removed, including when none were.
                statement.D2()
            } finally {
                statement.close()
            }
            // Unit is returned only after the finally block has closed the statement.
            Unit
        }
        23 -> {
            val connection = value as androidx.sqlite.SQLiteConnection
            // Selects only the responseId of poll responses whose echo_echoId is set and whose
            // echo_state is PENDING.
            val statement = connection.G2(
                "SELECT PollResponses.responseId FROM PollResponses " +
                    "WHERE echo_echoId IS NOT NULL AND " +
                    "( echo_state = 'PENDING' )",
            )
            try {
                // Element type is String? because a NULL responseId is kept in the list as a null
                // entry rather than skipped.
                val result = ArrayList<String?>()
                while (statement.D2()) {
                    // With a single selected column the value is at position 0, so no name lookup
                    // is needed.
                    result.add(if (statement.isNull(0)) null else statement.Z1(0))
                }
                result
            } finally {
                statement.close()
            }
        }
        24 -> {
            val connection = value as androidx.sqlite.SQLiteConnection
            val statement = connection.G2(
                "select * from ScheduledMessages where status = ?"
            )
            try {
                // e0 gets position 1, the only ? in the SQL, together with the text PENDING. This
                // happens before any column lookup or stepping.
                statement.e0(1, "PENDING")
                val roomIdIndex = db_2.G(statement, "roomId")
                val messageIdIndex = db_2.G(statement, "messageId")
                val createdAtTsIndex = db_2.G(statement, "createdAtTs")
                val sendWhenIndex = db_2.G(statement, "sendWhen")
                val statusIndex = db_2.G(statement, "status")
                val sendIfNoReplyIndex = db_2.G(statement, "sendIfNoReply")
                val result = ArrayList<ScheduledMessage>()
                // Each row becomes one ScheduledMessage, and none of its columns is checked for
                // NULL: roomId and status are read as text, the ID and times as Longs.
                while (statement.D2()) {
                    val roomId = statement.Z1(roomIdIndex)
                    val messageId = statement.getLong(messageIdIndex)
                    val createdAtTs = statement.getLong(createdAtTsIndex)
                    val sendWhen = statement.getLong(sendWhenIndex)
                    val status = statement.Z1(statusIndex)
                    // sendIfNoReply uses the non-zero test, so 0 gives false and 1 gives true.
                    val sendIfNoReply = statement.getLong(sendIfNoReplyIndex).toInt() != 0
                    result.add(
                        ScheduledMessage(
                            roomId,
                            messageId,
                            createdAtTs,
                            sendWhen,
                            status,
                            sendIfNoReply,
                        )
                    )
                }
                // The list is returned from try after the finally block closes the statement,
                // matching the other query cases.
                result
            } finally {
                statement.close()
            }
        }
        25 -> Unit
        // Returns the same fixed text for every input, including null.
        26 -> "merge_chats_item"
        // Passes the value, cast to MessageEntity, to describeMessage. Null or any other type
        // throws before the call.
        27 -> describeMessage(value as MessageEntity)
        28 -> Unit
        else -> Unit
    }
}
