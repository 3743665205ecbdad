package androidx.compose.foundation.gestures

import app.media.util.StringListConverter
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.chat.util.MuteReasonsConverter
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewEntity
import app.chatpreview.ChatPreviewDao2

// ChatPreviewDao2's part of the R8-merged holder e0_2 (its constructor and the else branch, which
// reads the ChatPreview table for ChatPreviewDao2's getMutedChatPreviews), moved unchanged and kept
// out of the build with ChatPreviewDao2, an older copy of ChatPreviewDaoImpl that nothing
// constructs (excluded.txt); e0_2.kt keeps the app's cases.
class e0_2ChatPreviewDao2(val c: Int) : Function1<Any?, Any?> {

    /**
     * The dao argument is ignored. c is fixed at 28, which matches no numbered branch, so invoke
     * always runs the else branch.
     */
    constructor(dao: ChatPreviewDao2) : this(28)

    override fun invoke(p1: Any?): Any? {
        return when(c) {
            else -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // Columns are looked up by name below, so the column order of SELECT * does not
                // matter.
                val statement = connection.G2("SELECT * FROM ChatPreview")
                try {
                    val chatIdIndex = db_2.G(statement, "chatId")
                    val roomIdIndex = db_2.G(statement, "roomId")
                    val accountIdIndex = db_2.G(statement, "accountId")
                    val loginIdIndex = db_2.G(statement, "loginId")
                    val lastEventIdIndex = db_2.G(statement, "lastEventId")
                    val previewEventOrderIndex = db_2.G(statement, "previewEventOrder")
                    val senderEntityIdIndex = db_2.G(statement, "senderEntityId")
                    val titleIndex = db_2.G(statement, "title")
                    val subTitleIndex = db_2.G(statement, "subTitle")
                    val messagePreviewIndex = db_2.G(statement, "messagePreview")
                    val imagePreviewMetadataIndex = db_2.G(statement, "imagePreviewMetadata")
                    val senderNameIndex = db_2.G(statement, "senderName")
                    val senderUrlIndex = db_2.G(statement, "senderUrl")
                    val senderIsMeIndex = db_2.G(statement, "senderIsMe")
                    val timestampIndex = db_2.G(statement, "timestamp")
                    val avatarUrlIndex = db_2.G(statement, "avatarUrl")
                    val avatarTintColorIndex = db_2.G(statement, "avatarTintColor")
                    val previewIsTranscriptionIndex = db_2.G(statement, "previewIsTranscription")
                    val protocolIndex = db_2.G(statement, "protocol")
                    val isFavoriteIndex = db_2.G(statement, "isFavorite")
                    val isReadIndex = db_2.G(statement, "isRead")
                    val isMarkedUnreadIndex = db_2.G(statement, "isMarkedUnread")
                    val unreadCountIndex = db_2.G(statement, "unreadCount")
                    val isMentionedIndex = db_2.G(statement, "isMentioned")
                    val isLowPriorityIndex = db_2.G(statement, "isLowPriority")
                    val isArchivedIndex = db_2.G(statement, "isArchived")
                    val isMutedIndex = db_2.G(statement, "isMuted")
                    val muteReasonsIndex = db_2.G(statement, "muteReasons")
                    val isEffectivelyMutedIndex = db_2.G(statement, "isEffectivelyMuted")
                    val isPinnedIndex = db_2.G(statement, "isPinned")
                    val isInviteIndex = db_2.G(statement, "isInvite")
                    val isMessageRequestIndex = db_2.G(statement, "isMessageRequest")
                    val hideFromInboxIndex = db_2.G(statement, "hideFromInbox")
                    val messageSendStatusIndex = db_2.G(statement, "messageSendStatus")
                    val oneToOneIndex = db_2.G(statement, "oneToOne")
                    val hasDraftIndex = db_2.G(statement, "hasDraft")
                    val hasPendingScheduledSendIndex = db_2.G(statement, "hasPendingScheduledSend")
                    val reactionIndex = db_2.G(statement, "reaction")
                    val isEncryptedIndex = db_2.G(statement, "isEncrypted")
                    val bridgeNameIndex = db_2.G(statement, "bridgeName")
                    val isComputedTitleIndex = db_2.G(statement, "isComputedTitle")
                    val heroesIndex = db_2.G(statement, "heroes")
                    val memberCountIndex = db_2.G(statement, "memberCount")
                    val bridgeRoomTypeIndex = db_2.G(statement, "bridgeRoomType")
                    val doneUpdatedAtIndex = db_2.G(statement, "doneUpdatedAt")
                    val becameReadTsIndex = db_2.G(statement, "becameReadTs")
                    val isReadOnlyIndex = db_2.G(statement, "isReadOnly")
                    val joinRuleIndex = db_2.G(statement, "joinRule")
                    val bridgebotIndex = db_2.G(statement, "bridgebot")
                    val bridgeStateSenderIndex = db_2.G(statement, "bridgeStateSender")
                    val lastReminderIndex = db_2.G(statement, "lastReminder")
                    val currentReminderIndex = db_2.G(statement, "currentReminder")
                    val isMergedChatIndex = db_2.G(statement, "isMergedChat")
                    val networkIdIndex = db_2.G(statement, "network_id")
                    val networkDisplayNameIndex = db_2.G(statement, "network_displayName")
                    val networkAvatarUrlIndex = db_2.G(statement, "network_avatarUrl")
                    val networkExternalUrlIndex = db_2.G(statement, "network_externalUrl")
                    val networkMigratedIndex = db_2.G(statement, "network__migrated")
                    val startingPointMessageIdIndex = db_2.G(statement, "unread_starting_point_messageId")
                    val startingPointMessageOffsetIndex = db_2.G(statement, "unread_starting_point_messageOffset")
                    val data = ArrayList<ChatPreviewEntity>()
                    while (statement.D2()) {
                        // The Long is narrowed to Int, so a value outside the Int range wraps.
                        val chatId = statement.getLong(chatIdIndex).toInt()
                        val roomId = if (statement.isNull(roomIdIndex)) null else statement.Z1(roomIdIndex)
                        val accountId = if (statement.isNull(accountIdIndex)) null else statement.Z1(accountIdIndex)
                        val loginId = if (statement.isNull(loginIdIndex)) null else statement.Z1(loginIdIndex)
                        val lastEventId = if (statement.isNull(lastEventIdIndex)) null else statement.Z1(lastEventIdIndex)
                        val previewEventOrder = if (statement.isNull(previewEventOrderIndex)) null else statement.getLong(previewEventOrderIndex)
                        val senderEntityId = if (statement.isNull(senderEntityIdIndex)) null else statement.Z1(senderEntityIdIndex)
                        // title, avatarUrl and protocol are read without a null check and are
                        // treated as required columns.
                        val title = statement.Z1(titleIndex)
                        val subTitle = if (statement.isNull(subTitleIndex)) null else statement.Z1(subTitleIndex)
                        val messagePreview = if (statement.isNull(messagePreviewIndex)) null else statement.Z1(messagePreviewIndex)
                        val imagePreviewMetadata = if (statement.isNull(imagePreviewMetadataIndex)) null else statement.Z1(imagePreviewMetadataIndex)
                        val senderName = if (statement.isNull(senderNameIndex)) null else statement.Z1(senderNameIndex)
                        val senderUrl = if (statement.isNull(senderUrlIndex)) null else statement.Z1(senderUrlIndex)
                        // Flags are stored as integers and any non-zero value means true. Because
                        // toInt() runs first, a stored 0x100000000 truncates to 0 and reads as
                        // false.
                        val senderIsMe = statement.getLong(senderIsMeIndex).toInt() != 0
                        val timestamp = if (statement.isNull(timestampIndex)) null else statement.getLong(timestampIndex)
                        val avatarUrl = statement.Z1(avatarUrlIndex)
                        val avatarTintColor = statement.getLong(avatarTintColorIndex).toInt()
                        val previewIsTranscription = statement.getLong(previewIsTranscriptionIndex).toInt() != 0
                        val protocol = statement.Z1(protocolIndex)
                        val isFavorite = statement.getLong(isFavoriteIndex).toInt() != 0
                        val isRead = statement.getLong(isReadIndex).toInt() != 0
                        val isMarkedUnread = statement.getLong(isMarkedUnreadIndex).toInt() != 0
                        val unreadCount = statement.getLong(unreadCountIndex).toInt()
                        val isMentioned = statement.getLong(isMentionedIndex).toInt() != 0
                        val isLowPriority = statement.getLong(isLowPriorityIndex).toInt() != 0
                        val isArchived = statement.getLong(isArchivedIndex).toInt() != 0
                        val isMuted = statement.getLong(isMutedIndex).toInt() != 0
                        // A NULL column reaches the converter as null rather than being skipped.
                        val muteReasons = MuteReasonsConverter.toList(if (statement.isNull(muteReasonsIndex)) null else statement.Z1(muteReasonsIndex))
                        val isEffectivelyMuted = statement.getLong(isEffectivelyMutedIndex).toInt() != 0
                        val isPinned = statement.getLong(isPinnedIndex).toInt() != 0
                        val isInvite = statement.getLong(isInviteIndex).toInt() != 0
                        val isMessageRequest = statement.getLong(isMessageRequestIndex).toInt() != 0
                        val hideFromInbox = statement.getLong(hideFromInboxIndex).toInt() != 0
                        // Nullable integer: NULL stays null instead of becoming 0.
                        val messageSendStatus: Int? = if (statement.isNull(messageSendStatusIndex)) null else statement.getLong(messageSendStatusIndex).toInt()
                        val oneToOne = statement.getLong(oneToOneIndex).toInt() != 0
                        val hasDraft = statement.getLong(hasDraftIndex).toInt() != 0
                        val hasPendingScheduledSend = statement.getLong(hasPendingScheduledSendIndex).toInt() != 0
                        val reaction = if (statement.isNull(reactionIndex)) null else statement.Z1(reactionIndex)
                        val isEncrypted = statement.getLong(isEncryptedIndex).toInt() != 0
                        val bridgeName = if (statement.isNull(bridgeNameIndex)) null else statement.Z1(bridgeNameIndex)
                        // Tri-state flag: NULL stays null, 0 is false, and anything else is true.
                        val computedTitleFlag: Int? = if (statement.isNull(isComputedTitleIndex)) null else statement.getLong(isComputedTitleIndex).toInt()
                        val isComputedTitle = if (computedTitleFlag != null) computedTitleFlag != 0 else null
                        val heroesText = if (statement.isNull(heroesIndex)) null else statement.Z1(heroesIndex)
                        // The converter runs only for non-null text; a NULL column gives null
                        // heroes.
                        val heroes = if (heroesText == null) null else StringListConverter.toList(heroesText)
                        val memberCount = if (statement.isNull(memberCountIndex)) null else statement.getLong(memberCountIndex)
                        val bridgeRoomType = if (statement.isNull(bridgeRoomTypeIndex)) null else statement.Z1(bridgeRoomTypeIndex)
                        val doneUpdatedAt = if (statement.isNull(doneUpdatedAtIndex)) null else statement.getLong(doneUpdatedAtIndex)
                        val becameReadTs = if (statement.isNull(becameReadTsIndex)) null else statement.getLong(becameReadTsIndex)
                        val readOnlyFlag: Int? = if (statement.isNull(isReadOnlyIndex)) null else statement.getLong(isReadOnlyIndex).toInt()
                        val isReadOnly = if (readOnlyFlag != null) readOnlyFlag != 0 else null
                        val joinRule = if (statement.isNull(joinRuleIndex)) null else statement.Z1(joinRuleIndex)
                        val bridgebot = if (statement.isNull(bridgebotIndex)) null else statement.Z1(bridgebotIndex)
                        val bridgeStateSender = if (statement.isNull(bridgeStateSenderIndex)) null else statement.Z1(bridgeStateSenderIndex)
                        // lastReminder has no null check, unlike currentReminder below.
                        val lastReminder = statement.getLong(lastReminderIndex)
                        val currentReminder = if (statement.isNull(currentReminderIndex)) null else statement.getLong(currentReminderIndex)
                        val isMergedChat = statement.getLong(isMergedChatIndex).toInt() != 0
                        // The embedded network is absent only when all of its columns are null
                        val network = if (statement.isNull(networkIdIndex) && statement.isNull(networkDisplayNameIndex) &&
                            statement.isNull(networkAvatarUrlIndex) && statement.isNull(networkExternalUrlIndex) &&
                            statement.isNull(networkMigratedIndex)
                        ) {
                            null
                        } else {
                            // Once any network column is non-null, network_id and
                            // network__migrated are read as required even if they themselves are
                            // NULL.
                            val networkId = statement.Z1(networkIdIndex)
                            val networkDisplayName = if (statement.isNull(networkDisplayNameIndex)) null else statement.Z1(networkDisplayNameIndex)
                            val networkAvatarUrl = if (statement.isNull(networkAvatarUrlIndex)) null else statement.Z1(networkAvatarUrlIndex)
                            val networkExternalUrl = if (statement.isNull(networkExternalUrlIndex)) null else statement.Z1(networkExternalUrlIndex)
                            val networkMigrated = statement.getLong(networkMigratedIndex).toInt()
                            NetworkInfo2(networkId, networkDisplayName, networkAvatarUrl, networkExternalUrl, networkMigrated)
                        }
                        // The starting point is null only when both columns are NULL. If either
                        // one is set, both are read.
                        val startingPoint = if (statement.isNull(startingPointMessageIdIndex) && statement.isNull(startingPointMessageOffsetIndex)) {
                            null
                        } else {
                            val messageId = statement.Z1(startingPointMessageIdIndex)
                            val messageOffset = statement.getLong(startingPointMessageOffsetIndex).toInt()
                            CachedStartingPoint(messageId, messageOffset)
                        }
                        // The arguments are positional, so this order must follow the
                        // ChatPreviewEntity constructor exactly.
                        data.add(
                            ChatPreviewEntity(
                                chatId, roomId, accountId, loginId, lastEventId, previewEventOrder, senderEntityId,
                                title, subTitle, messagePreview, imagePreviewMetadata, senderName, senderUrl, senderIsMe,
                                timestamp, avatarUrl, avatarTintColor, previewIsTranscription, protocol, isFavorite,
                                isRead, isMarkedUnread, unreadCount, isMentioned, isLowPriority, isArchived, isMuted,
                                muteReasons, isEffectivelyMuted, isPinned, isInvite, isMessageRequest, hideFromInbox,
                                messageSendStatus, oneToOne, hasDraft, hasPendingScheduledSend, reaction, isEncrypted,
                                network, bridgeName, isComputedTitle, heroes, memberCount, bridgeRoomType, doneUpdatedAt,
                                becameReadTs, isReadOnly, joinRule, bridgebot, bridgeStateSender, startingPoint,
                                lastReminder, currentReminder, isMergedChat
                            )
                        )
                    }
                    data
                } finally {
                    // The statement is closed on every path, including when mapping a row throws.
                    statement.close()
                }
            }
        }
    }
}
