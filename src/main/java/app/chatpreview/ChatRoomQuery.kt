/*
 * Runs a prepared SQLite query and turns every result row into a ChatPreviewEntity. The caller
 * hands in a connection; invoke prepares the statement and binds a favorite flag, the participant
 * ids, and a block of flags and strings placed relative to baseIndex. It then looks up each result
 * column by name once and steps through the rows. Nullable columns are checked before they are
 * read. Two groups of columns are folded into nested objects, or left null when every column of
 * the group is NULL.
 */
package app.chatpreview

import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.chat.util.ChatUtils
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import converters.deserializeList
import androidx.sqlite.SQLiteConnection

/**
 * prepare receives chatId as the statement text, and the other fields supply the bound values.
 * invoke keeps all its work in locals, so one instance can run the query again on another
 * connection.
 */
public final class ChatRoomQuery(
    private val chatId: String,
    private val isFavorite: Boolean,
    private val participantIds: List<*>,
    private final val baseIndex: Int,
    private final val isRead: Boolean,
    private final val previewText: String?,
    private final val isInvite: Boolean,
    private final val subTitle: String?,
    private final val bridgeName: String?,
    private final val senderName: String?,
    private final val isLowPriority: Boolean,
    private final val isArchived: Boolean,
    private final val isMentioned: Boolean,
    private final val isMarkedUnread: Boolean,
    private final val isPinned: Boolean,
    private final val hasDraft: Boolean,
    private final val isReadOnly: Boolean,
    private final val isMergedChat: Boolean,
    private final val isComputedTitle: Boolean,
    private final val isStarred: Boolean,
    private final val isBlocked: Boolean,
    private final val isHidden: Boolean,
    private final val sortOrder: Int,
    dao: ChatPreviewDaoImpl,
) : Function1<SQLiteConnection, List<ChatPreviewEntity>> {
    /**
     * Returns rows in the order step yields them, and a query matching nothing returns an empty
     * list. An exception from binding or reading propagates to the caller after the statement is
     * closed.
     */
    override fun invoke(connection: SQLiteConnection): List<ChatPreviewEntity> {
        // Prepared before the try, so if prepare itself throws there is nothing to close. Once the
        // statement exists, the finally block below always closes it.
        val statement = connection.prepare(this.chatId)
        try {
            // favInt is bound again at baseIndex+21, so the favorite flag fills two placeholders.
            val favInt = if (this.isFavorite) 1L else 0L
            statement.bindLong(1, favInt)
            // Participant ids take consecutive slots starting at 2, right after the favorite flag.
            // With ids [a, b] they go to slots 2 and 3; an empty list binds nothing here.
            var index = 2
            val iterator = this.participantIds.iterator()
            while (iterator.hasNext()) {
                // Each element must be a String. Anything else fails the cast with
                // ClassCastException, leaving the statement partly bound before finally closes it.
                val participantId = iterator.next() as String
                statement.bindText(index, participantId)
                index += 1
            }
            // The fixed block starts at baseIndex+2, so slots line up only when baseIndex equals
            // the number of participant ids. With two ids, baseIndex 2 puts isRead at slot 4,
            // right after the ids at 2 and 3. A larger value leaves slots unbound, and a smaller
            // one lets later binds replace the last ids.
            val baseIndex = this.baseIndex
            val readInt = if (this.isRead) 1L else 0L
            statement.bindLong(baseIndex + 2, readInt)
            // A null previewText binds SQL NULL rather than text. The same value is bound again at
            // baseIndex+5, since each positional placeholder needs its own bind.
            if (this.previewText == null) statement.bindNull(baseIndex + 3) else statement.bindText(baseIndex + 3, this.previewText)
            val inviteInt = if (this.isInvite) 1L else 0L
            statement.bindLong(baseIndex + 4, inviteInt)
            if (this.previewText == null) statement.bindNull(baseIndex + 5) else statement.bindText(baseIndex + 5, this.previewText)
            // subTitle fills two adjacent slots and bridgeName the three after them, each as NULL
            // when the field is null.
            if (this.subTitle == null) statement.bindNull(baseIndex + 6) else statement.bindText(baseIndex + 6, this.subTitle)
            if (this.subTitle == null) statement.bindNull(baseIndex + 7) else statement.bindText(baseIndex + 7, this.subTitle)
            if (this.bridgeName == null) statement.bindNull(baseIndex + 8) else statement.bindText(baseIndex + 8, this.bridgeName)
            if (this.bridgeName == null) statement.bindNull(baseIndex + 9) else statement.bindText(baseIndex + 9, this.bridgeName)
            if (this.bridgeName == null) statement.bindNull(baseIndex + 10) else statement.bindText(baseIndex + 10, this.bridgeName)
            // senderName fills slots baseIndex+11 and +12 the same way.
            if (this.senderName == null) statement.bindNull(baseIndex + 11) else statement.bindText(baseIndex + 11, this.senderName)
            if (this.senderName == null) statement.bindNull(baseIndex + 12) else statement.bindText(baseIndex + 12, this.senderName)
            // Flags are bound as longs: true becomes 1 and false becomes 0.
            val lowPriorityInt = if (this.isLowPriority) 1L else 0L
            statement.bindLong(baseIndex + 13, lowPriorityInt)
            val archivedInt = if (this.isArchived) 1L else 0L
            statement.bindLong(baseIndex + 14, archivedInt)
            val mentionedInt = if (this.isMentioned) 1L else 0L
            statement.bindLong(baseIndex + 15, mentionedInt)
            val unreadInt = if (this.isMarkedUnread) 1L else 0L
            statement.bindLong(baseIndex + 16, unreadInt)
            val pinnedInt = if (this.isPinned) 1L else 0L
            statement.bindLong(baseIndex + 17, pinnedInt)
            val draftInt = if (this.hasDraft) 1L else 0L
            statement.bindLong(baseIndex + 18, draftInt)
            val readOnlyInt = if (this.isReadOnly) 1L else 0L
            statement.bindLong(baseIndex + 19, readOnlyInt)
            val mergedInt = if (this.isMergedChat) 1L else 0L
            statement.bindLong(baseIndex + 20, mergedInt)
            // This second copy of the favorite flag reuses favInt from slot 1.
            statement.bindLong(baseIndex + 21, favInt)
            // From here the layout differs from ChatRoomInsertBinder. Slots +22 to +28 carry
            // computed-title, starred, blocked, starred again, computed-title again, hidden and
            // the sort order, with no fixed zeros.
            val computedTitleInt = if (this.isComputedTitle) 1L else 0L
            statement.bindLong(baseIndex + 22, computedTitleInt)
            val starredInt = if (this.isStarred) 1L else 0L
            statement.bindLong(baseIndex + 23, starredInt)
            statement.bindLong(baseIndex + 24, if (this.isBlocked) 1L else 0L)
            statement.bindLong(baseIndex + 25, starredInt)
            statement.bindLong(baseIndex + 26, computedTitleInt)
            statement.bindLong(baseIndex + 27, if (this.isHidden) 1L else 0L)
            // sortOrder is widened to Long, so any Int binds unchanged. This is the last bound
            // slot, so the statement needs at least baseIndex+28 parameters.
            statement.bindLong(baseIndex + 28, this.sortOrder.toLong())
            // Each column name is looked up once before stepping, and each returned value serves
            // as that column's index for every row read below. Network and unread-starting-point
            // columns use prefixed names such as network_id and unread_starting_point_messageId.
            val chatIdCol = db_2.G(statement, "chatId")
            val roomIdCol = db_2.G(statement, "roomId")
            val accountIdCol = db_2.G(statement, "accountId")
            val loginIdCol = db_2.G(statement, "loginId")
            val lastEventIdCol = db_2.G(statement, "lastEventId")
            val previewEventOrderCol = db_2.G(statement, "previewEventOrder")
            val senderEntityIdCol = db_2.G(statement, "senderEntityId")
            val titleCol = db_2.G(statement, "title")
            val subTitleCol = db_2.G(statement, "subTitle")
            val messagePreviewCol = db_2.G(statement, "messagePreview")
            val imagePreviewMetadataCol = db_2.G(statement, "imagePreviewMetadata")
            val senderNameCol = db_2.G(statement, "senderName")
            val senderUrlCol = db_2.G(statement, "senderUrl")
            val senderIsMeCol = db_2.G(statement, "senderIsMe")
            val timestampCol = db_2.G(statement, "timestamp")
            val avatarUrlCol = db_2.G(statement, "avatarUrl")
            val avatarTintColorCol = db_2.G(statement, "avatarTintColor")
            val previewIsTranscriptionCol = db_2.G(statement, "previewIsTranscription")
            val protocolCol = db_2.G(statement, "protocol")
            val isFavoriteCol = db_2.G(statement, "isFavorite")
            val isReadCol = db_2.G(statement, "isRead")
            val isMarkedUnreadCol = db_2.G(statement, "isMarkedUnread")
            val unreadCountCol = db_2.G(statement, "unreadCount")
            val isMentionedCol = db_2.G(statement, "isMentioned")
            val isLowPriorityCol = db_2.G(statement, "isLowPriority")
            val isArchivedCol = db_2.G(statement, "isArchived")
            val isMutedCol = db_2.G(statement, "isMuted")
            val muteReasonsCol = db_2.G(statement, "muteReasons")
            val isEffectivelyMutedCol = db_2.G(statement, "isEffectivelyMuted")
            val isPinnedCol = db_2.G(statement, "isPinned")
            val isInviteCol = db_2.G(statement, "isInvite")
            val isMessageRequestCol = db_2.G(statement, "isMessageRequest")
            val hideFromInboxCol = db_2.G(statement, "hideFromInbox")
            val messageSendStatusCol = db_2.G(statement, "messageSendStatus")
            val oneToOneCol = db_2.G(statement, "oneToOne")
            val hasDraftCol = db_2.G(statement, "hasDraft")
            val hasPendingScheduledSendCol = db_2.G(statement, "hasPendingScheduledSend")
            val reactionCol = db_2.G(statement, "reaction")
            val isEncryptedCol = db_2.G(statement, "isEncrypted")
            val bridgeNameCol = db_2.G(statement, "bridgeName")
            val isComputedTitleCol = db_2.G(statement, "isComputedTitle")
            val heroesCol = db_2.G(statement, "heroes")
            val memberCountCol = db_2.G(statement, "memberCount")
            val bridgeRoomTypeCol = db_2.G(statement, "bridgeRoomType")
            val doneUpdatedAtCol = db_2.G(statement, "doneUpdatedAt")
            val becameReadTsCol = db_2.G(statement, "becameReadTs")
            val isReadOnlyCol = db_2.G(statement, "isReadOnly")
            val joinRuleCol = db_2.G(statement, "joinRule")
            val bridgebotCol = db_2.G(statement, "bridgebot")
            val bridgeStateSenderCol = db_2.G(statement, "bridgeStateSender")
            val lastReminderCol = db_2.G(statement, "lastReminder")
            val currentReminderCol = db_2.G(statement, "currentReminder")
            val isMergedChatCol = db_2.G(statement, "isMergedChat")
            val networkIdCol = db_2.G(statement, "network_id")
            val networkDisplayNameCol = db_2.G(statement, "network_displayName")
            val networkAvatarUrlCol = db_2.G(statement, "network_avatarUrl")
            val networkExternalUrlCol = db_2.G(statement, "network_externalUrl")
            val networkMigratedCol = db_2.G(statement, "network__migrated")
            val messageIdCol = db_2.G(statement, "unread_starting_point_messageId")
            val messageOffsetCol = db_2.G(statement, "unread_starting_point_messageOffset")
            val result = mutableListOf<ChatPreviewEntity>()
            // Each call to step advances one row and returns false after the last, which ends the
            // loop.
            while (statement.step()) {
                // Every row becomes a new entity. Columns that may be NULL are checked with isNull
                // first and mapped to null, while chatId, title, avatarUrl, protocol, lastReminder
                // and the plain integer flags are read directly. Integer flags map any non-zero
                // value to true, so a stored 2 reads as true, while isComputedTitle and isReadOnly
                // stay null for a NULL column. chatId, unreadCount and avatarTintColor are read as
                // longs and narrowed to Int. muteReasons and heroes hand their raw text, or null,
                // to ChatUtils.decodeJsonList and deserializeList<Hero>.
                result.add(
                    ChatPreviewEntity(
                        chatId = statement.getLong(chatIdCol).toInt(),
                        roomId = if (statement.isNull(roomIdCol)) null else statement.getText(roomIdCol),
                        accountId = if (statement.isNull(accountIdCol)) null else statement.getText(accountIdCol),
                        loginId = if (statement.isNull(loginIdCol)) null else statement.getText(loginIdCol),
                        lastEventId = if (statement.isNull(lastEventIdCol)) null else statement.getText(lastEventIdCol),
                        previewEventOrder = if (statement.isNull(previewEventOrderCol)) null else statement.getLong(previewEventOrderCol),
                        senderEntityId = if (statement.isNull(senderEntityIdCol)) null else statement.getText(senderEntityIdCol),
                        title = statement.getText(titleCol),
                        subTitle = if (statement.isNull(subTitleCol)) null else statement.getText(subTitleCol),
                        messagePreview = if (statement.isNull(messagePreviewCol)) null else statement.getText(messagePreviewCol),
                        imagePreviewMetadata = if (statement.isNull(imagePreviewMetadataCol)) null else statement.getText(imagePreviewMetadataCol),
                        senderName = if (statement.isNull(senderNameCol)) null else statement.getText(senderNameCol),
                        senderUrl = if (statement.isNull(senderUrlCol)) null else statement.getText(senderUrlCol),
                        senderIsMe = statement.getLong(senderIsMeCol).toInt() != 0,
                        timestamp = if (statement.isNull(timestampCol)) null else statement.getLong(timestampCol),
                        avatarUrl = statement.getText(avatarUrlCol),
                        avatarTintColor = statement.getLong(avatarTintColorCol).toInt(),
                        previewIsTranscription = statement.getLong(previewIsTranscriptionCol).toInt() != 0,
                        protocol = statement.getText(protocolCol),
                        isFavorite = statement.getLong(isFavoriteCol).toInt() != 0,
                        isRead = statement.getLong(isReadCol).toInt() != 0,
                        isMarkedUnread = statement.getLong(isMarkedUnreadCol).toInt() != 0,
                        unreadCount = statement.getLong(unreadCountCol).toInt(),
                        isMentioned = statement.getLong(isMentionedCol).toInt() != 0,
                        isLowPriority = statement.getLong(isLowPriorityCol).toInt() != 0,
                        isArchived = statement.getLong(isArchivedCol).toInt() != 0,
                        isMuted = statement.getLong(isMutedCol).toInt() != 0,
                        muteReasons = ChatUtils.decodeJsonList(if (statement.isNull(muteReasonsCol)) null else statement.getText(muteReasonsCol)),
                        isEffectivelyMuted = statement.getLong(isEffectivelyMutedCol).toInt() != 0,
                        isPinned = statement.getLong(isPinnedCol).toInt() != 0,
                        isInvite = statement.getLong(isInviteCol).toInt() != 0,
                        isMessageRequest = statement.getLong(isMessageRequestCol).toInt() != 0,
                        hideFromInbox = statement.getLong(hideFromInboxCol).toInt() != 0,
                        messageSendStatus = if (statement.isNull(messageSendStatusCol)) null else statement.getLong(messageSendStatusCol).toInt(),
                        oneToOne = statement.getLong(oneToOneCol).toInt() != 0,
                        hasDraft = statement.getLong(hasDraftCol).toInt() != 0,
                        hasPendingScheduledSend = statement.getLong(hasPendingScheduledSendCol).toInt() != 0,
                        reaction = if (statement.isNull(reactionCol)) null else statement.getText(reactionCol),
                        isEncrypted = statement.getLong(isEncryptedCol).toInt() != 0,
                        bridgeName = if (statement.isNull(bridgeNameCol)) null else statement.getText(bridgeNameCol),
                        isComputedTitle = (if (statement.isNull(isComputedTitleCol)) null else statement.getLong(isComputedTitleCol).toInt())?.let { value -> value != 0 },
                        heroes = deserializeList<Hero>(if (statement.isNull(heroesCol)) null else statement.getText(heroesCol)),
                        memberCount = if (statement.isNull(memberCountCol)) null else statement.getLong(memberCountCol),
                        bridgeRoomType = if (statement.isNull(bridgeRoomTypeCol)) null else statement.getText(bridgeRoomTypeCol),
                        doneUpdatedAt = if (statement.isNull(doneUpdatedAtCol)) null else statement.getLong(doneUpdatedAtCol),
                        becameReadTs = if (statement.isNull(becameReadTsCol)) null else statement.getLong(becameReadTsCol),
                        isReadOnly = (if (statement.isNull(isReadOnlyCol)) null else statement.getLong(isReadOnlyCol).toInt())?.let { value -> value != 0 },
                        joinRule = if (statement.isNull(joinRuleCol)) null else statement.getText(joinRuleCol),
                        bridgebot = if (statement.isNull(bridgebotCol)) null else statement.getText(bridgebotCol),
                        bridgeStateSender = if (statement.isNull(bridgeStateSenderCol)) null else statement.getText(bridgeStateSenderCol),
                        lastReminder = statement.getLong(lastReminderCol),
                        currentReminder = if (statement.isNull(currentReminderCol)) null else statement.getLong(currentReminderCol),
                        isMergedChat = statement.getLong(isMergedChatCol).toInt() != 0,
                        network = if (
                            statement.isNull(networkIdCol) &&
                            statement.isNull(networkDisplayNameCol) &&
                            statement.isNull(networkAvatarUrlCol) &&
                            statement.isNull(networkExternalUrlCol) &&
                            statement.isNull(networkMigratedCol)
                        ) {
                            // The network is null only when all five network columns are NULL. If
                            // any one of them holds a value, the nested object is built, and id is
                            // then read with getText without a null check.
                            null
                        } else {
                            // index comes from the network__migrated column, read as a long and
                            // narrowed to Int. displayName, avatarUrl and externalUrl stay null
                            // when their columns are NULL.
                            NetworkInfo2(
                                id = statement.getText(networkIdCol),
                                displayName = if (statement.isNull(networkDisplayNameCol)) null else statement.getText(networkDisplayNameCol),
                                avatarUrl = if (statement.isNull(networkAvatarUrlCol)) null else statement.getText(networkAvatarUrlCol),
                                externalUrl = if (statement.isNull(networkExternalUrlCol)) null else statement.getText(networkExternalUrlCol),
                                index = statement.getLong(networkMigratedCol).toInt(),
                            )
                        },
                        unreadStartingPoint = if (
                            statement.isNull(messageIdCol) &&
                            statement.isNull(messageOffsetCol)
                        ) {
                            // The starting point is null only when both of its columns are NULL. A
                            // row with just one of them set still builds a CachedStartingPoint,
                            // reading messageId as text and messageOffset as an Int.
                            null
                        } else {
                            CachedStartingPoint(
                                messageId = statement.getText(messageIdCol),
                                messageOffset = statement.getLong(messageOffsetCol).toInt(),
                            )
                        },
                    ),
                )
            }
            // Returned from inside try, so finally closes the statement before the caller receives
            // the list.
            return result
        } finally {
            // Runs on success and on any exception after prepare, so the statement is closed once
            // per invoke call.
            statement.close()
        }
    }
}
