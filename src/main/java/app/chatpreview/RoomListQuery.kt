/*
 * Binds a room list query's flags, room ids, filters and limit to positional parameters, then
 * steps through the result and turns each row into a ChatPreviewEntity. invoke works in a fixed
 * order: it binds every slot, resolves each needed column position once, and then reads rows until
 * the statement is exhausted. Most columns map one to one onto entity fields. The network_ and
 * unread_starting_point_ columns are folded into nested NetworkInfo2 and CachedStartingPoint
 * values, or left null when all of their columns are null. The prepared statement is closed by use
 * when invoke returns or throws.
 */
package app.chatpreview

import androidx.sqlite.SQLiteConnection
import app.chat.util.ChatUtils
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import converters.deserializeList
import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * Runs the chat preview query and maps each row to a [ChatPreviewEntity], together with its
 * network info and unread starting point when the joined columns are present.
 */
private class RoomListQuery(
    private val sql: String,
    private val includeArchived: Boolean,
    private val includeMuted: Boolean,
    private val roomIds: List<String>,
    private val baseIndex: Int,
    private val includeRead: Boolean,
    private val senderFilter: String?,
    private val roomFilter: String?,
    private val chatFilter: String?,
    private val limit: Int,
) : (SQLiteConnection) -> List<ChatPreviewEntity> {
    /**
     * The whole list is built inside the use block, so every row is read before the statement is
     * closed. The finished list is what the caller receives.
     */
    override fun invoke(connection: SQLiteConnection): List<ChatPreviewEntity> =
        connection.prepare(sql).use { stmt ->
            stmt.bindLong(1, if (includeArchived) 1L else 0L)
            // Slots 1 and 2 carry the archived and muted flags as 1 or 0. The room ids follow from
            // slot 3 onward.
            stmt.bindLong(2, if (includeMuted) 1L else 0L)
            // Each id takes the next slot in list order; for example, ids a and b go to slots 3
            // and 4. An empty list binds nothing here.
            roomIds.forEachIndexed { i, id -> stmt.bindText(3 + i, id) }
            // With baseIndex equal to the number of ids, this slot directly follows the last id.
            // For example, two ids at slots 3 and 4 with baseIndex 2 put this flag on slot 5.
            stmt.bindLong(baseIndex + 3, if (includeRead) 1L else 0L)
            // Each filter fills consecutive slots: the sender filter takes baseIndex+4 and +5, the
            // room filter +6 and +7, and the chat filter +8 through +10. A null filter binds SQL
            // NULL in every one of its slots rather than leaving any of them unbound.
            senderFilter.let { if (it == null) stmt.bindNull(baseIndex + 4) else stmt.bindText(baseIndex + 4, it) }
            senderFilter.let { if (it == null) stmt.bindNull(baseIndex + 5) else stmt.bindText(baseIndex + 5, it) }
            roomFilter.let { if (it == null) stmt.bindNull(baseIndex + 6) else stmt.bindText(baseIndex + 6, it) }
            roomFilter.let { if (it == null) stmt.bindNull(baseIndex + 7) else stmt.bindText(baseIndex + 7, it) }
            chatFilter.let { if (it == null) stmt.bindNull(baseIndex + 8) else stmt.bindText(baseIndex + 8, it) }
            chatFilter.let { if (it == null) stmt.bindNull(baseIndex + 9) else stmt.bindText(baseIndex + 9, it) }
            chatFilter.let { if (it == null) stmt.bindNull(baseIndex + 10) else stmt.bindText(baseIndex + 10, it) }
            // Slots baseIndex+11 and +12 always receive 0, independent of any constructor
            // argument.
            stmt.bindLong(baseIndex + 11, 0L)
            stmt.bindLong(baseIndex + 12, 0L)
            // The limit takes the last slot, so the statement is bound through baseIndex+13. With
            // baseIndex 2 that is slot 15.
            stmt.bindLong(baseIndex + 13, limit.toLong())

            // These positions are computed once, before the first step, and are reused unchanged
            // for every row in the loop below.
            val chatIdIdx = db_2.G(stmt, "chatId")
            val roomIdIdx = db_2.G(stmt, "roomId")
            val accountIdIdx = db_2.G(stmt, "accountId")
            val loginIdIdx = db_2.G(stmt, "loginId")
            val lastEventIdIdx = db_2.G(stmt, "lastEventId")
            val previewEventOrderIdx = db_2.G(stmt, "previewEventOrder")
            val senderEntityIdIdx = db_2.G(stmt, "senderEntityId")
            val titleIdx = db_2.G(stmt, "title")
            val subTitleIdx = db_2.G(stmt, "subTitle")
            val messagePreviewIdx = db_2.G(stmt, "messagePreview")
            val imagePreviewMetadataIdx = db_2.G(stmt, "imagePreviewMetadata")
            val senderNameIdx = db_2.G(stmt, "senderName")
            val senderUrlIdx = db_2.G(stmt, "senderUrl")
            val senderIsMeIdx = db_2.G(stmt, "senderIsMe")
            val timestampIdx = db_2.G(stmt, "timestamp")
            val avatarUrlIdx = db_2.G(stmt, "avatarUrl")
            val avatarTintColorIdx = db_2.G(stmt, "avatarTintColor")
            val previewIsTranscriptionIdx = db_2.G(stmt, "previewIsTranscription")
            val protocolIdx = db_2.G(stmt, "protocol")
            val isFavoriteIdx = db_2.G(stmt, "isFavorite")
            val isReadIdx = db_2.G(stmt, "isRead")
            val isMarkedUnreadIdx = db_2.G(stmt, "isMarkedUnread")
            val unreadCountIdx = db_2.G(stmt, "unreadCount")
            val isMentionedIdx = db_2.G(stmt, "isMentioned")
            val isLowPriorityIdx = db_2.G(stmt, "isLowPriority")
            val isArchivedIdx = db_2.G(stmt, "isArchived")
            val isMutedIdx = db_2.G(stmt, "isMuted")
            val muteReasonsIdx = db_2.G(stmt, "muteReasons")
            val isEffectivelyMutedIdx = db_2.G(stmt, "isEffectivelyMuted")
            val isPinnedIdx = db_2.G(stmt, "isPinned")
            val isInviteIdx = db_2.G(stmt, "isInvite")
            val isMessageRequestIdx = db_2.G(stmt, "isMessageRequest")
            val hideFromInboxIdx = db_2.G(stmt, "hideFromInbox")
            val messageSendStatusIdx = db_2.G(stmt, "messageSendStatus")
            val oneToOneIdx = db_2.G(stmt, "oneToOne")
            val hasDraftIdx = db_2.G(stmt, "hasDraft")
            val hasPendingScheduledSendIdx = db_2.G(stmt, "hasPendingScheduledSend")
            val reactionIdx = db_2.G(stmt, "reaction")
            val isEncryptedIdx = db_2.G(stmt, "isEncrypted")
            val bridgeNameIdx = db_2.G(stmt, "bridgeName")
            val isComputedTitleIdx = db_2.G(stmt, "isComputedTitle")
            val heroesIdx = db_2.G(stmt, "heroes")
            val memberCountIdx = db_2.G(stmt, "memberCount")
            val bridgeRoomTypeIdx = db_2.G(stmt, "bridgeRoomType")
            val doneUpdatedAtIdx = db_2.G(stmt, "doneUpdatedAt")
            val becameReadTsIdx = db_2.G(stmt, "becameReadTs")
            val isReadOnlyIdx = db_2.G(stmt, "isReadOnly")
            val joinRuleIdx = db_2.G(stmt, "joinRule")
            val bridgebotIdx = db_2.G(stmt, "bridgebot")
            val bridgeStateSenderIdx = db_2.G(stmt, "bridgeStateSender")
            val lastReminderIdx = db_2.G(stmt, "lastReminder")
            val currentReminderIdx = db_2.G(stmt, "currentReminder")
            val isMergedChatIdx = db_2.G(stmt, "isMergedChat")
            // The five network_ positions are used together below to decide whether a row has a
            // network value at all.
            val networkIdx = db_2.G(stmt, "network_id")
            val networkDisplayNameIdx = db_2.G(stmt, "network_displayName")
            val networkAvatarUrlIdx = db_2.G(stmt, "network_avatarUrl")
            val networkExternalUrlIdx = db_2.G(stmt, "network_externalUrl")
            val networkMigratedIdx = db_2.G(stmt, "network__migrated")
            // The two unread_starting_point_ positions are used the same way to decide whether a
            // row has an unread starting point.
            val unreadStartingPointMessageIdIdx = db_2.G(stmt, "unread_starting_point_messageId")
            val unreadStartingPointMessageOffsetIdx = db_2.G(stmt, "unread_starting_point_messageOffset")

            // Each successful step appends exactly one entity, in the order the statement returns
            // rows. When step returns false the loop ends, so a query with no rows yields an empty
            // list.
            buildList {
                while (stmt.step()) {
                    // Nullable fields are checked with isNull before they are read, while title,
                    // avatarUrl, protocol, chatId, lastReminder and the other non-nullable fields
                    // are read directly. Flag columns become true for any nonzero value, so 2
                    // reads as true. isComputedTitle and isReadOnly keep three states: a SQL NULL
                    // stays null, distinct from false. muteReasons and heroes hand their raw text,
                    // or null, to the decoding helpers.
                    add(
                        ChatPreviewEntity(
                            chatId = stmt.getLong(chatIdIdx).toInt(),
                            roomId = if (stmt.isNull(roomIdIdx)) null else stmt.getText(roomIdIdx),
                            accountId = if (stmt.isNull(accountIdIdx)) null else stmt.getText(accountIdIdx),
                            loginId = if (stmt.isNull(loginIdIdx)) null else stmt.getText(loginIdIdx),
                            lastEventId = if (stmt.isNull(lastEventIdIdx)) null else stmt.getText(lastEventIdIdx),
                            previewEventOrder = if (stmt.isNull(previewEventOrderIdx)) null else stmt.getLong(previewEventOrderIdx),
                            senderEntityId = if (stmt.isNull(senderEntityIdIdx)) null else stmt.getText(senderEntityIdIdx),
                            title = stmt.getText(titleIdx),
                            subTitle = if (stmt.isNull(subTitleIdx)) null else stmt.getText(subTitleIdx),
                            messagePreview = if (stmt.isNull(messagePreviewIdx)) null else stmt.getText(messagePreviewIdx),
                            imagePreviewMetadata = if (stmt.isNull(imagePreviewMetadataIdx)) null else stmt.getText(
                                imagePreviewMetadataIdx
                            ),
                            senderName = if (stmt.isNull(senderNameIdx)) null else stmt.getText(senderNameIdx),
                            senderUrl = if (stmt.isNull(senderUrlIdx)) null else stmt.getText(senderUrlIdx),
                            senderIsMe = stmt.getLong(senderIsMeIdx).toInt() != 0,
                            timestamp = if (stmt.isNull(timestampIdx)) null else stmt.getLong(timestampIdx),
                            avatarUrl = stmt.getText(avatarUrlIdx),
                            avatarTintColor = stmt.getLong(avatarTintColorIdx).toInt(),
                            previewIsTranscription = stmt.getLong(previewIsTranscriptionIdx).toInt() != 0,
                            protocol = stmt.getText(protocolIdx),
                            isFavorite = stmt.getLong(isFavoriteIdx).toInt() != 0,
                            isRead = stmt.getLong(isReadIdx).toInt() != 0,
                            isMarkedUnread = stmt.getLong(isMarkedUnreadIdx).toInt() != 0,
                            unreadCount = stmt.getLong(unreadCountIdx).toInt(),
                            isMentioned = stmt.getLong(isMentionedIdx).toInt() != 0,
                            isLowPriority = stmt.getLong(isLowPriorityIdx).toInt() != 0,
                            isArchived = stmt.getLong(isArchivedIdx).toInt() != 0,
                            isMuted = stmt.getLong(isMutedIdx).toInt() != 0,
                            muteReasons = ChatUtils.decodeJsonList(if (stmt.isNull(muteReasonsIdx)) null else stmt.getText(muteReasonsIdx)),
                            isEffectivelyMuted = stmt.getLong(isEffectivelyMutedIdx).toInt() != 0,
                            isPinned = stmt.getLong(isPinnedIdx).toInt() != 0,
                            isInvite = stmt.getLong(isInviteIdx).toInt() != 0,
                            isMessageRequest = stmt.getLong(isMessageRequestIdx).toInt() != 0,
                            hideFromInbox = stmt.getLong(hideFromInboxIdx).toInt() != 0,
                            messageSendStatus = if (stmt.isNull(messageSendStatusIdx)) null else stmt.getLong(messageSendStatusIdx).toInt(),
                            oneToOne = stmt.getLong(oneToOneIdx).toInt() != 0,
                            hasDraft = stmt.getLong(hasDraftIdx).toInt() != 0,
                            hasPendingScheduledSend = stmt.getLong(hasPendingScheduledSendIdx).toInt() != 0,
                            reaction = if (stmt.isNull(reactionIdx)) null else stmt.getText(reactionIdx),
                            isEncrypted = stmt.getLong(isEncryptedIdx).toInt() != 0,
                            bridgeName = if (stmt.isNull(bridgeNameIdx)) null else stmt.getText(bridgeNameIdx),
                            isComputedTitle = if (stmt.isNull(isComputedTitleIdx)) null else stmt.getLong(isComputedTitleIdx).toInt() != 0,
                            heroes = deserializeList<Hero>(if (stmt.isNull(heroesIdx)) null else stmt.getText(heroesIdx)),
                            memberCount = if (stmt.isNull(memberCountIdx)) null else stmt.getLong(memberCountIdx),
                            bridgeRoomType = if (stmt.isNull(bridgeRoomTypeIdx)) null else stmt.getText(bridgeRoomTypeIdx),
                            doneUpdatedAt = if (stmt.isNull(doneUpdatedAtIdx)) null else stmt.getLong(doneUpdatedAtIdx),
                            becameReadTs = if (stmt.isNull(becameReadTsIdx)) null else stmt.getLong(becameReadTsIdx),
                            isReadOnly = if (stmt.isNull(isReadOnlyIdx)) null else stmt.getLong(isReadOnlyIdx).toInt() != 0,
                            joinRule = if (stmt.isNull(joinRuleIdx)) null else stmt.getText(joinRuleIdx),
                            bridgebot = if (stmt.isNull(bridgebotIdx)) null else stmt.getText(bridgebotIdx),
                            bridgeStateSender = if (stmt.isNull(bridgeStateSenderIdx)) null else stmt.getText(
                                bridgeStateSenderIdx
                            ),
                            lastReminder = stmt.getLong(lastReminderIdx),
                            currentReminder = if (stmt.isNull(currentReminderIdx)) null else stmt.getLong(
                                currentReminderIdx
                            ),
                            isMergedChat = stmt.getLong(isMergedChatIdx).toInt() != 0,
                            network = if (
                                stmt.isNull(networkIdx) &&
                                stmt.isNull(networkDisplayNameIdx) &&
                                stmt.isNull(networkAvatarUrlIdx) &&
                                stmt.isNull(networkExternalUrlIdx) &&
                                stmt.isNull(networkMigratedIdx)
                            ) {
                                // The network value is left null only when all five network
                                // columns in the row are SQL NULL.
                                null
                            } else {
                                // This is built as soon as any one of the five network columns is
                                // set. A row with only a display name therefore still yields a
                                // NetworkInfo2. In that case id is taken with getText and index
                                // with getLong from the network__migrated column, with no null
                                // checks on either.
                                NetworkInfo2(
                                    id = stmt.getText(networkIdx),
                                    displayName = if (stmt.isNull(networkDisplayNameIdx)) null else stmt.getText(
                                        networkDisplayNameIdx
                                    ),
                                    avatarUrl = if (stmt.isNull(networkAvatarUrlIdx)) null else stmt.getText(
                                        networkAvatarUrlIdx
                                    ),
                                    externalUrl = if (stmt.isNull(networkExternalUrlIdx)) null else stmt.getText(
                                        networkExternalUrlIdx
                                    ),
                                    index = stmt.getLong(networkMigratedIdx).toInt(),
                                )
                            },
                            unreadStartingPoint = if (
                                stmt.isNull(unreadStartingPointMessageIdIdx) &&
                                stmt.isNull(unreadStartingPointMessageOffsetIdx)
                            ) {
                                // The starting point is left null only when both its message id
                                // and its offset columns are SQL NULL.
                                null
                            } else {
                                // This is built when either column is set, and both values are
                                // then read with no null check. The offset is narrowed from Long
                                // to Int.
                                CachedStartingPoint(
                                    messageId = stmt.getText(unreadStartingPointMessageIdIdx),
                                    messageOffset = stmt.getLong(unreadStartingPointMessageOffsetIdx).toInt(),
                                )
                            },
                        ),
                    )
                }
            }
        }
}
