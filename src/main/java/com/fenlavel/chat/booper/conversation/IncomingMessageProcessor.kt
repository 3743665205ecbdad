package com.fenlavel.chat.booper.conversation

import android.app.Application
import androidx.room.withTransaction
import androidx.work.WorkManager
import androidx.work.await
import app.ipc.model.SyncPayload
import app.json.Serializers
import app.lambdas.MessageRequestsLastViewedAtEntity
import app.lambdas.SuspendWork
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.chat.booper.json.accountdata.AutoArchive
import com.fenlavel.chat.booper.json.accountdata.Reminder
import com.fenlavel.chat.booper.json.accountdata.deleteAutoArchive
import com.fenlavel.chat.booper.json.accountdata.saveAutoArchive
import com.fenlavel.database.persistent.chat.MutedRoomsEntity
import com.fenlavel.database.persistent.chat.RoomAccountDataEntity
import com.fenlavel.media.sticker.parseImagePackContent
import com.fenlavel.chat.booper.json.accountdata.ImagePackRoomsAccountData
import com.fenlavel.database.persistent.imagepacks.ImagePackGlobalSelectionEntity
import com.fenlavel.database.persistent.chat.RoomTagEntity
import com.fenlavel.database.persistent.bridges.DeviceInfo
import com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity
import com.fenlavel.database.persistent.bridges.ProfileData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.InboxChange
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.SenderRoomCrossRef
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.database.persistent.matrix.rooms.FormattingFeature
import com.fenlavel.database.persistent.matrix.rooms.MemberAction
import com.fenlavel.database.persistent.matrix.rooms.MessageRequestCapabilities
import com.fenlavel.database.persistent.matrix.rooms.RoomAllowedReactionEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomFileFeatureEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomFormattingFeatureEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryFeatures
import com.fenlavel.database.persistent.matrix.rooms.StateFeatures
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevelRepository
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevel
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MembershipChangeType
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageSource
import com.fenlavel.database.persistent.messages.PollEventType
import com.fenlavel.database.persistent.messages.PollResponseDao
import com.fenlavel.database.persistent.messages.PollResponseEntity
import com.fenlavel.database.persistent.messages.ReactionEntity
import com.fenlavel.messages.MessageRepository
import com.fenlavel.messages.ReadReceiptsRepository
import app.chat.store.ReadReceiptDao
import app.chat.store.ReadReceiptEntity
import com.fenlavel.core.changes.Receipt
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.typing.IncomingTypingNotification
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.push.NotificationEvent
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import qs.a_2

/** The timeline event types that are stored as messages. */
private val timelineMessageTypes = setOf("m.room.message", "m.sticker", PollEventType.START.type)

class IncomingMessageProcessor : KoinComponent {
    private val memberDao: Lazy<MemberDao> = inject()
    internal val roomDao: RoomDao2 by inject()
    private val chatDao: ChatDao by inject()
    private val application: Application by inject()
    private val sdk: BeeperSdk by inject()
    private val database: BeeperRoomDatabase by inject()
    private val messageRequestsLastViewed: SuspendWork by inject()
    internal val chatPreviewRepository: ChatPreviewRepository by inject()
    private val messageDao: MessageDao by inject()
    private val messageRepository: MessageRepository by inject()
    private val readReceiptDao: ReadReceiptDao by inject()
    private val readReceiptsRepository: ReadReceiptsRepository by inject()
    private val roomPowerLevelRepository: RoomPowerLevelRepository by inject()
    private val typingNotification: IncomingTypingNotification by inject()
    private val senderRepository: SenderRepository by inject()
    private val attachmentRepository: AttachmentRepository by inject()
    internal val notifier: Lazy<BooperNotifier> = inject()
    private val reactionDao get() = database.messageDao4()
    private val pollResponseDao: PollResponseDao by inject()

    /** Tells the change delegates that a merged room now sits in another chat (the inbox's chats changed). */
    private val roomUpdates = object {
        suspend fun onRoomUpdated(room: BeeperRoomEntity) = ChangeDelegateRegistry.notifyChange(InboxChange)
    }

    /**
     * Where sync processing stands (Starting, Events, AccountData, then Idle with the time it went
     * idle); the sync processing sets it, and the keep-alive, the push workers and the work pruner
     * wait on it.
     */
    val syncState = MutableStateFlow<SyncState>(SyncState.Idle(0L))

    /** Where history backfill stands: Idle while no backfill job runs; the content provider notifies its readers on Idle. */
    val backfillState = MutableStateFlow<WorkerState>(WorkerState.Idle)

    /**
     * While set (the first sync after sign-in), the notifications the processing would show are held
     * in pendingNotifications instead; the syncing screen sets it and drops what was held.
     */
    val strictNotificationsEnabled = AtomicBoolean(false)
    val pendingNotifications: MutableList<Any> = Collections.synchronizedList(mutableListOf())

    /** Rooms processed so far and rooms in all, while the first sync runs (null until known). */
    val allRoomsProcessed = MutableStateFlow<Int?>(null)
    val allRoomsCount = MutableStateFlow<Long?>(null)

    /** Suspends until the sync processing started so far is done (idle again). */
    suspend fun process(loggingTag: String) {
        syncState.first { it is SyncState.Idle }
    }

    // Moves every other room that shares a member with the phone address onto the target room's chat.
    suspend fun mergeChatsByPhoneAddress(
        phoneAddresses: List<String>,
        roomId: String,
        targetRoom: BeeperRoomEntity,
    ) {
        phoneAddresses.forEach { phoneAddress ->
            val members = memberDao.value.getIdentifiers(phoneAddress, roomId)
            val conversationIds = members.map { it.roomId }
            a_2.a.m("MergingRooms")
            a_2.a.a("merge roomId: $roomId to: $conversationIds")
            // Returning from the lambda only skips this phone address; the remaining addresses are
            // still merged.
            if (conversationIds.isEmpty()) return@forEach
            conversationIds.forEach { id ->
                val room = roomDao.getRoomEntity(id)
                val chatId = room?.relatedChatId
                if (room != null && chatId != null && chatId != targetRoom.relatedChatId) {
                    a_2.a.m("MergingRooms")
                    a_2.a.a("Merging roomId: $roomId to: ${room.roomId}")
                    // Rooms that are missing or have no chatId are left untouched, and their chat
                    // is not deleted.
                    chatDao.deleteById(chatId)
                    val mergedRoom = room.copy(relatedChatId = targetRoom.relatedChatId)
                    roomDao.insertRoom(mergedRoom)
                    // This runs after the upsert and receives the copy that already carries the
                    // target chatId.
                    roomUpdates.onRoomUpdated(mergedRoom)
                }
            }
        }
    }

    /**
     * Runs one sync: each room missing from the room DAO is inserted with a chat of its own, then its
     * state events (its state, then the state events of its timeline) go through processStateEvents
     * and the other events of its timeline through processTimelineEvents, its typing users go to the
     * typing store, its read receipts to the receipts' DAO and its account data to its rows (processRoomAccountData), syncState counting the rooms; account data sets AccountData, its local bridge state and message requests' last viewed times go to their rows; the synced rooms' chat previews are
     * refreshed and its new messages handed to the notifier (the deferred work); then idle. Returns the changes for the caller to hand to the
     * change delegates.
     */
    suspend fun processSync(payload: SyncPayload, transactionId: String, totalRoomCount: Long): Set<Change2> {
        a_2.a.m("IncomingMessageProcessor")
        a_2.a.a("Processing sync $transactionId: ${payload.rooms?.size ?: 0} rooms of $totalRoomCount")
        syncState.value = SyncState.Starting
        val changes = LinkedHashSet<Change2>()
        val deferredWork = PendingConversationChanges()
        // The sync's new messages go to the notifier (held while the first sync's strict notifications are on) as one batch.
        val notifs: MutableList<in NotificationEvent> = if (strictNotificationsEnabled.get()) pendingNotifications else deferredWork.notifs
        val syncId = System.currentTimeMillis()
        try {
            val rooms = payload.rooms.orEmpty()
            rooms.forEachIndexed { index, room ->
                // A room the user left (type 2) leaves the inbox: its chat's preview and its row go.
                if (room.type == 2) { chatPreviewRepository.removeChatPreview(room.roomId); roomDao.deleteRoomById(room.roomId); return@forEachIndexed }
                // A room the sync names for the first time gets its chat (the inbox lists chats) and its
                // row in that chat (type 1: invited, the room's own sender the signed-in user) before its state fills it in.
                val isNewRoom = !roomDao.hasRoom(room.roomId)
                if (isNewRoom) {
                    val chatId = chatDao.upsert(ChatEntity(outgoingRoomId = room.roomId, mergedAvatarPath = null)).toInt()
                    val senderId = sdk.currentUser.value.userId.takeUnless { it.isBlank() }
                    roomDao.insertRoom(BeeperRoomEntity(room.roomId, relatedChatId = chatId, isInvite = room.type == 1, senderId = senderId))
                }
                val events = (room.state.orEmpty() + room.inviteState.orEmpty() + room.timeline.orEmpty().filter { it.stateKey != null })
                    .map { if (it.roomId == null) it.copy(roomId = room.roomId) else it }
                changes += processStateEvents(events, MessageSource.SYNC)
                changes += processTimelineEvents(room.roomId, room.timeline.orEmpty().filter { it.stateKey == null }, MessageSource.SYNC, isNewRoom, notifs, syncId)
                room.ephemeral.orEmpty().filter { it.type == "m.typing" }.forEach { processTyping(room.roomId, it) }
                room.ephemeral.orEmpty().filter { it.type == "m.receipt" }.forEach { changes += processReceipts(room.roomId, it) }
                processRoomAccountData(room.roomId, room.accountData.orEmpty(), deferredWork)
                deferredWork.invalidatedPreviews += room.roomId
                syncState.value = SyncState.Events(index + 1, rooms.size, totalRoomCount)
            }
            if (payload.accountData != null) syncState.value = SyncState.AccountData
            // The global account data the upgrade handler re-parses (its re-fetch of what the sync parses).
            payload.accountData?.events.orEmpty().forEach { event ->
                when (event.type) {
                    "com.fenlavel.local_bridge_state" -> processLocalBridgeState(event.content?.toString())
                    "com.fenlavel.message_requests.last_viewed_at" -> processLastViewedAt(event.content?.toString())
                    "m.push_rules" -> processMutedRooms(event.content, deferredWork)
                    "m.image_pack.rooms" -> database.imagePackDao().replaceAllRoomSelections(Serializers.primarySerializer.decodeFromJsonElement(ImagePackRoomsAccountData.serializer(), event.content ?: JsonObject(emptyMap()))
                        .rooms.flatMap { (roomId, keys) -> keys.keys.map { ImagePackGlobalSelectionEntity(roomId, it) } })
                }
            }
            processDeferredWork(deferredWork)
        } finally {
            syncState.value = SyncState.Idle(System.currentTimeMillis())
        }
        return changes
    }

    /**
     * A room's timeline events that are no state events, in timeline order: each message (m.room.message,
     * m.sticker, a poll start) is stored as a row of the room's main timeline, ordered after the
     * room's stored messages (a backfill's before them); the server's echo of a message sent from here (its transaction id is
     * the local echo's id) adds no row: the echo's row is marked sent; an event stored before
     * keeps its row. An edit (m.replace) gives the stored message its new content (one edit more, but the echo of an edit sent from here, counted when sent), a reaction
     * (m.reaction) is stored with the message it annotates, a redaction marks the stored message
     * deleted or drops the stored reaction or poll response, a poll response is stored as its sender's vote and a poll end
     * closes the stored poll. Other events store nothing. Each new message goes to
     * [notifs] for the notifier, under the sync's [syncId]. Returns a change per message (a nudge one more).
     */
    suspend fun processTimelineEvents(
        roomId: String, events: List<IPCEvent>, source: MessageSource, isInitialSync: Boolean,
        notifs: MutableList<in NotificationEvent>? = null, syncId: Long = 0L,
    ): Set<Change2> {
        val changes = LinkedHashSet<Change2>()
        val messageEvents = events.filter { it.eventId != null && (it.type in timelineMessageTypes || it.type == "m.room.redaction" || it.type == "m.reaction" || it.type == PollEventType.RESPONSE.type || it.type == PollEventType.END.type) }
        if (messageEvents.isEmpty()) return changes
        val room = roomDao.getRoomEntity(roomId) ?: return changes
        val myId = room.senderId ?: sdk.currentUser.value.userId.takeUnless { it.isBlank() }
        val context = RoomSyncContext(
            roomId, System.currentTimeMillis(), room, null, messageDao, messageRepository, readReceiptDao,
            readReceiptsRepository, roomPowerLevelRepository, application, null, source, isInitialSync,
        )
        // A backfill is older history: its messages order before the room's oldest stored one.
        var order = if (source == MessageSource.BACKFILL) (reactionDao.findOldestMessage(roomId)?.order ?: 0L) - messageEvents.size - 1
        else messageDao.getLatestMessage(roomId)?.order ?: 0L
        messageEvents.forEach { event ->
            val eventId = event.eventId!!
            val content = event.content ?: JsonObject(emptyMap())
            if (messageDao.getMessage(roomId, eventId) != null) return@forEach
            val isSentByMe = event.sender != null && event.sender == myId
            if (event.type == "m.reaction") {
                val annotation = (content["m.relates_to"] as? JsonObject)?.takeIf { it["rel_type"]?.jsonPrimitive?.contentOrNull == "m.annotation" }
                val target = annotation?.get("event_id")?.jsonPrimitive?.contentOrNull ?: return@forEach
                val key = annotation["key"]?.jsonPrimitive?.contentOrNull ?: return@forEach
                if (reactionDao.findReaction(roomId, eventId) != null) return@forEach
                // The server's echo of a reaction sent from here: its local echo stands for it.
                val transactionId = event.unsigned?.get("transaction_id")?.jsonPrimitive?.contentOrNull
                if (transactionId != null && reactionDao.findReactions(roomId).any { it.echoInfo?.echoId == transactionId }) return@forEach
                reactionDao.insertReactions(listOf(ReactionEntity(roomId, eventId, target, event.sender.orEmpty(), key, null, ++order, event.originServerTs ?: System.currentTimeMillis(), isSentByMe = isSentByMe)))
                context.markRoomUpdated()
                changes += Change2.RoomEvent.MessageEvent.Reaction(roomId, target)
                return@forEach
            }
            if (event.type == PollEventType.RESPONSE.type || event.type == PollEventType.END.type) {
                val pollId = (content["m.relates_to"] as? JsonObject)?.get("event_id")?.jsonPrimitive?.contentOrNull ?: return@forEach
                if (event.type == PollEventType.END.type) {
                    // The poll's end closes the stored poll (its isFinal, as a poll end sent from here sets it).
                    val poll = messageDao.getMessage(roomId, pollId)?.takeIf { it.pollContent != null } ?: return@forEach
                    messageDao.update(poll.copy(pollContent = poll.pollContent?.copy(isFinal = true)))
                    changes += Change2.RoomEvent.MessageEvent.Message2(roomId, pollId)
                } else {
                    // A vote is stored as the sender's poll response; the server's echo of a vote sent from here (its transaction id is the local echo's response id) adds none.
                    val transactionId = event.unsigned?.get("transaction_id")?.jsonPrimitive?.contentOrNull
                    if (transactionId != null && pollResponseDao.getResponsesByChatId(transactionId).isNotEmpty()) return@forEach
                    val answers = ((content[PollEventType.RESPONSE.type] as? JsonObject)?.get("answers") as? JsonArray).orEmpty().mapNotNull { it.jsonPrimitive.contentOrNull }
                    messageRepository.messageStore.upsertPollResponse(PollResponseEntity(roomId, pollId, event.sender.orEmpty(), eventId, answers, ++order, event.originServerTs ?: System.currentTimeMillis(), isSentByMe = isSentByMe))
                    changes += Change2.RoomEvent.MessageEvent.PollResponse(roomId, pollId)
                }
                context.markRoomUpdated()
                return@forEach
            }
            if (event.type == "m.room.redaction") {
                val redactedId = event.redacts ?: content["redacts"]?.jsonPrimitive?.contentOrNull ?: return@forEach
                reactionDao.findReaction(roomId, redactedId)?.let { reaction ->
                    reactionDao.deleteReaction(roomId, redactedId)
                    changes += Change2.RoomEvent.MessageEvent.Reaction(roomId, reaction.originalId)
                    return@forEach
                }
                // A redacted vote is taken back: its poll response goes (the DAO's deleteResponse).
                pollResponseDao.getResponsesByChatId(redactedId).firstOrNull { it.chatId == roomId }?.let { vote ->
                    pollResponseDao.deleteResponse(roomId, redactedId)
                    changes += Change2.RoomEvent.MessageEvent.PollResponse(roomId, vote.originalId)
                    return@forEach
                }
                val redacted = messageDao.getMessage(roomId, redactedId) ?: return@forEach
                messageDao.update(redacted.copy(isDeleted = true, lastDeletionId = eventId))
                context.markRoomUpdated()
                changes += Change2.RoomEvent.MessageEvent.Redaction(roomId, redacted.originalId)
                return@forEach
            }
            val transactionId = event.unsigned?.get("transaction_id")?.jsonPrimitive?.contentOrNull
            val echo = transactionId?.let { messageDao.getMessageByEchoId(it) }?.takeIf { it.roomId == roomId }
            if (echo != null) {
                if (echo.echoInfo?.state != LocalEchoState.SENT) {
                    messageDao.update(echo.copy(echoInfo = echo.echoInfo?.copy(state = LocalEchoState.SENT)))
                    context.markRoomUpdated()
                    changes += Change2.RoomEvent.MessageEvent.Message2(roomId, echo.originalId)
                }
                return@forEach
            }
            val type = when (event.type) {
                "m.sticker" -> MessageContentType.STICKER
                else -> (content["msgtype"]?.jsonPrimitive?.contentOrNull ?: event.type).getContentType(content, true, event.type)
            }
            val relatesTo = content["m.relates_to"] as? JsonObject
            val newContent = content["m.new_content"] as? JsonObject
            if (relatesTo?.get("rel_type")?.jsonPrimitive?.contentOrNull == "m.replace" && newContent != null) {
                val edited = relatesTo["event_id"]?.jsonPrimitive?.contentOrNull?.let { messageDao.getMessage(roomId, it) }
                    ?: return@forEach
                val newType = (newContent["msgtype"]?.jsonPrimitive?.contentOrNull ?: event.type).getContentType(newContent, true, event.type)
                messageDao.update(
                    processIncomingMessage(edited.copy(type = newType), newContent).copy(
                        isEdited = true,
                        lastEditionId = eventId,
                        lastEditionTimestamp = event.originServerTs,
                        // The server's echo of an edit sent from here (its transaction id is the edit's local echo id) was counted when sent.
                        editCount = edited.editCount + if (transactionId != null && transactionId == edited.lastEditionId) 0 else 1,
                    )
                )
                context.markRoomUpdated()
                changes += Change2.RoomEvent.MessageEvent.Message2(roomId, edited.originalId)
                return@forEach
            }
            val message = MessageEntity(
                id = 0,
                roomId = roomId,
                originalId = eventId,
                timelineId = "",
                messageSource = source,
                senderContactId = event.sender.orEmpty(),
                timestamp = event.originServerTs ?: System.currentTimeMillis(),
                isEdited = false,
                lastEditionId = null,
                isDeleted = false,
                isEncrypted = false,
                inReplyToId = (relatesTo?.get("m.in_reply_to") as? JsonObject)?.get("event_id")?.jsonPrimitive?.contentOrNull,
                type = type,
                order = ++order,
                isSentByMe = isSentByMe,
                sendStatus = null,
                threadId = relatesTo?.takeIf { it["rel_type"]?.jsonPrimitive?.contentOrNull == "m.thread" }
                    ?.get("event_id")?.jsonPrimitive?.contentOrNull,
                protocol = room.protocol,
                shouldNotify = !isSentByMe,
                shouldPreview = true,
                countsAsUnread = !isSentByMe,
                lastDeletionId = null,
            )
            val stored = processIncomingMessage(message, content)
            context.addMessage(stored)
            // A voice message's recording, or a file's, an audio's, an image's or a video's media, is tracked and its download
            // queued, as an avatar is (the players, the file row and the thumbnail load it by its row; none downloads untracked media).
            (stored.voiceContent?.run { path to mimeType } ?: stored.fileContent?.run { path to mimeType } ?: stored.audioContent?.run { path to mimeType } ?: stored.imageContent?.run { path to mimeType } ?: stored.videoContent?.run { path to mimeType })
                ?.takeIf { it.first.isNotBlank() }?.let { (uri, mime) -> scheduleAvatarDownload(AttachmentDownload(uri = uri, mimeType = mime.orEmpty(), relatedAttachmentMessageIds = listOf(eventId))) }
            notifs?.add(NotificationEvent.AddToNotify(stored, syncId))
            changes += Change2.RoomEvent.MessageEvent.Message2(roomId, eventId)
            // A nudge also goes to the "nudgeEvents" stream: the open chat's NudgeUseCase (its shake, the first-nudge prompt).
            if (stored.type == MessageContentType.NUDGE) changes += Change2.RoomEvent.MessageEvent.NudgeReceived(roomId, eventId, isSentByMe)
        }
        return changes
    }

    /** A room's m.typing event: the users typing in it (but the signed-in user) go to the typing store. */
    private suspend fun processTyping(roomId: String, event: IPCEvent) {
        val myId = sdk.currentUser.value.userId
        val userIds = (event.content?.get("user_ids") as? kotlinx.serialization.json.JsonArray).orEmpty()
            .mapNotNull { it.jsonPrimitive.contentOrNull }.filter { it != myId }
        typingNotification.set(roomId, ArrayList(userIds))
    }

    /**
     * A room's m.receipt event (event id -> m.read -> user -> ts): each other user's receipt on a
     * stored message replaces the user's stored receipt in the room when it lies at a later message;
     * a receipt on a message not stored is skipped, and the signed-in user's own receipts are the
     * ones this device wrote and sends. Returns the room's Receipt change when one changed.
     */
    private suspend fun processReceipts(roomId: String, event: IPCEvent): Set<Change2> {
        val myId = sdk.currentUser.value.userId
        var changed = false
        event.content.orEmpty().forEach { (eventId, receipts) ->
            val message = messageDao.getMessage(roomId, eventId) ?: return@forEach
            ((receipts as? JsonObject)?.get("m.read") as? JsonObject).orEmpty().forEach { (userId, receipt) ->
                if (userId == myId) return@forEach
                val stored = readReceiptDao.findByChatIdAndUserId(roomId, userId)
                if (stored != null && stored.order >= message.order) return@forEach
                val ts = ((receipt as? JsonObject)?.get("ts") as? kotlinx.serialization.json.JsonPrimitive)?.contentOrNull?.toLongOrNull()
                readReceiptDao.insert(ReadReceiptEntity(roomId, userId, eventId, ts ?: message.timestamp, message.order, null))
                changed = true
            }
        }
        return if (changed) setOf(Receipt(roomId, false)) else emptySet()
    }

    /** One event from outside the sync (a fetched state event, or a fetched transcription): processed as a sync's would be, its changes signalled. */
    suspend fun processEvent(event: IPCEvent) {
        // A fetched transcription (the Transcriber's, the server's one) goes onto the voice or audio message it transcribes.
        val relation = (event.content?.get("m.relates_to") as? JsonObject)?.takeIf { event.type == "com.fenlavel.transcription" }
        val text = ((event.content?.get("m.text") as? JsonArray)?.firstOrNull() as? JsonObject)?.get("body")?.jsonPrimitive?.contentOrNull
        val target = relation?.get("event_id")?.jsonPrimitive?.contentOrNull
        if (event.roomId != null && target != null && text != null) {
            messageDao.setTranscription(event.roomId, target, text, event.content?.get("com.fenlavel.transcription.model")?.jsonPrimitive?.contentOrNull.orEmpty(), event.eventId)
            return ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.MessageEvent.MessageTranscription(event.roomId, target))
        }
        val changes = processStateEvents(listOf(event), MessageSource.FETCH_STATE)
        if (changes.isNotEmpty()) ChangeDelegateRegistry.notifyAll(changes)
    }

    /** A room's full state as the SDK returns it (type -> state key -> event). */
    suspend fun processRoomState(roomId: String, roomState: Map<String, Map<String, IPCEvent>>, source: MessageSource): Set<Change2> =
        processStateEvents(roomState.values.flatMap { it.values }.map { if (it.roomId == null) it.copy(roomId = roomId) else it }, source)

    /** Asks the SDK for the sender's member event again (a sender the DAOs lack) and syncs it. */
    suspend fun requestRefetch(roomId: String, senderId: String) {
        val event = sdk.getStateEvent(roomId, "m.room.member", senderId)
        val changes = syncMembers(roomId, listOf(event), isInitialSync = false, source = MessageSource.FETCH_STATE)
        if (changes.isNotEmpty()) ChangeDelegateRegistry.notifyAll(changes)
    }

    /**
     * Writes what the room's state events carry into the room DAO (name, replacement, power levels), a room's image pack into the image pack DAO, and returns
     * the change each one signals; member events go through syncMembers.
     */
    suspend fun processStateEvents(events: List<IPCEvent>, source: MessageSource): Set<Change2> {
        val changes = LinkedHashSet<Change2>()
        changes += processBridgeInfo(events.filter { it.type == "m.bridge" || it.type == "uk.half-shot.bridge" }, source)
        events.filter { it.roomId != null && it.type == "m.room.member" }.groupBy { it.roomId!! }.forEach { (roomId, members) ->
            changes += syncMembers(roomId, members, isInitialSync = source == MessageSource.SYNC, source = source)
        }
        events.forEach { event ->
            val roomId = event.roomId ?: return@forEach
            val content = event.content
            when (event.type) {
                "m.room.name" -> {
                    roomDao.updateRoomName(roomId, content?.get("name")?.jsonPrimitive?.contentOrNull ?: "", false)
                    changes += Change2.RoomEvent.StateEvent.Name(roomId)
                }
                "m.room.tombstone" -> {
                    content?.get("replacement_room")?.jsonPrimitive?.contentOrNull?.let { roomDao.updateRoomReplacement(roomId, it) }
                    changes += Change2.RoomEvent.StateEvent.Tombstone(roomId)
                }
                "m.room.avatar" -> changes += Change2.RoomEvent.StateEvent.RoomAvatar(roomId)
                "m.room.power_levels" -> {
                    // The room's power levels become its rows (a level per key, the users' and events' one level down), replacing the older ones.
                    val rows = mutableListOf<RoomPowerLevel?>()
                    content?.forEach(RoomPermissionCollector(event.originServerTs ?: System.currentTimeMillis(), roomId, rows)::invoke)
                    // One transaction, so readers never see the room without its rows.
                    database.withTransaction {
                        database.powerLevelsDao().deleteRoom(roomId)
                        database.powerLevelsDao().replaceAll(rows.filterNotNull())
                    }
                    changes += Change2.RoomEvent.StateEvent.PowerLevel(roomId)
                }
                "m.room.join_rules" -> changes += Change2.RoomEvent.StateEvent.JoinRules(roomId)
                "m.room.create" -> changes += Change2.RoomEvent.StateEvent.Creation(roomId)
                "m.space.child", "m.space.parent" -> changes += Change2.RoomEvent.StateEvent.Space(roomId)
                "im.ponies.room_emotes" -> {
                    // The room's pack and its images are stored as the sticker picker reads them (content that is no pack stores nothing).
                    runCatching { parseImagePackContent(content!!, roomId, event.stateKey.orEmpty(), event.type, event.eventId, event.sender, event.originServerTs) }
                        .getOrNull()?.let { database.imagePackDao().replacePack(it.pack, it.images) }
                    changes += Change2.RoomEvent.StateEvent.ImagePack(roomId)
                }
                "com.fenlavel.room_features" -> {
                    storeRoomFeatures(roomId, event.eventId, content ?: JsonObject(emptyMap()))
                    changes += Change2.RoomEvent.StateEvent.RoomFeatures(roomId)
                }
            }
        }
        return changes
    }

    /**
     * A room's com.fenlavel.room_features state event (what its network supports: levels -2..2 per
     * capability, limits, formatting, files per msgtype, allowed reactions) replaces the room's
     * feature rows, and the room's featuresId names them (the features' id, else the event's), so
     * the chat permissions read them.
     */
    private suspend fun storeRoomFeatures(roomId: String, eventId: String?, content: JsonObject) {
        val json = Serializers.primarySerializer
        fun <T> decode(key: String, serializer: KSerializer<T>): T? =
            content[key]?.let { runCatching { json.decodeFromJsonElement(serializer, it) }.getOrNull() }
        fun level(key: String) = decode(key, CapabilitySupportLevel.serializer())
        fun int(key: String) = (content[key] as? JsonPrimitive)?.intOrNull
        fun bool(key: String) = (content[key] as? JsonPrimitive)?.booleanOrNull
        val messageRequest = decode("message_request", MessageRequestCapabilities.serializer())
        val row = RoomFeaturesEntity(
            roomId, int("max_text_length"), level("location_message"), level("poll"), level("thread"), level("reply"),
            level("edit"), int("edit_max_count"), int("edit_max_age"), level("delete"), int("delete_max_age"),
            bool("delete_for_me"), level("reaction"), int("reaction_count"), bool("custom_emoji_reactions"),
            bool("no_read_receipts"), bool("archive"), bool("mark_as_unread"), bool("delete_chat"),
            bool("delete_chat_for_everyone"), messageRequest?.acceptWithMessage, messageRequest?.acceptWithButton,
            decode("state", MapSerializer(String.serializer(), StateFeatures.serializer())),
            decode("member_actions", MapSerializer(MemberAction.serializer(), CapabilitySupportLevel.serializer())),
            decode("disappearing_timer", RoomMessageExpiryFeatures.serializer()),
        )
        val dao = database.roomFeaturesDao()
        database.withTransaction {
            dao.deleteRoomFeatures(roomId)
            dao.insertRoomFeatures(row)
            (content["formatting"] as? JsonObject)?.forEach { (feature, level) ->
                val key = runCatching { json.decodeFromJsonElement(FormattingFeature.serializer(), JsonPrimitive(feature)) }.getOrNull()
                val support = runCatching { json.decodeFromJsonElement(CapabilitySupportLevel.serializer(), level) }.getOrNull()
                if (key != null && support != null) dao.insertFormatting(RoomFormattingFeatureEntity(roomFeatureId = roomId, feature = key, supportLevel = support))
            }
            decode("file", MapSerializer(String.serializer(), FileFeatures.serializer()))?.forEach { (msgType, file) ->
                val type = runCatching { json.decodeFromJsonElement(CapabilityMsgType.serializer(), JsonPrimitive(msgType)) }.getOrNull() ?: return@forEach
                file.mimeTypes.forEach { (mimeType, support) ->
                    dao.insertFileFeature(
                        RoomFileFeatureEntity(0, roomId, type, mimeType, support, file.caption, file.maxCaptionLength, file.maxSize, file.maxWidth, file.maxHeight, file.maxDuration, file.viewOnce),
                    )
                }
            }
            decode("allowed_reactions", ListSerializer(String.serializer()))?.forEach { dao.insertRoomLabel(RoomAllowedReactionEntity(0, roomId, it)) }
            roomDao.getRoomEntity(roomId)?.let { roomDao.insertRoom(it.copy(featuresId = (content["id"] as? JsonPrimitive)?.contentOrNull ?: eventId ?: roomId)) }
        }
    }

    /**
     * A room's account data in the sync: each type's content is kept as the room's RoomAccountData
     * row (an emptied content, as a removal writes it, drops the row); an auto archive keeps its row
     * only while it has an archive time, which the deferred work schedules; m.tag's tags become the
     * room's tag rows; a reminder's time becomes
     * the chat preview's currentReminder (null once cleared), and a set one is scheduled by the deferred work.
     */
    private suspend fun processRoomAccountData(roomId: String, events: List<IPCEvent>, deferredWork: PendingConversationChanges) {
        val dao = database.roomAccountDataDao()
        val json = Serializers.primarySerializer
        events.forEach { event ->
            val content = event.content ?: JsonObject(emptyMap())
            if (event.type == "com.fenlavel.chats.auto_archive") {
                val autoArchive = runCatching { json.decodeFromJsonElement(AutoArchive.serializer(), content) }.getOrNull()
                val archiveAtMs = autoArchive?.archiveAtMs
                if (archiveAtMs == null) {
                    dao.deleteAutoArchive(roomId)
                } else {
                    dao.saveAutoArchive(roomId, autoArchive)
                    deferredWork.autoArchives[roomId] = archiveAtMs
                }
            } else if (content.isEmpty()) {
                dao.deleteByType(roomId, event.type)
            } else {
                dao.insert(RoomAccountDataEntity(roomId, event.type, content.toString(), System.currentTimeMillis()))
            }
            if (event.type == "m.tag") {
                // The room's tags (m.favourite, m.lowpriority, ...) replace its tag rows.
                val tags = (content["tags"] as? JsonObject).orEmpty().keys.map { RoomTagEntity(roomId, it, System.currentTimeMillis()) }
                database.withTransaction {
                    database.roomTagDao().deleteRoomTags(roomId)
                    database.roomTagDao().upsertTags(tags)
                }
            }
            if (event.type == "com.fenlavel.chats.reminder") {
                val remindAtMs = runCatching { json.decodeFromJsonElement(Reminder.serializer(), content) }.getOrNull()?.remindAtMs
                chatPreviewRepository.updateChatPreview(roomId) { copy(currentReminder = remindAtMs) }
                if (remindAtMs != null) deferredWork.reminders[roomId] = remindAtMs
            }
        }
    }

    /**
     * Bridge state events (m.bridge): the room's row takes the bridge bot, the network's protocol
     * id and name, the channel id, the event's sender and time; rooms not stored yet are skipped.
     */
    suspend fun processBridgeInfo(bridgeInfo: List<IPCEvent>, source: MessageSource): Set<Change2> {
        val changes = LinkedHashSet<Change2>()
        bridgeInfo.forEach { event ->
            val room = event.roomId?.let { roomDao.getRoomEntity(it) } ?: return@forEach
            val content = event.content ?: return@forEach
            val protocol = content["protocol"] as? kotlinx.serialization.json.JsonObject
            val channel = content["channel"] as? kotlinx.serialization.json.JsonObject
            roomDao.insertRoom(
                room.copy(
                    bridgebot = content["bridgebot"]?.jsonPrimitive?.contentOrNull ?: room.bridgebot,
                    protocol = protocol?.get("id")?.jsonPrimitive?.contentOrNull ?: room.protocol,
                    bridgeName = protocol?.get("displayname")?.jsonPrimitive?.contentOrNull ?: room.bridgeName,
                    bridgeChannelId = channel?.get("id")?.jsonPrimitive?.contentOrNull ?: room.bridgeChannelId,
                    bridgeStateSender = event.sender ?: room.bridgeStateSender,
                    bridgeStateTimestamp = event.originServerTs ?: room.bridgeStateTimestamp,
                )
            )
            changes += Change2.RoomEvent.StateEvent.Bridge(room.roomId)
        }
        return changes
    }

    /**
     * Member events of one room: a member who left or was banned loses the identifiers kept for
     * them in that room (so chats are no longer merged through them); a DM's (is_direct) names the
     * room's other member (otherDMSenderId, how an existing DM is found); a joined or invited member
     * is stored as the room's Sender row (name, avatar; a bridge bot hidden), which the message
     * search and the DM names join, and its avatar's download is queued; each event signals its membership change.
     */
    suspend fun syncMembers(roomId: String, members: List<IPCEvent>, isInitialSync: Boolean, source: MessageSource): Set<Change2> {
        var room = roomDao.getRoomEntity(roomId)
        val myId = room?.senderId
        val changes = LinkedHashSet<Change2>()
        for (member in members) {
            val userId = member.stateKey ?: continue
            val isOwn = userId == myId
            // A DM's member event (is_direct): the room's other member is the invitee, or the inviter when the invitee is the signed-in user.
            val otherDMSenderId = if (isOwn) member.sender else userId
            if (member.content?.get("is_direct")?.jsonPrimitive?.booleanOrNull == true && otherDMSenderId != null) {
                room = room?.takeIf { it.otherDMSenderId == null }?.copy(otherDMSenderId = otherDMSenderId)?.also { roomDao.insertRoom(it) } ?: room
            }
            val membership = member.content?.get("membership")?.jsonPrimitive?.contentOrNull
            if (room != null && (membership == "join" || membership == "invite")) {
                senderRepository.ensureSender(database, room, userId, member.content?.get("displayname")?.jsonPrimitive?.contentOrNull, member.content?.get("avatar_url")?.jsonPrimitive?.contentOrNull, null, isOwn, member.isBridgeBot(), true, ::scheduleAvatarDownload, ProfileChangeDetector())
                roomDao.insertRoomMember(SenderRoomCrossRef(userId, roomId, member.originServerTs ?: 0L, if (membership == "join") MembershipChangeType.JOINED else MembershipChangeType.INVITED))
            }
            when (membership) {
                "leave", "ban" -> {
                    memberDao.value.deleteSenderIdentifier(userId, roomId)
                    roomDao.deleteSenderRoomCrossRef(userId, roomId)
                    changes += Change2.RoomEvent.StateEvent.MembershipEvent.Leave(roomId, userId, isOwn)
                }
                "invite" -> changes += Change2.RoomEvent.StateEvent.MembershipEvent.Invite(roomId, userId, isOwn)
                "join" -> changes += Change2.RoomEvent.StateEvent.MembershipEvent.Join(roomId, userId, isOwn)
            }
        }
        return changes
    }

    /**
     * A synced member's avatar: stored as an avatar attachment (the row the notifications and the
     * avatars look up) and its download queued; the download worker skips one already downloaded.
     */
    private suspend fun scheduleAvatarDownload(avatar: AttachmentDownload) {
        attachmentRepository.insertIfNew(avatar)
        attachmentRepository.enqueueDownload(avatar.uri, AttachmentDownloadLaunchReason.INCOMING_MESSAGE, null)
    }

    /**
     * The com.fenlavel.local_bridge_state account data (bridge id -> account id -> its devices'
     * state and timestamp, its profile_data and state) replaces the LocalBridgeState rows.
     */
    suspend fun processLocalBridgeState(content: String?) {
        if (content == null) return
        val json = Serializers.primarySerializer
        val now = System.currentTimeMillis()
        val entities = json.parseToJsonElement(content).jsonObject.flatMap { (bridgeId, accounts) ->
            accounts.jsonObject.flatMap { (accountId, element) ->
                val account = element.jsonObject
                val profile = (account["profile_data"] as? JsonObject)?.let { json.decodeFromJsonElement<ProfileData>(it) }
                val devices = account["devices"]?.let { json.decodeFromJsonElement<Map<String, DeviceInfo>>(it) }.orEmpty()
                devices.map { (deviceId, device) ->
                    LocalBridgeStateEntity(bridgeId, accountId, deviceId, device.state, device.timestamp, account["state"]?.jsonPrimitive?.contentOrNull.orEmpty(), profile, now)
                }
            }
        }
        database.localBridgeStateDao().updateBridgeStates(entities)
    }

    /** The com.fenlavel.message_requests.last_viewed_at account data (account id -> ms) into the stored rows; no account data, nothing. */
    suspend fun processLastViewedAt(content: String?) {
        if (content == null) return
        val lastViewed = Serializers.primarySerializer.decodeFromString<Map<String, Long>>(content)
        messageRequestsLastViewed.processItems(lastViewed.map { (accountId, ms) -> MessageRequestsLastViewedAtEntity(accountId, ms) })
    }

    /**
     * The m.push_rules account data: its room rules that notify nothing (a mute, muteRoom's, made on any device) are
     * the muted rooms (MutedRoomsEntity) the previews and the notifier read; rooms whose mute changed get their previews refreshed.
     */
    private suspend fun processMutedRooms(content: JsonObject?, deferredWork: PendingConversationChanges) {
        val rules = ((content?.get("global") as? JsonObject)?.get("room") as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
        val muted = rules.filter { rule -> rule["enabled"]?.jsonPrimitive?.booleanOrNull != false && (rule["actions"] as? JsonArray).orEmpty().none { (it as? JsonPrimitive)?.contentOrNull == "notify" } }
            .mapNotNull { it["rule_id"]?.jsonPrimitive?.contentOrNull }.toSet()
        val dao = database.mutedRoomsDao()
        val before = dao.getAll().map { it.id }.toSet()
        database.withTransaction { dao.deleteAll(); muted.forEach { dao.insert(MutedRoomsEntity(it)) } }
        deferredWork.invalidatedPreviews += (muted - before) + (before - muted)
    }

    suspend fun processDeferredWork(deferredWork: PendingConversationChanges) {
        // The caller suspends until the launched job finishes. Each cancellation is awaited before
        // the next starts.
        refreshInvalidatedPreviews(deferredWork)
        coroutineScope {
            launch {
                a_2.a.m("IncomingMessageDeferredWorker")
                a_2.a.a("Cancelling workers for [${deferredWork.invalidatedAccountDataWorkers.joinToString()}]")
                deferredWork.invalidatedAccountDataWorkers.forEach { workerName ->
                    WorkManager.getInstance(application).cancelUniqueWork(workerName).await()
                }
                a_2.a.m("IncomingMessageDeferredWorker")
                a_2.a.a("Finished cancelling workers")
            }
        }
        deferredWorkReminders(deferredWork, this)
        deferredWorkAutoArchives(deferredWork, this)
        deferredWorkPinCleanups(deferredWork, this)
        deferredWorkRoomUnions(deferredWork, this)
        handlePendingNotifications(deferredWork)
    }

}
