/*
 * Implements a single-argument function object whose integer c picks one behaviour, applied to the
 * captured value d and the call argument. Most branches forward to a view model or helper: they
 * finish onboarding, fetch an inbox image-state holder, wrap a camera provider reference, change a
 * poll draft's multiple-choice flag, or mark an image labeler ready. Case 14, which the secondary
 * constructor selects, runs a Room raw query on a given connection and maps every row into a list
 * of ChatPreviewEntity. Any c outside the handled values throws IllegalArgumentException when
 * invoked, not when the object is constructed.
 */
package androidx.compose.animation.core

import app.chat.util.ChatUtils
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDaoImpl
import app.chatpreview.ChatPreviewEntity
import app.inbox.InboxImageStateCache
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.camera.CameraProviderDisposable
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.media.image.ImageLabeler
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import logging.Logger2
import converters.deserializeList
import sqlite.DbConnection
import kotlin.jvm.internal.Ref

/** Single-argument function whose behaviour is selected by [c] and which works on the captured [d]. */
class z0_2(
    @JvmField val d: Any?, @JvmField val c: Int
) : (Any?) -> Any? {

    /**
     * Builds the row-mapping function for a Room raw query by fixing c at 14. Only the query is
     * kept as d, so a later call must supply the DbConnection as its argument.
     */
    constructor(d: androidx.room.RoomRawQuery, dao: ChatPreviewDaoImpl) : this(d, 14)

    /**
     * Dispatches on c once per call. Neither c nor d changes after construction, so a given
     * instance runs the same branch every time. Branches that only cause side effects return Unit,
     * so a caller that reads the result gets Unit rather than null.
     */
    override fun invoke(
        arg: Any?
    ): Any? {
        // Each branch casts d and arg to the types it needs, so a mismatched pair throws
        // ClassCastException. The library cases (0-6, 12, 13 and the last) stand in z0_2Library.kt.
        return when (c) {

            // Ends onboarding on the shared view model using the Boolean the caller passed.
            // Nothing from the view model is returned.
            7 -> {
                val viewModel = this.d as SharedViewModel
                viewModel.completeOnboarding(arg as Boolean)
                Unit
            }

            // Returns whatever holder the inbox image-state cache gives for the string key, so the
            // result type depends on that cache and not on this class.
            8 -> {
                val viewModel = this.d as InboxViewModel
                val key = arg as String
                val cache = viewModel.imageStateCache
                cache.holderFor(key)
            }

            // Ignores arg and creates a new CameraProviderDisposable on each call. Repeated calls
            // therefore give separate wrappers that all share the one captured Ref.
            9 -> {
                val providerRef = this.d as Ref.ObjectRef<*>
                CameraProviderDisposable(providerRef)
            }

            10 -> {
                val viewModel = this.d as ConversationViewModel
                val enabled = arg as Boolean
                val stateFlow = viewModel.pollDraftState
                // Compare-and-set retry loop. It reads the current draft, builds a copy with
                // allowMultiple changed, and installs the copy only if the flow still holds the
                // value just read. If another writer replaced the value in between, compareAndSet
                // returns false and the loop reads again, so concurrent edits to other draft
                // fields are not overwritten.
                do {
                    // Declared inside the do body but still visible in the while condition, which
                    // Kotlin allows for do-while loops.
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(
                        current,
                        (current as ConversationViewModel.PollDraft).copy(
                            allowMultiple = enabled
                        )
                    )
                )
                Unit
            }

            11 -> {
                val labeler = this.d as ImageLabeler
                // A zero session id is the case this branch treats as already installed: it logs
                // under the ImageLabeler tag and sets the state to Ready. Any other id leaves the
                // state unchanged and only returns Unit.
                if ((arg as ModuleInstallResponse).sessionId == 0) {
                    val tree = Logger2.INSTANCE
                    tree.tag("ImageLabeler")
                    tree.info("Image labeler already installed")
                    labeler.state.value = ImageLabeler.LabelerState.Ready
                }
                Unit
            }

            14 -> {
                // d here is the RoomRawQuery given to the secondary constructor, and arg must be
                // the connection to run it on.
                val query = this.d as androidx.room.RoomRawQuery
                val connection = arg as DbConnection
                // Prepares the query's SQL on the supplied connection, then lets the query's own
                // binding function fill the placeholders. Binding has to happen before the first
                // step.
                val statement = connection.prepare(query.sql)
                query.getBindingFunction().invoke(statement)
                // The finally block closes the statement whether mapping finishes or throws, for
                // example on a failed cast or a failed list decode.
                try {
                    // All column lookups run once, before any row is stepped, and their results
                    // are reused for every row. Names with the network_ and unread_starting_point_
                    // prefixes feed the two embedded objects built further down.
                    val chatIdColumn = db_2.G(statement, "chatId")
                    val roomIdColumn = db_2.G(statement, "roomId")
                    val accountIdColumn = db_2.G(statement, "accountId")
                    val loginIdColumn = db_2.G(statement, "loginId")
                    val lastEventIdColumn = db_2.G(statement, "lastEventId")
                    val previewEventOrderColumn = db_2.G(statement, "previewEventOrder")
                    val senderEntityIdColumn = db_2.G(statement, "senderEntityId")
                    val titleColumn = db_2.G(statement, "title")
                    val subTitleColumn = db_2.G(statement, "subTitle")
                    val messagePreviewColumn = db_2.G(statement, "messagePreview")
                    val imagePreviewMetadataColumn = db_2.G(statement, "imagePreviewMetadata")
                    val senderNameColumn = db_2.G(statement, "senderName")
                    val senderUrlColumn = db_2.G(statement, "senderUrl")
                    val senderIsMeColumn = db_2.G(statement, "senderIsMe")
                    val timestampColumn = db_2.G(statement, "timestamp")
                    val avatarUrlColumn = db_2.G(statement, "avatarUrl")
                    val avatarTintColorColumn = db_2.G(statement, "avatarTintColor")
                    val previewIsTranscriptionColumn = db_2.G(statement, "previewIsTranscription")
                    val protocolColumn = db_2.G(statement, "protocol")
                    val isFavoriteColumn = db_2.G(statement, "isFavorite")
                    val isReadColumn = db_2.G(statement, "isRead")
                    val isMarkedUnreadColumn = db_2.G(statement, "isMarkedUnread")
                    val unreadCountColumn = db_2.G(statement, "unreadCount")
                    val isMentionedColumn = db_2.G(statement, "isMentioned")
                    val isLowPriorityColumn = db_2.G(statement, "isLowPriority")
                    val isArchivedColumn = db_2.G(statement, "isArchived")
                    val isMutedColumn = db_2.G(statement, "isMuted")
                    val muteReasonsColumn = db_2.G(statement, "muteReasons")
                    val isEffectivelyMutedColumn = db_2.G(statement, "isEffectivelyMuted")
                    val isPinnedColumn = db_2.G(statement, "isPinned")
                    val isInviteColumn = db_2.G(statement, "isInvite")
                    val isMessageRequestColumn = db_2.G(statement, "isMessageRequest")
                    val hideFromInboxColumn = db_2.G(statement, "hideFromInbox")
                    val messageSendStatusColumn = db_2.G(statement, "messageSendStatus")
                    val oneToOneColumn = db_2.G(statement, "oneToOne")
                    val hasDraftColumn = db_2.G(statement, "hasDraft")
                    val hasPendingScheduledSendColumn = db_2.G(statement, "hasPendingScheduledSend")
                    val reactionColumn = db_2.G(statement, "reaction")
                    val isEncryptedColumn = db_2.G(statement, "isEncrypted")
                    val bridgeNameColumn = db_2.G(statement, "bridgeName")
                    val isComputedTitleColumn = db_2.G(statement, "isComputedTitle")
                    val heroesColumn = db_2.G(statement, "heroes")
                    val memberCountColumn = db_2.G(statement, "memberCount")
                    val bridgeRoomTypeColumn = db_2.G(statement, "bridgeRoomType")
                    val doneUpdatedAtColumn = db_2.G(statement, "doneUpdatedAt")
                    val becameReadTsColumn = db_2.G(statement, "becameReadTs")
                    val isReadOnlyColumn = db_2.G(statement, "isReadOnly")
                    val joinRuleColumn = db_2.G(statement, "joinRule")
                    val bridgebotColumn = db_2.G(statement, "bridgebot")
                    val bridgeStateSenderColumn = db_2.G(statement, "bridgeStateSender")
                    val lastReminderColumn = db_2.G(statement, "lastReminder")
                    val currentReminderColumn = db_2.G(statement, "currentReminder")
                    val isMergedChatColumn = db_2.G(statement, "isMergedChat")
                    val networkIdColumn = db_2.G(statement, "network_id")
                    val networkDisplayNameColumn = db_2.G(statement, "network_displayName")
                    val networkAvatarUrlColumn = db_2.G(statement, "network_avatarUrl")
                    val networkExternalUrlColumn = db_2.G(statement, "network_externalUrl")
                    val networkMigratedColumn = db_2.G(statement, "network__migrated")
                    val unreadMessageIdColumn = db_2.G(statement, "unread_starting_point_messageId")
                    val unreadMessageOffsetColumn = db_2.G(statement, "unread_starting_point_messageOffset")
                    // Filled in row order. A query that matches no rows returns this list empty,
                    // not null.
                    val result = ArrayList<ChatPreviewEntity>()
                    // step() moves to the next row and returns false after the last one, which
                    // ends the loop.
                    while (statement.step()) {
                        // chatId is read as a Long and narrowed. toInt keeps only the low 32 bits,
                        // so a stored 4294967297 would become 1.
                        val chatId = statement.getLong(chatIdColumn).toInt()
                        // Nullable columns are checked with isNull before they are read, so SQL
                        // NULL becomes Kotlin null instead of a default value.
                        val roomId = if (statement.isNull(roomIdColumn)) null else statement.getText(roomIdColumn)
                        val accountId = if (statement.isNull(accountIdColumn)) null else statement.getText(accountIdColumn)
                        val loginId = if (statement.isNull(loginIdColumn)) null else statement.getText(loginIdColumn)
                        val lastEventId = if (statement.isNull(lastEventIdColumn)) null else statement.getText(lastEventIdColumn)
                        val previewEventOrder =
                            if (statement.isNull(previewEventOrderColumn)) null else statement.getLong(previewEventOrderColumn)
                        val senderEntityId =
                            if (statement.isNull(senderEntityIdColumn)) null else statement.getText(senderEntityIdColumn)
                        // title, avatarUrl and protocol are read without a null check, so these
                        // columns are treated as always present.
                        val title = statement.getText(titleColumn)
                        val subTitle = if (statement.isNull(subTitleColumn)) null else statement.getText(subTitleColumn)
                        val messagePreview =
                            if (statement.isNull(messagePreviewColumn)) null else statement.getText(messagePreviewColumn)
                        val imagePreviewMetadata =
                            if (statement.isNull(imagePreviewMetadataColumn)) null else statement.getText(imagePreviewMetadataColumn)
                        val senderName = if (statement.isNull(senderNameColumn)) null else statement.getText(senderNameColumn)
                        val senderUrl = if (statement.isNull(senderUrlColumn)) null else statement.getText(senderUrlColumn)
                        // Booleans are stored as integers: 0 maps to false, and any other value,
                        // such as 1 or 2, maps to true.
                        val senderIsMe = statement.getLong(senderIsMeColumn).toInt() != 0
                        val timestamp = if (statement.isNull(timestampColumn)) null else statement.getLong(timestampColumn)
                        val avatarUrl = statement.getText(avatarUrlColumn)
                        val avatarTintColor = statement.getLong(avatarTintColorColumn).toInt()
                        val previewIsTranscription = statement.getLong(previewIsTranscriptionColumn).toInt() != 0
                        val protocol = statement.getText(protocolColumn)
                        val isFavorite = statement.getLong(isFavoriteColumn).toInt() != 0
                        val isRead = statement.getLong(isReadColumn).toInt() != 0
                        val isMarkedUnread = statement.getLong(isMarkedUnreadColumn).toInt() != 0
                        val unreadCount = statement.getLong(unreadCountColumn).toInt()
                        val isMentioned = statement.getLong(isMentionedColumn).toInt() != 0
                        val isLowPriority = statement.getLong(isLowPriorityColumn).toInt() != 0
                        val isArchived = statement.getLong(isArchivedColumn).toInt() != 0
                        val isMuted = statement.getLong(isMutedColumn).toInt() != 0
                        // The raw text, or null for a NULL column, goes straight to
                        // ChatUtils.decodeJsonList, which decides what an absent value becomes.
                        val muteReasons = ChatUtils.decodeJsonList(
                            if (statement.isNull(muteReasonsColumn)) null else statement.getText(muteReasonsColumn)
                        )
                        val isEffectivelyMuted = statement.getLong(isEffectivelyMutedColumn).toInt() != 0
                        val isPinned = statement.getLong(isPinnedColumn).toInt() != 0
                        val isInvite = statement.getLong(isInviteColumn).toInt() != 0
                        val isMessageRequest = statement.getLong(isMessageRequestColumn).toInt() != 0
                        val hideFromInbox = statement.getLong(hideFromInboxColumn).toInt() != 0
                        // Read as Int? so that a NULL send status stays distinct from 0.
                        val messageSendStatus: Int? =
                            if (statement.isNull(messageSendStatusColumn)) null else statement.getLong(messageSendStatusColumn).toInt()
                        val oneToOne = statement.getLong(oneToOneColumn).toInt() != 0
                        val hasDraft = statement.getLong(hasDraftColumn).toInt() != 0
                        val hasPendingScheduledSend = statement.getLong(hasPendingScheduledSendColumn).toInt() != 0
                        val reaction = if (statement.isNull(reactionColumn)) null else statement.getText(reactionColumn)
                        val isEncrypted = statement.getLong(isEncryptedColumn).toInt() != 0
                        val bridgeName = if (statement.isNull(bridgeNameColumn)) null else statement.getText(bridgeNameColumn)
                        // Tri-state flag: NULL gives null, 0 gives false, and any other number,
                        // such as 1, gives true.
                        val computedTitleFlag: Int? =
                            if (statement.isNull(isComputedTitleColumn)) null else statement.getLong(isComputedTitleColumn).toInt()
                        val isComputedTitle = if (computedTitleFlag != null) computedTitleFlag != 0 else null
                        val heroesText = if (statement.isNull(heroesColumn)) null else statement.getText(heroesColumn)
                        // The hero list is decoded only when the column holds text. NULL gives a
                        // null list without calling deserializeList.
                        val heroes = if (heroesText == null) null else deserializeList<com.fenlavel.database.persistent.matrix.rooms.Hero>(heroesText)
                        val memberCount = if (statement.isNull(memberCountColumn)) null else statement.getLong(memberCountColumn)
                        val bridgeRoomType =
                            if (statement.isNull(bridgeRoomTypeColumn)) null else statement.getText(bridgeRoomTypeColumn)
                        val doneUpdatedAt =
                            if (statement.isNull(doneUpdatedAtColumn)) null else statement.getLong(doneUpdatedAtColumn)
                        val becameReadTs = if (statement.isNull(becameReadTsColumn)) null else statement.getLong(becameReadTsColumn)
                        // Uses the same tri-state mapping as isComputedTitle.
                        val readOnlyFlag: Int? =
                            if (statement.isNull(isReadOnlyColumn)) null else statement.getLong(isReadOnlyColumn).toInt()
                        val isReadOnly = if (readOnlyFlag != null) readOnlyFlag != 0 else null
                        val joinRule = if (statement.isNull(joinRuleColumn)) null else statement.getText(joinRuleColumn)
                        val bridgebot = if (statement.isNull(bridgebotColumn)) null else statement.getText(bridgebotColumn)
                        val bridgeStateSender =
                            if (statement.isNull(bridgeStateSenderColumn)) null else statement.getText(bridgeStateSenderColumn)
                        // lastReminder has no null check and is always a plain Long, unlike
                        // currentReminder, which may be null.
                        val lastReminder = statement.getLong(lastReminderColumn)
                        val currentReminder =
                            if (statement.isNull(currentReminderColumn)) null else statement.getLong(currentReminderColumn)
                        val isMergedChat = statement.getLong(isMergedChatColumn).toInt() != 0
                        // The embedded network is null only when all five network_ columns are
                        // NULL. If any one holds a value, for example only the display name, a
                        // NetworkInfo2 is still built, and networkId and migrated are then read
                        // without null checks.
                        val network = if (statement.isNull(networkIdColumn) && statement.isNull(
                                networkDisplayNameColumn
                            ) && statement.isNull(networkAvatarUrlColumn) && statement.isNull(
                                networkExternalUrlColumn
                            ) && statement.isNull(networkMigratedColumn)
                        ) {
                            null
                        } else {
                            val networkId = statement.getText(networkIdColumn)
                            val displayName =
                                if (statement.isNull(networkDisplayNameColumn)) null else statement.getText(networkDisplayNameColumn)
                            val networkAvatarUrl =
                                if (statement.isNull(networkAvatarUrlColumn)) null else statement.getText(networkAvatarUrlColumn)
                            val externalUrl =
                                if (statement.isNull(networkExternalUrlColumn)) null else statement.getText(networkExternalUrlColumn)
                            val migrated = statement.getLong(networkMigratedColumn).toInt()
                            NetworkInfo2(networkId, displayName, networkAvatarUrl, externalUrl, migrated)
                        }
                        // The unread starting point follows the same rule: it is null only when
                        // both columns are NULL. Otherwise messageId and messageOffset are read
                        // directly into a CachedStartingPoint.
                        val unreadStartingPoint = if (statement.isNull(unreadMessageIdColumn) && statement.isNull(
                                unreadMessageOffsetColumn
                            )
                        ) {
                            null
                        } else {
                            val messageId = statement.getText(unreadMessageIdColumn)
                            val messageOffset = statement.getLong(unreadMessageOffsetColumn).toInt()
                            CachedStartingPoint(messageId, messageOffset)
                        }
                        // Arguments follow the ChatPreviewEntity constructor order, which differs
                        // from the column order. network comes after isEncrypted, and
                        // unreadStartingPoint comes before the two reminder fields.
                        result.add(
                            ChatPreviewEntity(
                                chatId,
                                roomId,
                                accountId,
                                loginId,
                                lastEventId,
                                previewEventOrder,
                                senderEntityId,
                                title,
                                subTitle,
                                messagePreview,
                                imagePreviewMetadata,
                                senderName,
                                senderUrl,
                                senderIsMe,
                                timestamp,
                                avatarUrl,
                                avatarTintColor,
                                previewIsTranscription,
                                protocol,
                                isFavorite,
                                isRead,
                                isMarkedUnread,
                                unreadCount,
                                isMentioned,
                                isLowPriority,
                                isArchived,
                                isMuted,
                                muteReasons,
                                isEffectivelyMuted,
                                isPinned,
                                isInvite,
                                isMessageRequest,
                                hideFromInbox,
                                messageSendStatus,
                                oneToOne,
                                hasDraft,
                                hasPendingScheduledSend,
                                reaction,
                                isEncrypted,
                                network,
                                bridgeName,
                                isComputedTitle,
                                heroes,
                                memberCount,
                                bridgeRoomType,
                                doneUpdatedAt,
                                becameReadTs,
                                isReadOnly,
                                joinRule,
                                bridgebot,
                                bridgeStateSender,
                                unreadStartingPoint,
                                lastReminder,
                                currentReminder,
                                isMergedChat
                            )
                        )
                    }
                    result
                } finally {
                    // Runs on the normal return as well as on any exception, so a failed mapping
                    // does not leave the prepared statement open.
                    statement.close()
                }
            }

            else -> throw IllegalArgumentException("z0_2: case $c is a library lambda (z0_2Library.kt)")
        }
    }
}
