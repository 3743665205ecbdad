package com.fenlavel.inbox

import com.fenlavel.database.persistent.BeeperRoomDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import android.content.Context
import app.chat.store.ReadReceiptDao
import app.chatpreview.ChatPreviewDao
import app.chatpreview.ChatPreviewEntity
import app.inbox.db.InboxActionDao
import app.storage.KeyValueStore
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.database.persistent.bridges.NetworkVisibilityDao
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.MutedRoomsDao
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.chat.RoomTagDao
import com.fenlavel.database.persistent.chat.MarkedUnread
import com.fenlavel.database.persistent.chat.Done
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import app.json.Serializers
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevelRepository
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageDao2
import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.formatting.MessagePreviewFormatter
import com.fenlavel.messages.DraftRepository
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy

/**
 * Keeps the stored chat previews (the rows the inbox lists) in step with the rooms behind them:
 * a refresh re-reads a room's newest message, its draft and its mute state and writes the
 * preview rows of the chats that show the room. Created by the Koin definition
 * ChatPreviewRepositoryFactory with its arguments in this order.
 */
class ChatPreviewRepository(
    val context: Context,
    val previewDao: ChatPreviewDao,
    val messageDao: MessageDao,
    val messageDao4: MessageDao4,
    val roomStore: RoomDao2,
    val chatDao: ChatDao,
    val senderDao: SenderDao,
    val readReceiptDao: ReadReceiptDao,
    val messageDao2: MessageDao2,
    val mutedRoomsDao: MutedRoomsDao,
    val keyValueStore: KeyValueStore,
    val dataStore: BooperDataStore,
    val roomTagDao: RoomTagDao,
    val roomAccountDataDao: RoomAccountDataDao,
    val inboxActionDao: InboxActionDao,
    val powerLevelRepository: RoomPowerLevelRepository,
    val notifier: BooperNotifier,
    val previewFormatter: MessagePreviewFormatter,
    val networkVisibilityDao: NetworkVisibilityDao,
    val inboxActionRepository: InboxActionRepository,
    val draftRepository: DraftRepository,
) : KoinComponent {
    private val database: BeeperRoomDatabase by inject()

    /** The preview rows of the chats that show this room (a chat without its row yet has none). */
    private suspend fun previewsForRoom(roomId: String): List<ChatPreviewEntity> =
        previewDao.getChatIdsForRoom(roomId, roomId).mapNotNull { it.toIntOrNull() }
            .mapNotNull { previewDao.observeChatPreview(it).first() }

    /** The room's account data of this type as the sync stored it, decoded; none, or one that does not decode, is null. */
    private suspend fun <T> readAccountData(roomId: String, type: String, deserializer: DeserializationStrategy<T>): T? =
        roomAccountDataDao.getByRoomIdAndType(roomId, type)
            ?.let { runCatching { Serializers.primarySerializer.decodeFromString(deserializer, it.data) }.getOrNull() }

    /**
     * The first preview row of the room's chat, from the room itself: its chat, account, title,
     * avatar, network and bridge; unread, unpinned and unmuted until the refresh reads them.
     */
    private fun newChatPreview(room: BeeperRoomEntity): ChatPreviewEntity? {
        val chatId = room.relatedChatId ?: return null
        return ChatPreviewEntity(
            chatId = chatId, roomId = room.roomId, accountId = room.accountId, loginId = room.loginId,
            lastEventId = null, previewEventOrder = null, senderEntityId = null, title = room.title.orEmpty(),
            messagePreview = null, imagePreviewMetadata = null, senderName = null, senderUrl = null,
            senderIsMe = false, timestamp = null, avatarUrl = room.avatarUrl.orEmpty(), previewIsTranscription = false,
            protocol = room.protocol.orEmpty(), isFavorite = false, isMarkedUnread = false, unreadCount = 0,
            isMentioned = false, isLowPriority = false, isArchived = false, isMuted = false,
            muteReasons = null, isPinned = false, isInvite = room.isInvite, isMessageRequest = room.isMessageRequest,
            messageSendStatus = null, oneToOne = room.otherDMSenderId != null, hasDraft = false,
            hasPendingScheduledSend = false, reaction = null, network = room.network, bridgeName = room.bridgeName,
            isComputedTitle = room.isComputedTitle, heroes = null, memberCount = room.memberCount,
            bridgeRoomType = room.bridgeRoomType, doneUpdatedAt = null, becameReadTs = null,
            isReadOnly = room.isReadOnly, joinRule = room.joinRule, bridgebot = room.bridgebot,
            bridgeStateSender = room.bridgeStateSender, unreadStartingPoint = null, lastReminder = 0L,
            currentReminder = null, isMergedChat = false,
        )
    }

    /**
     * Rewrites the room's previews from its newest message, its draft, its mute state and its
     * account data (pinned and low priority from its tags, marked unread, archived), then
     * applies the caller's update (such as new label data) to each. A room whose chat has no
     * preview yet gets its first one, built from the room. A row that comes out unchanged is
     * written again only when forceRefresh is set.
     */
    suspend fun updateChatPreview(
        roomId: String,
        forceRefresh: Boolean = false,
        update: (ChatPreviewEntity.() -> ChatPreviewEntity)? = null,
    ) =
        withContext(CoroutineScopes.dispatcher) {
            val room = roomStore.getRoomEntity(roomId)
            // The newest message a preview shows (hidden events, reactions and transcriptions have no text of their own).
            val latest = messageDao4.findBeforeOrder(Long.MAX_VALUE, roomId)
            val isMuted = mutedRoomsDao.findById(roomId) != null
            // The room's account data as the sync stored it: its m.tag rows, its m.marked_unread.
            val tags = roomTagDao.getTagsForRoom(roomId).map { it.tag }
            val markedUnread = readAccountData(roomId, "m.marked_unread", MarkedUnread.serializer())?.unread ?: false
            // com.fenlavel.inbox.done (ArchiveActionWorker's archive, at the room's latest order then; "{}" unarchives): archived until a later message.
            val doneAtOrder = readAccountData(roomId, "com.fenlavel.inbox.done", Done.serializer())?.atOrder
            val stored = previewsForRoom(roomId)
            stored.ifEmpty { listOfNotNull(room?.let(::newChatPreview)) }.forEach { preview ->
                val draft = messageDao4.findDraft(preview.chatId.toString())
                // An archive queued in the inbox counts at once (the processor's refresh before its work), at or after the
                // newest message, as the first commit's search queries count ArchiveInboxAction rows not cancelled.
                val archive = inboxActionDao.getArchiveAction(preview.chatId)?.takeIf { !it.unarchive && it.state != InboxActionState.CANCELLED }
                // The chat's mute action row is its mute state, as the first commit's mute queries read it (MuteInboxAction.isMuted).
                val muteAction = inboxActionDao.getMuteAction(preview.chatId)
                // Likewise its pin action row is its pinned state until the row goes (PinActionWorker refreshes after deletePinAction).
                val pinAction = inboxActionDao.getPinAction(preview.chatId)
                // The mute's reasons as the first commit builds them (buildListItems; the room's own mute, labels and accounts not
                // read here): the inbox's preview shows the chat muted by them (isEffectivelyMuted) and its menu offers Unmute.
                val muteReasons = buildListItems(muteAction?.isMuted ?: isMuted, emptyList(), null)
                val updated = preview.copy(
                    title = room?.title ?: preview.title,
                    lastEventId = latest?.originalId ?: preview.lastEventId,
                    senderEntityId = latest?.senderContactId ?: preview.senderEntityId,
                    previewEventOrder = latest?.order ?: preview.previewEventOrder,
                    timestamp = latest?.timestamp ?: preview.timestamp,
                    messagePreview = latest?.let {
                        previewFormatter.formatPreview(it.textContent?.content, it.textContent?.formattedContent)
                    } ?: preview.messagePreview,
                    hasDraft = draft != null,
                    isMuted = muteAction?.isMuted ?: isMuted, muteReasons = muteReasons, isEffectivelyMuted = muteReasons != null,
                    // m.favourite is the pin's tag (PinActionWorker), m.lowpriority the low priority's.
                    isPinned = pinAction?.isPinned ?: ("m.favourite" in tags),
                    isLowPriority = "m.lowpriority" in tags,
                    isMarkedUnread = markedUnread,
                    isArchived = doneAtOrder != null && doneAtOrder >= (latest?.order ?: doneAtOrder) ||
                        archive != null && archive.atOrder >= (latest?.order ?: preview.previewEventOrder ?: archive.atOrder),
                ).let { refreshed -> update?.invoke(refreshed) ?: refreshed }
                if (forceRefresh || updated != preview || preview !in stored) {
                    previewDao.upsertChatPreview(updated)
                }
            }
        }

    /** The sync's and the senders' refresh of one room's previews. */
    suspend fun refreshPreview(roomId: String, forceRefresh: Boolean = false) = updateChatPreview(roomId, forceRefresh)

    /** Refreshes every room the chat shows (a merged chat shows several); a chat without its preview yet gets it from its rooms. */
    suspend fun refreshChatPreview(chatId: Int) {
        val preview = previewDao.observeChatPreview(chatId).first()
        (listOfNotNull(preview?.roomId) + roomStore.getRoomCountForLevel(chatId)).distinct().forEach { updateChatPreview(it) }
    }

    /**
     * The action workers' room lookup: the chat's room ids to onSuccess, onNotFound when the chat
     * has none, onFailure when the lookup itself throws.
     */
    suspend fun resolveRoomIds(
        chatId: Int,
        onNotFound: suspend () -> Unit,
        onFailure: suspend () -> Unit = onNotFound,
        onSuccess: suspend (List<String>) -> Unit,
    ) {
        val roomIds = try {
            roomStore.getRoomCountForLevel(chatId)
        } catch (e: Exception) {
            return onFailure()
        }
        if (roomIds.isEmpty()) onNotFound() else onSuccess(roomIds)
    }

    /**
     * As resolveRoomIds for a pin: a chat without rooms whose preview still stands waits for its
     * room mapping; one whose preview is gone was removed.
     */
    suspend fun resolveRoomIdsForPin(
        chatId: Int,
        shouldPin: Boolean,
        onVirtualChatRemoved: suspend () -> Unit,
        onPendingRoomMappingResolution: suspend () -> Unit,
        onRoomIdsResolved: suspend (List<String>) -> Unit,
    ) {
        val roomIds = roomStore.getRoomCountForLevel(chatId)
        when {
            roomIds.isNotEmpty() -> onRoomIdsResolved(roomIds)
            runCatching { previewDao.loadChatPreviewById(chatId) }.getOrNull() != null -> onPendingRoomMappingResolution()
            else -> onVirtualChatRemoved()
        }
    }

    /** Rewrites the chat's previews' mute state from the muted rooms (dropping a pending one). */
    suspend fun clearMuteState(chatId: Int) = refreshChatPreview(chatId)

    suspend fun refreshRoomPreviews(roomIds: List<String>) {
        roomIds.forEach { updateChatPreview(it) }
    }

    /** After the chat list's visibility rules change: every stored room's previews are rebuilt under them. */
    suspend fun refreshChatPreviewsForRules(visibility: Map<String, com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule>) =
        refreshRoomPreviews(previewDao.getAllRoomIds())

    suspend fun getChatPreview(roomId: String): ChatPreviewEntity? = previewsForRoom(roomId).firstOrNull()

    suspend fun removeChatPreview(roomId: String) {
        previewsForRoom(roomId).forEach { previewDao.deleteChatPreview(it.chatId.toString()) }
    }

    /** The rooms the label holds now (its children with a preview), read before an edit changes them. */
    suspend fun getChatPreviewsForLabel(labelId: String): List<String> =
        database.spaceLabelDao().getLabelWithChildren(labelId)?.chatPreviews?.mapNotNull { it.roomId }.orEmpty()

    /**
     * Rewrites the previews of the label's rooms after its membership changed: the rooms it held
     * before ([previousRoomIds]) and those it holds now.
     */
    suspend fun setChatPreviewsForLabel(labelId: String, previousRoomIds: List<String>) {
        refreshRoomPreviews((previousRoomIds + getChatPreviewsForLabel(labelId)).distinct())
    }
}
