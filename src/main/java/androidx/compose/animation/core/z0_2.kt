package androidx.compose.animation.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.work.impl.WorkDatabase
import androidx.navigation3.runtime.NavEntry
import app.chat.util.ChatUtils
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDaoImpl
import app.chatpreview.ChatPreviewEntity
import app.crash.DebugLog
import app.inbox.InboxImageStateCache
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.camera.CameraProviderDisposable
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.media.image.ImageLabeler
import com.google.android.gms.internal.mlkit_vision_label.db_2
import descriptors.SerialDescriptorBuilder
import input.PointerEvent
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import logging.Logger2
import converters.deserializeList
import serializers.SerialClassBuilder
import sqlite.DbConnection
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToLong

/** Single-argument function whose behaviour is selected by [c] and which works on the captured [d]. */
class z0_2(
    @JvmField val d: Any?, @JvmField val c: Int
) : (Any?) -> Any? {

    /**
     * Binds the query to branch 14, which runs it and maps every row to a ChatPreviewEntity.
     */
    constructor(d: androidx.room.a0_2, dao: ChatPreviewDaoImpl) : this(d, 14)

    override fun invoke(
        arg: Any?
    ): Any? {
        // Each branch casts d and arg to the types it needs, so a mismatched pair throws
        // ClassCastException. Any c outside 0 to 14 takes the last branch, which expects a
        // SerialClassBuilder.
        return when (c) {
            0 -> {
                val state = this.d as SeekableTransitionState<*>
                val frameTimeNanos = arg as Long
                // The time since the previous frame is measured from state.l, which is then moved
                // to this frame. Dividing by state.p and rounding gives the play-time step, e.g.
                // 16,000,000 ns over 2.0 gives 8,000,000.
                val deltaNanos = frameTimeNanos - state.l
                state.l = frameTimeNanos
                val playTimeDelta = (deltaNanos.toDouble() / state.p).roundToLong()
                val animations = state.m
                if (animations.e()) {
                    val content = animations.a
                    val size = animations.b
                    var removed = 0
                    for (index in 0 until size) {
                        val animation = content[index] as SeekableTransitionState.a_2
                        SeekableTransitionState.m(animation, playTimeDelta)
                        // Every entry is flagged here. Only entries still flagged after
                        // transition.q() are dropped by the compaction below.
                        animation.c = true
                    }
                    val transition = state.e
                    if (transition != null) {
                        transition.q()
                    }
                    // Size and backing array are read again after q(), so the compaction works on
                    // the list as it stands after that call.
                    val currentSize = animations.b
                    val currentContent = animations.a
                    val range = 0 until currentSize
                    var position = range.first
                    val last = range.last
                    if (position <= last) {
                        while (true) {
                            // This is an in-place filter. Each entry moves down by the number
                            // already dropped, and a flagged entry is counted so the next one
                            // overwrites it. Flags [no, yes, no] leave [e0, e2] and removed = 1.
                            currentContent[position - removed] = currentContent[position]
                            if ((currentContent[position] as SeekableTransitionState.a_2).c) {
                                removed++
                            }
                            if (position == last) break
                            position++
                        }
                    }
                    // The trailing removed slots, from currentSize - removed to currentSize, are
                    // passed to db_2.B with null before the size shrinks by the same count.
                    db_2.B(currentSize - removed, currentSize, null, currentContent)
                    animations.b -= removed
                }
                val current = state.n
                if (current != null) {
                    // The current entry takes state.f before it is advanced by the same step as
                    // the list entries.
                    current.g = state.f
                    SeekableTransitionState.m(current, playTimeDelta)
                    state.p(current.d)
                    // This is an exact float comparison: the entry is cleared only when d is
                    // exactly 1.0f. state.o() still runs on that final frame.
                    if (current.d == 1.0f) {
                        state.n = null
                    }
                    state.o()
                }
                Unit
            }

            1 -> {
                val state = this.d as LazyListState
                val layoutInfo = state.q
                val animator = state.a
                val notifyAnimator = state.j_2
                // The incoming value is negated here and the result negated again on return, so
                // the caller gets back the part of its own value that was used.
                var delta = -(arg as Float)
                // A move the state cannot make in that direction (e() for negative, d() for
                // positive) is zeroed, so the call reports nothing consumed.
                if ((delta < 0.0f &&
                            !state.e()) ||
                    (delta > 0.0f &&
                            !state.d())
                ) {
                    delta = 0.0f
                } else {
                    // Pending scroll above half a pixel on entry is only logged. The new delta is
                    // still added to it.
                    if (!(abs(
                            state.h
                        ) <= 0.5f)
                    ) {
                        DebugLog.warn("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += delta
                    // Only a sum that rounds to at least one whole pixel is applied. Smaller
                    // amounts stay in state.h for the next call.
                    if (abs(
                            state.h
                        ) > 0.5f
                    ) {
                        val pending = state.h
                        // Rounds to the nearest int, e.g. 10.3 becomes 10 and -2.6 becomes -3.
                        val rounded = Math.round(pending)
                        var scrolled = state.f.value.k(rounded, !state.b)
                        if (scrolled != null) {
                            val approach = state.c
                            // When state.c is set, it must also accept the same rounded offset. If
                            // it returns null, the first result is discarded and the slower path
                            // below runs.
                            if (approach != null) {
                                val approachScrolled = approach.k(rounded, true)
                                if (approachScrolled != null) {
                                    state.c = approachScrolled
                                } else {
                                    scrolled = null
                                }
                            }
                        }
                        if (scrolled != null) {
                            state.g(scrolled, state.b, true)
                            androidx.compose.foundation.lazy.layout.f2_2.c(state.v)
                            // Consumed is measured as how far state.h fell during the scroll
                            // attempt, not as the rounded value.
                            val consumed = pending - state.h
                            if (notifyAnimator) {
                                animator.b(layoutInfo, consumed, scrolled)
                            }
                        } else {
                            // This path runs when the quick offset is rejected. It asks for a
                            // remeasure when one is attached, then reports state.j() instead.
                            val remeasurement = state.k
                            if (remeasurement != null) {
                                remeasurement.g()
                            }
                            val consumed = pending - state.h
                            val measureResult = state.j()
                            if (notifyAnimator) {
                                animator.b(layoutInfo, consumed, measureResult)
                            }
                        }
                    }
                    // Any amount still pending beyond half a pixel is taken out of the reported
                    // delta and dropped. For example, delta 10.3 with 4.0 left pending reports 6.3
                    // and resets state.h to 0.
                    if (!(abs(
                            state.h
                        ) <= 0.5f)
                    ) {
                        delta -= state.h
                        state.h = 0.0f
                    }
                }
                -delta
            }

            2 -> {
                val state = this.d as androidx.compose.foundation.text.w1_2
                val coordinates = arg as LayoutCoordinates
                // When no layout state exists yet, the coordinates are not stored.
                val layoutState = state.d()
                if (layoutState != null) {
                    layoutState.c = coordinates
                }
                Unit
            }

            3 -> {
                val observer = this.d as androidx.compose.foundation.text.i2_2
                // Forwards only the pointer position, with a fixed f0_2.a_2.a argument.
                observer.i((arg as PointerEvent).position, androidx.compose.foundation.text.selection.f0_2.a_2.a)
                Unit
            }

            4 -> {
                val manager = this.d as SelectionManager
                val coordinates = arg as LayoutCoordinates
                val bounds = manager.k.value
                // With no bounds recorded, the result is null rather than a computed position.
                if (bounds == null) {
                    null
                } else {
                    // A missing container is reported through DebugLog.error instead of an
                    // unchecked dereference.
                    val container = manager.m ?: DebugLog.error("Required value was null.")
                    androidx.compose.foundation.text.contextmenu.modifier.k_2.b(bounds, container, coordinates)
                }
            }

            5 -> {
                val fontResolverHolder = this.d as androidx.compose.ui.text.font.i_2
                val fontRequest = arg as androidx.compose.ui.text.font.h0_2

                // The resolver in d is tried first. The platform loader is used only when it
                // returns null.
                fontResolverHolder.d.a(
                    fontRequest,
                    fontResolverHolder.a,
                    androidx.compose.foundation.text.n_2(6),
                    fontResolverHolder.f
                ) ?: run {
                    val platformFontLoader = fontResolverHolder.e.a
                    val source = fontRequest.a
                    val style = fontRequest.c
                    val weight = fontRequest.b

                    with(platformFontLoader) {
                        // A null source is handled the same as f_2 and loads by weight and style
                        // alone. Source types not listed give null.
                        when (source) {
                            null,
                            is androidx.compose.ui.text.font.f_2 ->
                                androidx.compose.ui.text.font.i0_2.b_2(g(weight, style), true)

                            is androidx.compose.ui.text.font.u_2 ->
                                androidx.compose.ui.text.font.i0_2.b_2(b(source, weight, style), true)

                            is androidx.compose.ui.text.font.v_2 -> throw NullPointerException()

                            else -> null
                        }
                    }
                } ?: throw IllegalStateException("Could not load font")
            }

            6 -> {
                val workQuery = this.d as androidx.work.b0_2
                val workDatabase = arg as WorkDatabase
                val workSpecDao = workDatabase.y()
                // The work query is turned into a raw query, run on the WorkSpec DAO, and the rows
                // are mapped through x_2.A into a list.
                val rawQuery = androidx.work.impl.utils.m_2.b(workQuery)
                val queryFor = workSpecDao.a(rawQuery)
                androidx.work.impl.model.x_2.A.apply_2(queryFor) as List<*>
            }

            7 -> {
                val viewModel = this.d as SharedViewModel
                viewModel.completeOnboarding(arg as Boolean)
                Unit
            }

            8 -> {
                val viewModel = this.d as InboxViewModel
                val key = arg as String
                // hasMore holds a Lazy. Reading value creates the image-state cache on first use
                // and returns the same instance afterwards.
                val cache = viewModel.imageStateCache
                cache.holderFor(key)
            }

            9 -> {
                val providerRef = this.d as Ref.ObjectRef<*>
                // The disposable gets the ref itself rather than the object it holds when this
                // runs.
                CameraProviderDisposable(providerRef)
            }

            10 -> {
                val viewModel = this.d as ConversationViewModel
                val enabled = arg as Boolean
                val stateFlow = viewModel.pollDraftState
                // Retries until compareAndSet succeeds. Each attempt rebuilds the draft from the
                // value just read, so a concurrent update is not overwritten with a stale copy.
                do {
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
                // Only status 0 marks the labeler ready. Any other result leaves its state
                // unchanged.
                if ((arg as ModuleInstallResponse).sessionId == 0) {
                    val tree = Logger2.INSTANCE
                    tree.tag("ImageLabeler")
                    tree.info("Image labeler already installed")
                    labeler.state.value = ImageLabeler.LabelerState.Ready
                }
                Unit
            }

            12 -> {
                val placeable = this.d as androidx.compose.ui.layout.n1_2
                // Places the captured placeable at offset (0, 0) within the scope passed in.
                androidx.compose.ui.layout.n1_2.a_2.v(arg as androidx.compose.ui.layout.n1_2.a_2, placeable, 0, 0)
                Unit
            }

            13 -> {
                // Two entries match by key alone. Other fields are ignored.
                val entry = this.d as NavEntry<*>
                (arg as NavEntry<*>).contentKey == entry.contentKey
            }

            14 -> {
                val query = this.d as androidx.room.a0_2
                val connection = arg as DbConnection
                // Arguments are bound through query.b before any column lookup or step.
                val statement = connection.prepare(query.sql)
                query.getBindingFunction().invoke(statement)
                try {
                    // Column indices are looked up by name once, before the row loop, not per row.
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
                    val result = ArrayList<ChatPreviewEntity>()
                    // No matching rows yield an empty list, not null.
                    while (statement.step()) {
                        // The integer column is read as Long and truncated to Int.
                        val chatId = statement.getLong(chatIdColumn).toInt()
                        val roomId = if (statement.isNull(roomIdColumn)) null else statement.getText(roomIdColumn)
                        val accountId = if (statement.isNull(accountIdColumn)) null else statement.getText(accountIdColumn)
                        val loginId = if (statement.isNull(loginIdColumn)) null else statement.getText(loginIdColumn)
                        val lastEventId = if (statement.isNull(lastEventIdColumn)) null else statement.getText(lastEventIdColumn)
                        val previewEventOrder =
                            if (statement.isNull(previewEventOrderColumn)) null else statement.getLong(previewEventOrderColumn)
                        val senderEntityId =
                            if (statement.isNull(senderEntityIdColumn)) null else statement.getText(senderEntityIdColumn)
                        // title, avatarUrl and protocol are read without a NULL check, unlike
                        // their neighbours.
                        val title = statement.getText(titleColumn)
                        val subTitle = if (statement.isNull(subTitleColumn)) null else statement.getText(subTitleColumn)
                        val messagePreview =
                            if (statement.isNull(messagePreviewColumn)) null else statement.getText(messagePreviewColumn)
                        val imagePreviewMetadata =
                            if (statement.isNull(imagePreviewMetadataColumn)) null else statement.getText(imagePreviewMetadataColumn)
                        val senderName = if (statement.isNull(senderNameColumn)) null else statement.getText(senderNameColumn)
                        val senderUrl = if (statement.isNull(senderUrlColumn)) null else statement.getText(senderUrlColumn)
                        // Booleans are stored as integers, and any non-zero value reads as true.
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
                        // A NULL column is passed through to decodeJsonList as null.
                        val muteReasons = ChatUtils.decodeJsonList(
                            if (statement.isNull(muteReasonsColumn)) null else statement.getText(muteReasonsColumn)
                        )
                        val isEffectivelyMuted = statement.getLong(isEffectivelyMutedColumn).toInt() != 0
                        val isPinned = statement.getLong(isPinnedColumn).toInt() != 0
                        val isInvite = statement.getLong(isInviteColumn).toInt() != 0
                        val isMessageRequest = statement.getLong(isMessageRequestColumn).toInt() != 0
                        val hideFromInbox = statement.getLong(hideFromInboxColumn).toInt() != 0
                        val messageSendStatus: Int? =
                            if (statement.isNull(messageSendStatusColumn)) null else statement.getLong(messageSendStatusColumn).toInt()
                        val oneToOne = statement.getLong(oneToOneColumn).toInt() != 0
                        val hasDraft = statement.getLong(hasDraftColumn).toInt() != 0
                        val hasPendingScheduledSend = statement.getLong(hasPendingScheduledSendColumn).toInt() != 0
                        val reaction = if (statement.isNull(reactionColumn)) null else statement.getText(reactionColumn)
                        val isEncrypted = statement.getLong(isEncryptedColumn).toInt() != 0
                        val bridgeName = if (statement.isNull(bridgeNameColumn)) null else statement.getText(bridgeNameColumn)
                        val computedTitleFlag: Int? =
                            if (statement.isNull(isComputedTitleColumn)) null else statement.getLong(isComputedTitleColumn).toInt()
                        // This flag keeps three states: NULL stays null and does not fall back to
                        // false.
                        val isComputedTitle = if (computedTitleFlag != null) computedTitleFlag != 0 else null
                        val heroesText = if (statement.isNull(heroesColumn)) null else statement.getText(heroesColumn)
                        // The split runs only on non-NULL text, so a NULL column gives null
                        // heroes, not an empty list.
                        val heroes = if (heroesText == null) null else deserializeList<com.fenlavel.database.persistent.matrix.rooms.Hero>(heroesText)
                        val memberCount = if (statement.isNull(memberCountColumn)) null else statement.getLong(memberCountColumn)
                        val bridgeRoomType =
                            if (statement.isNull(bridgeRoomTypeColumn)) null else statement.getText(bridgeRoomTypeColumn)
                        val doneUpdatedAt =
                            if (statement.isNull(doneUpdatedAtColumn)) null else statement.getLong(doneUpdatedAtColumn)
                        val becameReadTs = if (statement.isNull(becameReadTsColumn)) null else statement.getLong(becameReadTsColumn)
                        val readOnlyFlag: Int? =
                            if (statement.isNull(isReadOnlyColumn)) null else statement.getLong(isReadOnlyColumn).toInt()
                        val isReadOnly = if (readOnlyFlag != null) readOnlyFlag != 0 else null
                        val joinRule = if (statement.isNull(joinRuleColumn)) null else statement.getText(joinRuleColumn)
                        val bridgebot = if (statement.isNull(bridgebotColumn)) null else statement.getText(bridgebotColumn)
                        val bridgeStateSender =
                            if (statement.isNull(bridgeStateSenderColumn)) null else statement.getText(bridgeStateSenderColumn)
                        // lastReminder is read without a NULL check, unlike currentReminder.
                        val lastReminder = statement.getLong(lastReminderColumn)
                        val currentReminder =
                            if (statement.isNull(currentReminderColumn)) null else statement.getLong(currentReminderColumn)
                        val isMergedChat = statement.getLong(isMergedChatColumn).toInt() != 0
                        // The embedded network is null only when all five of its columns are NULL.
                        // Once any one is set, networkId and the migrated flag are read without
                        // NULL checks.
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
                        // The starting point is null only when both columns are NULL. If either is
                        // set, both are read as present.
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
                    // The statement is closed even when binding-dependent reads or entity
                    // construction throw.
                    statement.close()
                }
            }

            else -> {
                // This is the fallback branch. It copies each element's name and descriptor, in
                // iteration order, into the descriptor builder.
                val classBuilder = this.d as SerialClassBuilder
                val descriptorBuilder = arg as SerialDescriptorBuilder
                for ((name, serializer) in classBuilder.elements) {
                    descriptorBuilder.element(name, serializer.descriptor)
                }
                Unit
            }
        }
    }
}
