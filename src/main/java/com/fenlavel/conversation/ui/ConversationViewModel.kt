package com.fenlavel.conversation.ui

import android.app.Application
import android.content.Intent
import android.content.Context
import android.widget.Toast
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.inbox.InboxActionRepository
import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.component.get
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.BeeperPreferenceKind
import com.fenlavel.datastore.ResourcePreferenceInfo
import kotlinx.coroutines.CompletableDeferred
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolderImpl
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.MessageGrouper
import kotlinx.coroutines.async
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import dialogs.ConfirmationDialogState
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.util.toShareableUri
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.bridge.protocols.BridgeSpec
import app.bridge.protocols.DefaultBridge
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.bridge.BridgeType
import com.fenlavel.bridge.ProtocolRegistry
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.push.ScheduledSendPushApi
import com.fenlavel.chat.booper.shared.fetchChatPreloadMetaFromRoomId
import com.fenlavel.conversation.ui.components.SendLaterSettings
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.combine
import com.fenlavel.typing.IncomingTypingNotification
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chats.ChatMetaInfo
import app.ipc.model.SdkState
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.chat.booper.conversation.getContentType
import com.fenlavel.chat.booper.conversation.processIncomingMessage
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.Change2
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.PollEventType
import com.fenlavel.database.persistent.messages.PollResponseEntity
import com.fenlavel.database.persistent.messages.MessageSource
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.conversation.model.DevInfo
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelsDao
import com.fenlavel.database.persistent.messages.ScheduledMessageDao
import com.fenlavel.database.persistent.messages.ScheduledMessage
import com.fenlavel.database.persistent.BeeperRoomDatabase
import androidx.room.withTransaction
import com.fenlavel.database.persistent.chat.FullyReadMarkerEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import com.fenlavel.conversation.usecase.NudgeUseCase
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LastSlowUploadFlow
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.media.IncomingShareData
import com.fenlavel.messages.MessageAnchor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The open conversation: the timeline of its active room (loaded from the chat SDK and kept in the
 * messages table), reactions, the fully-read marker, the poll composer and its sending
 * and the one-off events (intents to open) the screen collects.
 */
class ConversationViewModel(
    val chatId: String,
    val baseTimestamp: MessageAnchor? = null,
    initialShareData: IncomingShareData? = null,
    preloadFeatureMeta: ChatPreloadMeta? = null,
    val sharedViewModel: ViewModel? = null,
    beeperSdkProvider: () -> BeeperSdk,
    val sdkStateProvider: () -> SdkState = { beeperSdkProvider().state().value },
    val sharedViewModelProvider: () -> ViewModel? = { sharedViewModel },
    private val initialShowHiddenEvents: Boolean = false,
) : ViewModel(), KoinComponent {
    val application: Application by inject()
    val beeperSdk: BeeperSdk by lazy(beeperSdkProvider)

    /** What the chat was opened with; a view model is reused only for an open with equal parameters. */
    internal val openParameters = ConversationOpenParameters(chatId, (baseTimestamp as? MessageAnchor.MessageId)?.eventId, initialShowHiddenEvents)

    /** The chat's rooms and sending room as the opener knew them, handed on to whoever opens it next. */
    val preloadMeta: ChatPreloadMeta? = preloadFeatureMeta

    /** The chat's sending room: the opener's choice, else the chat's own id. */
    val roomId: String = preloadFeatureMeta?.sendingRoomId ?: chatId

    /**
     * The chat's settings (bridge, protocol, title, mute...) that the screen and its actions read;
     * preliminary (the opener's rooms) until ConversationRepository.chatSettings loads them.
     */
    val chatInfo = MutableStateFlow(
        ChatMetaInfo(chatId = chatId, outgoingRoomId = roomId, roomIds = (preloadFeatureMeta?.roomIds ?: listOf(roomId)).toImmutableList(), isPreliminary = true)
    )
    val dataStore: BooperDataStore by inject()
    val conversationRepository: ConversationRepository by inject()
    val chatPreviewRepository: ChatPreviewRepository by inject()
    val roomRepository: RoomRepository by inject()
    private val database: BeeperRoomDatabase by inject()

    val messageDao: MessageDao get() = database.messageDao()

    /** The room the composer sends to; the chat's first room until another is selected. */
    val activeRoomIdState = MutableStateFlow(roomId)

    /** Hidden (state) events are shown in the timeline only when the chat was opened so. */
    val showHiddenEvents = MutableStateFlow(initialShowHiddenEvents)

    private val timeline = MutableStateFlow<List<MessageEntity>>(emptyList())

    /** The active room's messages, oldest first. */
    val messages: StateFlow<List<MessageEntity>> = timeline.asStateFlow()

    /** The messages whose long content the user has expanded. */
    val expandedMessageIds = MutableStateFlow<Set<String>>(emptySet())

    /** Set while a message action waits for a permission prompt. */
    var isBusy: Boolean = false

    /** The message action's save that waits for the storage prompt's answer. */
    var pendingSave: (() -> Unit)? = null

    /** The one-off event for the screen (an intent to open, a message to forward); its collector clears it. */
    val downloadStates = MutableStateFlow<ConversationEvent?>(null)

    /** The rooms of the chat that the composer may send to. */
    val roomsState = MutableStateFlow<ImmutableList<BeeperRoomEntity>>(persistentListOf())

    /** The banner offering data saving after a slow media send; hidden again when dismissed. */
    val showSlowMediaBanner = MutableStateFlow(false)

    /** Set while the sending room must not follow the rooms' latest activity (RoomSelectionCollector). */
    val autoSelectSuppressed = MutableStateFlow(false)

    fun dismissSlowMediaSendBanner() {
        showSlowMediaBanner.value = false
        // SlowMediaBannerObserver shows it again a day after this at the earliest.
        viewModelScope.launch(CoroutineScopes.dispatcher) { dataStore.setLastSlowUploadBannerDismissMs(System.currentTimeMillis()) }
    }

    val pollDraftState = MutableStateFlow(PollDraft())
    val showPollComposer = MutableStateFlow(false)

    /** Nudges in the chat's rooms (sent, received, the first-nudge prompt) while they are enabled. */
    val nudgeUseCase: NudgeUseCase by lazy {
        NudgeUseCase(
            viewModelScope,
            dataStore.observe(LabsPrefs.enableNudges).stateIn(viewModelScope, SharingStarted.Eagerly, false),
            MutableStateFlow(preloadMeta?.roomIds ?: listOf(roomId)),
            activeRoomIdState,
        )
    }

    /** One emission a nudge, for the screen's shake. */
    val nudgeCountFlow: SharedFlow<Unit> get() = nudgeUseCase.nudgeEvents

    /** Text and media shared in from another app, for the composer to take up. */
    val shareData = MutableStateFlow(initialShareData)

    private var loadJob: Job? = null

    sealed class ConversationEvent {
        data class OpenIntentEvent(val intent: Intent) : ConversationEvent()
        data class ForwardMessage(val message: MessageEntity, val attachment: AttachmentDownload?) : ConversationEvent()
    }

    data class PollOption(
        @JvmField val id: Long,
        @JvmField val fieldValue: TextFieldValue,
    )

    data class PollDraft(
        @JvmField val title: TextFieldValue = TextFieldValue(""),
        @JvmField val options: List<PollOption> = listOf(PollOption(0, TextFieldValue("")), PollOption(1, TextFieldValue(""))),
        @JvmField val isClosed: Boolean = false,
        @JvmField val allowMultiple: Boolean = false,
    )

    val roomStore: RoomDao2 get() = database.roomDao2()
    val powerLevelsDao: PowerLevelsDao get() = database.powerLevelsDao()
    val senderDao: SenderDao get() = database.senderDao()
    val scheduledMessageDao: ScheduledMessageDao get() = database.scheduledMessageDao()

    /** A message's developer info, shown in the view-source dialog until it is dismissed. */
    val showViewSourceDialog = MutableStateFlow<DevInfo?>(null)

    fun dismissViewSourceDialog() {
        showViewSourceDialog.value = null
    }

    /** The permissions of the chat's rooms as they are loaded; a room not loaded yet allows nothing. */
    val roomPermissions = MutableStateFlow<Map<String, ChatPermissions>>(emptyMap())

    /** The sending room's permissions once they are loaded. */
    val activeRoomPermissions = MutableStateFlow(ChatPermissions())

    fun getRoomState(roomId: String): ChatPermissions = roomPermissions.value[roomId] ?: ChatPermissions()

    /** The room of this id among the given rooms, or null. */
    fun findRoomById(roomId: String, rooms: List<BeeperRoomEntity>): BeeperRoomEntity? = rooms.firstOrNull { it.roomId == roomId }

    /** Hands share data from another app to the composer. */
    fun applyShareData(data: IncomingShareData) {
        shareData.value = data
    }

    /**
     * Reopens the chat as it was opened first: the sending room, the shown events, no draft poll,
     * expanded message or pending share, and the timeline loaded again.
     */
    fun reset() {
        activeRoomIdState.value = roomId
        showHiddenEvents.value = initialShowHiddenEvents
        expandedMessageIds.value = emptySet()
        shareData.value = null
        resetSelection()
        closePollComposer()
        loadJob?.cancel()
        load()
    }

    /** Stops the view model's work once its holder lets go of it. */
    public override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }

    /**
     * Starts loading the active room's timeline and following the chat's settings into chatInfo;
     * a second call while one runs does nothing.
     */
    fun load() {
        if (loadJob?.isActive == true) return
        // The chat's typing setting is followed from here: started at the first keystroke, it gave its default (on) to it.
        typingEnabledState
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // The composer takes each loaded chat info too (OneshotLoadedHandler).
            launch { conversationRepository.chatSettings(chatId, roomId, chatInfo.value.roomIds).collect { chatInfo.value = it; OneshotLoadedHandler(this@ConversationViewModel)(it) } }
            // The data saving banner: shown after a slow media upload, taken away once data saving is on.
            launch { LastSlowUploadFlow(dataStore.userPrefsData, 0).collect { SlowMediaBannerObserver(this@ConversationViewModel).invoke(it as Long?) } }
            // Each change once: the dismissal it stores is a new preferences snapshot, which dismissed again without end.
            launch { dataStore.observe(AppPrefs.dataSavingMode).distinctUntilChanged().collect { ObserveDataSavingModeToDismissBanner(this@ConversationViewModel)(it) } }
            // A chat of several rooms sends to the room of its newest message from someone else (RoomSelectionCollector).
            launch { LaunchAutoSelectOutgoingRoomBlock(this@ConversationViewModel, System.currentTimeMillis())(this) }
            loadMessages()
            loadRoomPermissions()
            loadChatCounts()
            // Each open counts toward the room's breadcrumb.
            onOneshotLoaded5(activeRoomIdState.value)
            // The open room: its computed title recalculated when it starts with "& ", the chat's preview refreshed.
            findRoomById(activeRoomIdState.value, roomsState.value)?.let { onOneshotLoaded7(it); onOneshotLoaded8(it) }
        }
    }

    /**
     * Reads the room's latest messages from the SDK, keeps them in the messages table (an event
     * already stored is kept as stored; edits applied as the sync applies them) and publishes the
     * room's timeline as stored.
     */
    suspend fun loadMessages() {
        val room = activeRoomIdState.value
        val me = beeperSdk.sessionState.value.userId
        val page = json.parseToJsonElement(beeperSdk.loadMessages(room) as String).jsonObject
        val events = page["chunk"]?.jsonArray.orEmpty().map { json.decodeFromJsonElement<IPCEvent>(it) }
        // The SDK pages backwards (newest first).
        // Events of one millisecond keep their timeline order: each orders after the one before it.
        var last = Long.MIN_VALUE
        // An edit (m.replace) is no message of its own: it goes the sync's way once its message is
        // stored (IncomingMessageProcessor: the new content, one edit more).
        val (edits, messageEvents) = events.asReversed().partition { it.relation()?.get("rel_type")?.jsonPrimitive?.content == "m.replace" }
        val loaded = messageEvents.mapNotNull { toMessage(it, room, me) }
            .map { it.copy(order = maxOf(it.order, last + 1)).also { m -> last = m.order } }
        // One transaction: a sync's message can't land between its read and its insert.
        database.withTransaction {
            for (message in loaded) {
                // A stored message keeps what the sync (its content type, its media), its edits and its deletion made of it.
                if (messageDao.getMessage(room, message.originalId) == null) messageDao.insert(message)
            }
        }
        // Only the edits newer than the message's last one are applied (a reload applies none twice).
        val newEdits = edits.filter { edit ->
            val edited = edit.relation()?.get("event_id")?.jsonPrimitive?.content?.let { messageDao.getMessage(room, it) }
            edited != null && (edited.lastEditionTimestamp ?: Long.MIN_VALUE) < (edit.originServerTs ?: Long.MAX_VALUE)
        }
        val changes = get<IncomingMessageProcessor>().processTimelineEvents(room, newEdits, MessageSource.BACKFILL, false)
        if (changes.isNotEmpty()) ChangeDelegateRegistry.notifyAll(changes)
        timeline.value = loaded.map { messageDao.getMessage(room, it.originalId) ?: it }
            .filter { showHiddenEvents.value || it.type != MessageContentType.HIDDEN }
    }

    /**
     * Publishes the chat's stored rooms on roomsState (the sending room moves to the first of them
     * when it is none) and works out their permissions from their power levels.
     */
    suspend fun loadRoomPermissions() {
        val rooms = chatInfo.value.roomIds.mapNotNull { roomStore.getRoomEntity(it) }
        onOneshotLoaded4(rooms)
        val powerLevels = powerLevelsDao.getPowerLevels(rooms.map { it.roomId })
        onOneshotLoaded3(powerLevels, rooms, rooms.firstOrNull { it.roomId == activeRoomIdState.value }, false)
    }

    /** Reads the chat's unread count (its inbox row's) and the networks of the user's accounts. */
    private suspend fun loadChatCounts() {
        localChatId?.let { id -> unreadCount.value = runCatching { database.chatPreviewDao().loadChatPreviewById(id).unreadCount }.getOrNull() }
        runCatching { beeperSdk.getAccounts() }.onSuccess { accounts -> accountNetworks.value = accounts.map { it.bridgeId }.distinct().toImmutableList() }
    }

    private fun IPCEvent.relation(): JsonObject? = content?.get("m.relates_to") as? JsonObject

    private fun toMessage(event: IPCEvent, room: String, me: String): MessageEntity? {
        val eventId = event.eventId ?: return null
        val content = event.content ?: JsonObject(emptyMap())
        val type = when (event.type) {
            // Typed as the sync types it (an image, a file, a voice message...), not all as text.
            "m.room.message" -> (content["msgtype"]?.jsonPrimitive?.content ?: event.type).getContentType(content, true, event.type)
            POLL_START -> MessageContentType.POLL
            "m.reaction" -> return null
            else -> MessageContentType.HIDDEN
        }
        val body = content["body"]?.jsonPrimitive?.content
            ?: (content[POLL_START]?.jsonObject?.get("question")?.jsonObject?.get("body")?.jsonPrimitive?.content)
        val message = MessageEntity(
            id = 0, roomId = room, originalId = eventId, timelineId = "", messageSource = null,
            senderContactId = event.sender.orEmpty(), timestamp = event.originServerTs ?: 0L, isEdited = false,
            lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null, type = type,
            order = event.originServerTs ?: 0L, isSentByMe = event.sender == me, sendStatus = null, protocol = null,
            textContent = body?.let { TextMessageContentEntity(it, content["formatted_body"]?.jsonPrimitive?.content) },
            shouldNotify = null, shouldPreview = null, countsAsUnread = null, lastDeletionId = null,
        )
        // Its media, caption and text as the sync reads them from the content.
        return if (event.type == "m.room.message") processIncomingMessage(message, content) else message
    }

    private suspend fun send(type: String, content: JsonObject, room: String = activeRoomIdState.value) {
        beeperSdk.sendEvent(IPCEvent(type, roomId = room, content = content), beeperSdk.generateEventId(room, type))
    }

    /**
     * Sends the composer's draft to the active room and clears the composer: an edit replaces the
     * message it edits; anything else is stored as local echoes, which the send worker sends (one
     * with a send-later time at that time: its schedule rows and alarm are made here).
     */
    fun send2(requestInputFocus: Boolean) {
        val composer = composerStateHolder
        val draft = composer.draftState.value
        composer.clear(requestInputFocus)
        viewModelScope.launch(Dispatchers.IO) {
            if (draft is MessageComposerState.Edit) {
                messageDao.findMessage(draft.relatesToId)?.let { sendEditTask(it, draft) }
                return@launch
            }
            val room = roomStore.getRoomEntity(activeRoomIdState.value) ?: return@launch
            val echoes = localEchoRepository.createLocalEchos(
                beeperSdk.sessionState.value.userId, room, draft, getRoomState(room.roomId), composer,
                getVoiceRecordingStateHolder(), null, null, null,
            )
            // A draft with a send-later time is held back: its schedule rows and alarm send it then.
            val schedule = echoes.firstOrNull()?.scheduledSendInfo
            if (schedule == null) {
                messageRepository.addAll(echoes.map { it.message })
                return@launch
            }
            messageRepository.scheduleAll(ArrayList(echoes.map { it.message }))
            for (echo in echoes) {
                val stored = messageDao.getMessage(echo.message.roomId, echo.message.originalId) ?: continue
                scheduledMessageDao.upsert(ScheduledMessage(schedule.roomId, stored.id, schedule.createdAtTs, schedule.sendWhen, "PENDING", schedule.sendIfNoReply))
                WorkRequests.ProcessScheduledMessage.scheduleAlarm(application, get<ScheduledSendPushApi>(), stored.originalId, schedule.sendWhen)
            }
        }
    }

    /** Ends this user's typing notice in the active room: a typing notice that lasts no time. */
    suspend fun cancelTypingIndicator() {
        val roomId = activeRoomIdState.value
        // Failures are only logged, as for the typing notice itself.
        runCatching { beeperSdk.setTyping(roomId, "", 0) }
            .onFailure { qs.Logger.tag("SendTypingIndicator").error("Error cancelling typing indicator for: $roomId -> $it") }
    }

    /** Adds the reaction to the message. */
    fun react(message: MessageEntity, reaction: String) {
        viewModelScope.launch(Dispatchers.IO) {
            send("m.reaction", buildJsonObject {
                put("m.relates_to", buildJsonObject {
                    put("rel_type", "m.annotation"); put("event_id", message.originalId); put("key", reaction)
                })
            }, message.roomId)
        }
    }

    /** Takes back the user's own reaction with this key from the message. */
    fun removeReaction(message: MessageEntity, reaction: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ownReactionIds(message, reaction).forEach { beeperSdk.redactEvent(message.roomId, it, "") }
        }
    }

    /** The event ids of the user's own reactions with this key to the message. */
    private suspend fun ownReactionIds(message: MessageEntity, reaction: String): List<String> {
        val page = json.parseToJsonElement(beeperSdk.loadMessages(message.roomId) as String).jsonObject
        val me = beeperSdk.sessionState.value.userId
        return page["chunk"]?.jsonArray.orEmpty().map { json.decodeFromJsonElement<IPCEvent>(it) }
            .filter { it.type == "m.reaction" && it.sender == me }
            .filter {
                val relation = it.content?.get("m.relates_to")?.jsonObject
                relation?.get("event_id")?.jsonPrimitive?.content == message.originalId &&
                    relation["key"]?.jsonPrimitive?.content == reaction
            }
            .mapNotNull { it.eventId }
    }

    /** A tap on a message's reaction: takes back the user's own reaction with this key, else adds it. */
    fun onReactionClicked(message: MessageEntity, reaction: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val own = ownReactionIds(message, reaction)
            if (own.isEmpty()) react(message, reaction) else own.forEach { beeperSdk.redactEvent(message.roomId, it, "") }
        }
    }

    /** A reaction picked in the message menu; none picked adds nothing. */
    fun onMessageReaction(message: MessageEntity, reactionKey: String?) {
        if (reactionKey != null) react(message, reactionKey)
    }

    /** A tap on a reaction chip: adds it when it wasn't the user's, else takes it back. */
    fun toggleReaction(eventId: String, reactionKey: String, selected: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val message = messageDao.findMessage(eventId) ?: return@launch
            if (selected) removeReaction(message, reactionKey) else react(message, reactionKey)
        }
    }

    /**
     * A vote in the poll (the poll card's votePoll): the user's answers stored as a pending poll
     * response, which SendMessageProcessor hands to SendPollResponseWorker to send.
     */
    fun votePoll(poll: MessageEntity, answerIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val echoId = beeperSdk.generateEventId(poll.roomId, PollEventType.RESPONSE.type)
            val now = System.currentTimeMillis()
            messageRepository.messageStore.upsertPollResponse(
                PollResponseEntity(
                    poll.roomId, poll.originalId, beeperSdk.sessionState.value.userId, echoId, answerIds, now, now,
                    isSentByMe = true, echoInfo = LocalEchoInfo(echoId, LocalEchoState.PENDING),
                ),
            )
            ChangeDelegateRegistry.notifyAll(setOf(Change2.RoomEvent.MessageEvent.PollResponse(poll.roomId, poll.originalId)))
        }
    }

    /** Moves the room's fully-read marker to the message once it is shown, and tells the server. */
    fun onMessageRead(message: MessageEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val markers = database.fullyReadMarkerDao()
            val marker = markers.findMarkerByRoom(message.roomId)
            // The marker only moves forward.
            if (marker != null && (marker.order ?: Long.MIN_VALUE) >= message.order) return@launch
            markers.insertMarker(FullyReadMarkerEntity(message.roomId, message.originalId, message.order, message.timestamp, System.currentTimeMillis()))
            // With read receipts off for this chat (the details' switch), the marker moves here only: the server gets no receipt.
            if (!dataStore.observe(sendReadReceipts, PreferenceScope.Chat(chatId)).first()) return@launch
            markers.markPending(message.roomId, message.originalId)
            beeperSdk.markRoomRead(message.roomId, message.originalId)
            markers.markPendingSent(message.roomId, message.originalId)
        }
    }

    fun setMessageContentExpanded(messageId: String, expanded: Boolean) {
        expandedMessageIds.update { if (expanded) it + messageId else it - messageId }
    }

    fun updatePollDraft(transform: (PollDraft) -> PollDraft) {
        pollDraftState.update(transform)
    }

    fun updatePollQuestion(question: TextFieldValue) {
        pollDraftState.update { it.copy(title = question) }
    }

    /** Clears the poll being written. */
    fun resetSelection() {
        pollDraftState.value = PollDraft()
    }

    fun closePollComposer() {
        showPollComposer.value = false
    }

    /**
     * Sends a poll to the active room: its question, its answers (in order), whether its results
     * stay hidden until it ends, and whether more than one answer may be picked.
     */
    suspend fun createPollCoroutine(title: String, options: List<*>, isClosed: Boolean, multipleChoice: Boolean) {
        send(POLL_START, buildJsonObject {
            put("body", title)
            put(POLL_START, buildJsonObject {
                put("question", buildJsonObject { put("org.matrix.msc1767.text", title) })
                put("kind", if (isClosed) "org.matrix.msc3381.poll.undisclosed" else "org.matrix.msc3381.poll.disclosed")
                put("max_selections", if (multipleChoice) options.size else 1)
                put("answers", buildJsonArray {
                    options.forEachIndexed { i, text -> add(buildJsonObject { put("id", i.toString()); put("org.matrix.msc1767.text", text.toString()) }) }
                })
            })
        })
        loadMessages()
    }

    /** Sends a poll whose results show as votes come in. */
    fun sendPoll(question: String, options: List<String>, multipleChoice: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { createPollCoroutine(question, options, false, multipleChoice) }
    }

    /** Sends the poll being written (blank answers left out), then closes the composer. */
    fun sendPollAndDismiss() {
        val draft = pollDraftState.value
        val options = draft.options.map { it.fieldValue.text.trim() }.filter { it.isNotEmpty() }
        viewModelScope.launch(Dispatchers.IO) { createPollCoroutine(draft.title.text.trim(), options, draft.isClosed, draft.allowMultiple) }
        resetSelection()
        closePollComposer()
    }


    /** The members of the chat's rooms but the user, whom the composer offers to mention. */
    val mentionCandidates: Flow<ImmutableList<MemberEntity>> by lazy {
        chatInfo.map { info ->
            val me = beeperSdk.sessionState.value.userId
            roomStore.getMembersForRooms(info.roomIds).filter { it.id != me }.distinctBy { it.id }.toImmutableList()
        }.flowOn(CoroutineScopes.dispatcher)
    }

    /** The room's members: [initial] until the stored ones are read. */
    fun membersFlow(roomId: String, initial: ImmutableList<MemberEntity>): Flow<List<MemberEntity>> = flow {
        emit(initial)
        emit(roomStore.getMembersForRooms(listOf(roomId)))
    }.flowOn(CoroutineScopes.dispatcher)

    /** The networks of the user's accounts (their bridge ids), read from the SDK when the chat loads. */
    val accountNetworks = MutableStateFlow<ImmutableList<String>>(persistentListOf())

    /** The chat's unread messages, as its inbox row counts them; null until read. */
    val unreadCount = MutableStateFlow<Int?>(null)

    /** The chat's network (its icon and look) and protocol, for the composer. */
    val networkInfo: StateFlow<NetworkInfo> = chatInfo
        .map { info -> NetworkInfo(info.protocol?.let { BridgeType.getConnector(it) } ?: DefaultBridge, ProtocolRegistry.fromId(info.protocol?.typeName)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkInfo(DefaultBridge, BridgeProtocol.BEEPER))

    /** The account the composer sends as: the user's own while the chat has no other. */
    val selectedAccountId: StateFlow<String?> by lazy {
        beeperSdk.sessionState.map<SdkState, String?> { it.userId }.stateIn(viewModelScope, SharingStarted.Eagerly, beeperSdk.sessionState.value.userId)
    }

    /** The send worker's work for the active room (the send work is tagged with its room). */
    @OptIn(ExperimentalCoroutinesApi::class)
    val sendWorkState: Flow<List<WorkInfo>> by lazy {
        activeRoomIdState.flatMapLatest { WorkManager.getInstance(application).getWorkInfosByTagFlow("room=$it") }
    }

    /** What stands in the composer's place when the room takes no messages: read-only, replaced by another room, or gone. */
    val footerState: StateFlow<RoomAvailability> = activeRoomPermissions
        .map { permissions ->
            when {
                permissions.isMatrixReadOnly -> RoomAvailability.ReadOnly
                else -> permissions.replacedByRoomId?.let { replacement ->
                    fetchChatPreloadMetaFromRoomId(roomStore, get(), dataStore, replacement, byRoomType = true)
                        ?.let { RoomAvailability.Replaced(replacement, it.chatId, it) }
                } ?: RoomAvailability.Unavailable
            }
        }
        .flowOn(CoroutineScopes.dispatcher)
        .stateIn(viewModelScope, SharingStarted.Eagerly, RoomAvailability.Unavailable)

    /** Shown over the screen while a chat-wide action (leaving, deleting) runs. */
    val showLoadingOverlay = MutableStateFlow(false)

    /** A scheduled message whose time is being changed; the send-later dialog shows it until dismissed. */
    val scheduledMessageEdit = MutableStateFlow<ScheduledMessageEdit?>(null)

    fun dismissScheduledMessageEdit() {
        scheduledMessageEdit.value = null
    }

    /** Moves the scheduled message to the new time (and send-if-no-reply choice) and closes the dialog. */
    fun rescheduleMessage(edit: ScheduledMessageEdit, settings: SendLaterSettings) {
        scheduledMessageEdit.value = null
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            val scheduled = scheduledMessageDao.getByMessageId(edit.messageId) ?: return@launch
            scheduledMessageDao.upsert(scheduled.copy(sendWhen = settings.sendLaterTimestamp, sendIfNoReply = settings.sendIfNoReply))
            WorkRequests.ProcessScheduledMessage.scheduleAlarm(application, get<ScheduledSendPushApi>(), edit.eventId, settings.sendLaterTimestamp)
        }
    }

    /** A send-later header whose messages are being moved; the send-later dialog shows it until dismissed. */
    val scheduledHeaderEdit = MutableStateFlow<SendLaterHeaderContextMenuData?>(null)

    fun dismissScheduledHeaderEdit() {
        scheduledHeaderEdit.value = null
    }

    /** When this user's typing was last sent, by room: a typing notice goes out at most every 5 s (TypingIndicatorAction). */
    @JvmField
    val typingTimestamps = LinkedHashMap<String, Long>()

    /** Whether this user's typing is sent in this chat: the typing indicator setting, as kept for this chat. */
    val typingEnabledState: StateFlow<Boolean> by lazy {
        dataStore.observe(AppPrefs.sendTypingIndicators, PreferenceScope.Chat(chatId))
            .stateIn(viewModelScope, SharingStarted.Eagerly, AppPrefs.sendTypingIndicators.defaultValue)
    }

    /** Whether read receipts are sent in this chat: the details' switch, as kept for this chat (on unless turned off). */
    val readReceiptsEnabledState: StateFlow<Boolean> by lazy {
        dataStore.observe(sendReadReceipts, PreferenceScope.Chat(chatId))
            .stateIn(viewModelScope, SharingStarted.Eagerly, sendReadReceipts.defaultValue)
    }

    /** The app bar's status: the others typing in the sending room (as the sync's typing store has them), else hidden. */
    internal val appBarStatus: StateFlow<TypingIndicatorState> by lazy {
        get<IncomingTypingNotification>().typingUsers
            .combine(activeRoomIdState) { typing, room ->
                roomStore.getRoomEntity(room)?.let { appBarStatusState(typing.toImmutableMap(), it) } ?: TypingIndicatorState.Hidden
            }
            .flowOn(CoroutineScopes.dispatcher)
            .stateIn(viewModelScope, SharingStarted.Eagerly, TypingIndicatorState.Hidden)
    }

    /** The composer was emptied: the user's typing notice ends. */
    fun onComposerCleared() {
        viewModelScope.launch(CoroutineScopes.dispatcher) { cancelTypingIndicator() }
    }

    /** Shares the media (its mxc path) with another app once it is downloaded; the share sheet opens through the screen's event collector. */
    fun shareMedia(lifecycleOwner: LifecycleOwner, media: String) {
        lifecycleOwner.lifecycleScope.launch(CoroutineScopes.dispatcher) {
            val local = get<AttachmentRepository>().awaitDownloaded(media, AttachmentDownloadLaunchReason.USER_INTERACTION, true, null)?.localUri ?: return@launch
            val uri = application.toShareableUri(local) ?: return@launch
            val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri).setType(application.contentResolver.getType(uri) ?: "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            downloadStates.value = ConversationEvent.OpenIntentEvent(Intent.createChooser(send, null))
        }
    }

    /**
     * Saves the media (a lightbox item or a message's file) to shared storage; up to Android 10
     * the storage permission is asked first (the message action waits meanwhile).
     */
    @OptIn(ExperimentalPermissionsApi::class)
    fun downloadMedia(media: Any, storagePermissionState: PermissionState) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !storagePermissionState.status.isGranted) {
            isBusy = true
            storagePermissionState.launchPermissionRequest()
            return
        }
        when (media) {
            is FullScreenMediaInfo -> saveMedia(media)
            is MessageEntity -> saveFiles(null, listOf(media))
        }
    }

    /** Opens the user's direct chat, when the user has one with them. */
    fun openUser(userId: String, navigate: (Any) -> Unit) {
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            val chat = roomStore.getRoomsByChatAndAccount(userId, null).firstNotNullOfOrNull { it.relatedChatId } ?: return@launch
            withContext(Dispatchers.Main) { navigate(ConversationDestination(chat.toString())) }
        }
    }

    /** Opens the chat at the thread's root message ([eventId] when the message has no thread). */
    fun openThread(eventId: String, threadId: String?, navigate: (Any) -> Unit) {
        navigate(ConversationDestination(chatId, messageId = threadId ?: eventId))
    }

    /** The line under the chat's title: the chat's own (Default) unless a custom line is set. */
    val subtitle = MutableStateFlow<ConversationSubtitle>(ConversationSubtitle.Default)

    /** The confirmation the screen shows, with the action its confirm button runs. */
    val dialogState = MutableStateFlow<ConfirmationDialogState?>(null)
    private var dialogAction: (suspend () -> Unit)? = null

    /** Asks the user to confirm [state]; [action] runs once it is confirmed. */
    fun askConfirmation(state: ConfirmationDialogState, action: suspend () -> Unit) {
        dialogAction = action
        dialogState.value = state
    }

    fun onDialogConfirmed(state: ConfirmationDialogState) {
        val action = dialogAction.takeIf { dialogState.value == state }
        dismissDialog()
        if (action != null) viewModelScope.launch(CoroutineScopes.dispatcher) { action() }
    }

    fun dismissDialog() {
        dialogState.value = null
        dialogAction = null
    }

    /** The chat's settings page, with the sending room's permissions. */
    fun chatSettingsDestination(): NavigationRoute = ChatRoute.Settings(chatId, activeRoomPermissions.value)

    /**
     * The conversation list's items: the chat's rooms' stored messages as the items state holder
     * lists them, from the message the chat was opened at (else its end); a room whose stored
     * messages run out is paged back through the SDK.
     */
    val conversationItemsStateHolder: ConversationItemsStateHolderImpl by lazy {
        ConversationItemsStateHolderImpl(
            localChatId ?: 0, viewModelScope.async(CoroutineScopes.dispatcher) { chatRoomIds() }, get(), viewModelScope,
            MessageGrouper(), get(), { room -> beeperSdk.hitEndOfRoom(room) }, null,
        ).also { holder ->
            val anchor = baseTimestamp as? MessageAnchor.MessageId
            holder.observeMessageUpdates(anchor?.let { ConversationScrollTarget.Event(it.eventId) } ?: ConversationScrollTarget.EndOfChat)
        }
    }

    /** The holder whose state the list draws. */
    val timelineStateHolder: ConversationItemsStateHolderImpl get() = conversationItemsStateHolder

    /** The open thread (its room and root event) and its items holder; one thread is open at a time. */
    private var threadItems: Triple<String, String, ConversationItemsStateHolderImpl>? = null

    /**
     * The items holder of the thread [threadId] in [roomId]: the thread's room listed from the
     * thread's root, the same holder while that thread stays open. Opening another thread ends
     * the previous thread's holder.
     */
    @Synchronized
    fun getThreadItemsStateHolder(roomId: String, threadId: String): ConversationItemsStateHolder {
        threadItems?.let { (room, thread, holder) ->
            if (room == roomId && thread == threadId) return holder
            holder.onDestroy()
        }
        val holder = ConversationItemsStateHolderImpl(
            localChatId ?: 0, CompletableDeferred(listOf(roomId)), get(), viewModelScope,
            MessageGrouper(), get(), { room -> beeperSdk.hitEndOfRoom(room) }, null,
        )
        holder.observeMessageUpdates(ConversationScrollTarget.Event(threadId))
        threadItems = Triple(roomId, threadId, holder)
        return holder
    }

    /** The thread was left: its holder stops (a thread opened since keeps its own). */
    @Synchronized
    fun clearThreadItemsStateHolder(roomId: String, threadId: String) {
        val (room, thread, holder) = threadItems ?: return
        if (room != roomId || thread != threadId) return
        holder.onDestroy()
        threadItems = null
    }

    /** The upload progress of the message (by its client-generated id) in the sending room, as the repository keeps it. */
    fun getUploadProgressStateHolder(clientGeneratedMessageId: String): StateFlow<Float?> =
        conversationRepository.getMessageUploadProgressStateHolder(activeRoomIdState.value, clientGeneratedMessageId)

    /** The chat whose details the top bar opened; the screen shows them until they close (null). */
    val openedChatInfo = MutableStateFlow<ChatMetaInfo?>(null)

    fun openChatInfo(chatInfo: ChatMetaInfo) {
        openedChatInfo.value = chatInfo
    }

    fun closeChatInfo() {
        openedChatInfo.value = null
    }

    /** The room the SDK last prepared a send for (PrepareSendReference, the composer's focus). */
    internal var cachedFlag: String? = null

    // The chat details' actions: they go through the paths the inbox's actions take (the inbox
    // action queue for mute, pin, archive and low priority; the SDK for the rooms themselves).

    /** The chat's numeric preview id, as the inbox's actions take it; null for a chat without one. */
    private val localChatId: Int? get() = chatId.toIntOrNull()

    /** The chat's rooms: those stored for its preview id, else the ones it was opened with. */
    internal suspend fun chatRoomIds(): List<String> =
        localChatId?.let { roomStore.getRoomCountForLevel(it) }?.takeIf { it.isNotEmpty() } ?: chatInfo.value.roomIds

    fun setMuted(muted: Boolean) {
        viewModelScope.launch(CoroutineScopes.dispatcher, block = setMutedBlock(muted, this))
    }

    fun setLowPriority(lowPriority: Boolean) {
        viewModelScope.launch(CoroutineScopes.dispatcher, block = setLowPriorityBlock(lowPriority, this))
    }

    /** Pins the chat (as the inbox's pin does) or queues its unpin. */
    fun setPinned(pinned: Boolean) {
        val id = localChatId ?: return
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            val inboxActions = get<InboxActionRepository>()
            if (pinned) inboxActions.setPinned(id) else inboxActions.queuePin(id)
        }
    }

    /** Archives the chat, or brings it back from the archive. */
    fun setArchived(archived: Boolean) {
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            if (archived) setArchived() else localChatId?.let { get<InboxActionRepository>().unarchive(listOf(it)) }
        }
    }

    /** Whether typing notices are sent in this chat: the typing indicator setting, kept for this chat. */
    fun setTypingNotificationsEnabled(enabled: Boolean) {
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            dataStore.set(AppPrefs.sendTypingIndicators, enabled, PreferenceScope.Chat(chatId))
        }
    }

    /**
     * Whether read receipts are sent in this chat. No store holds this setting, so it is kept
     * for this chat in the data store, as the typing indicator setting is.
     */
    fun setReadReceiptsEnabled(enabled: Boolean) {
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            dataStore.set(sendReadReceipts, enabled, PreferenceScope.Chat(chatId))
        }
    }

    /** A switch of the room's details: the app setting named [key], kept for that room. */
    fun setRoomSetting(roomId: String, key: String, enabled: Boolean) {
        val pref = (AppPrefs.allPrefs + sendReadReceipts).filterIsInstance<BeeperBoolPref>().firstOrNull { it.sKey == key }
        if (pref == null) {
            qs.Logger.tag("ConversationVM").warn("No setting named $key for $roomId")
            return
        }
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            dataStore.set(pref, enabled, PreferenceScope.Chat(roomId))
        }
    }

    /** Renames the chat: each of its rooms gets the name (its m.room.name state), stored at once. */
    fun renameChat(title: String) {
        val name = title.trim()
        if (name.isEmpty()) return
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            for (room in chatRoomIds()) {
                beeperSdk.sendStateEvent(room, "m.room.name", buildJsonObject { put("name", name) }, "")
                roomStore.updateRoomName(room, name, false)
            }
            chatInfo.update { it.copy(title = name) }
        }
    }

    /** Sets the chat's rooms' avatar (m.room.avatar) to an uploaded image's mxc URL, or removes it (null). */
    fun updateAvatar(avatar: Any?) {
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            val content = buildJsonObject { avatar?.let { put("url", it.toString()) } }
            for (room in chatRoomIds()) beeperSdk.sendStateEvent(room, "m.room.avatar", content, "")
            refreshChatInfoNow()
        }
    }

    /** Reads the chat's rooms again from the SDK, then the chat's settings from the store. */
    fun refreshChatInfo() {
        viewModelScope.launch(CoroutineScopes.dispatcher) { refreshChatInfoNow() }
    }

    private suspend fun refreshChatInfoNow() {
        val rooms = chatRoomIds()
        for (room in rooms) runCatching { beeperSdk.refreshRoom(room) }
        val outgoingRoomId = chatInfo.value.outgoingRoomId.takeIf { it in rooms } ?: rooms.first()
        chatInfo.value = conversationRepository.chatSettingsOneshot(chatId, outgoingRoomId, rooms)
    }

    /** Removes the participant from the room they are a member of. */
    fun kickParticipant(participant: MemberEntity) {
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            beeperSdk.kickMembers(participant.roomOrScopeId, listOf(participant.id))
                .onFailure { qs.Logger.tag("ConversationVM").error("Failed to remove ${participant.id}: $it") }
        }
    }

    /** Opens the direct chat with the participant: the one there is with them, else a new one. */
    fun startDirectChat(context: Context, participant: MemberEntity) {
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            val existing = roomStore.getRoomsByChatAndAccount(participant.id, participant.accountId).firstOrNull()
            val room = existing ?: beeperSdk.createMatrixRoom(listOf(participant.id)).getOrNull()?.let { roomStore.getRoomEntity(it) }
            val chat = room?.relatedChatId ?: return@launch
            downloadStates.value = ConversationEvent.OpenIntentEvent(MainActivity.IntentHelper.createChatIntent(context, chat.toString()))
        }
    }

    /**
     * Deletes the chat for this user: each of its rooms gets the delete-chat request (not for
     * everyone), as a declined message request does; a failure is told in a toast.
     */
    suspend fun deleteChat(context: Context, chatId: String) {
        val rooms = if (chatId == this.chatId) chatRoomIds() else listOf(chatId)
        for (room in rooms) {
            runCatching {
                beeperSdk.sendEvent(
                    IPCEvent(DELETE_CHAT, roomId = room, content = buildJsonObject { put("delete_for_everyone", false); put("from_message_request", false) }),
                    beeperSdk.generateToken(room, DELETE_CHAT),
                )
            }.onFailure {
                if (it is CancellationException) throw it
                withContext(Dispatchers.Main) { Toast.makeText(context, R.string.toast_failed_to_delete_chat, Toast.LENGTH_LONG).show() }
                return
            }
        }
    }

    /** The dialog asking whether to leave the chat. */
    val showLeaveDialog = MutableStateFlow(false)

    fun dismissLeaveDialog() {
        showLeaveDialog.value = false
    }

    /** Leaves each of the chat's rooms, as the inbox's leave does. */
    fun confirmLeave() {
        showLeaveDialog.value = false
        val id = localChatId ?: return
        viewModelScope.launch(CoroutineScopes.dispatcher) { get<InboxActionRepository>().leaveRoom(id) }
    }

    /** Deletes the chat (its rooms get the delete request while the user is still in them), then leaves its rooms. */
    fun leaveAndDelete() {
        showLeaveDialog.value = false
        val id = localChatId ?: return
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            deleteChat(application, chatId)
            get<InboxActionRepository>().leaveRoom(id)
        }
    }

    private companion object {
        const val POLL_START = "org.matrix.msc3381.poll.start"
        const val DELETE_CHAT = "com.fenlavel.delete_chat"
        val json = Json { ignoreUnknownKeys = true }
    }
}

/** The chat's network as the composer shows it: its look ([icon]) and its protocol. */
data class NetworkInfo(val icon: BridgeSpec, val protocol: BridgeProtocol)

/** A scheduled message (its local row id and event id) and the time and condition it is sent at. */
data class ScheduledMessageEdit(val messageId: Long, val eventId: String, val sendLaterTimestamp: Long, val sendIfNoReply: Boolean)

/** The per-chat key of the chat details' read receipts switch (on unless turned off); no app setting holds it. */
internal val sendReadReceipts = BeeperBoolPref(
    "SEND_READ_RECEIPTS", ResourcePreferenceInfo(R.string.pref_category_privacy_send_read_receipts, null), true, true,
    "Send read receipts", emptyList(), null, BeeperPreferenceCategory.GENERAL, BeeperPreferenceKind.APP_PREFERENCE,
    UserReleaseChannel.PRODUCTION, false, false,
)

/** The list's items as the holder publishes them. */
val ConversationItemsStateHolderImpl.state: StateFlow<ConversationItemsState> get() = getState()

/**
 * The permissions for a message of the target room: that room's (the screen's when it is not loaded)
 * as the composer's mode leaves them; none without a target.
 */
fun resolveRoomState(
    roomStates: Map<String, ChatPermissions>,
    roomState: ChatPermissions,
    composerMode: State<MessageComposerState>,
    targetRoomId: String?,
): ChatPermissions? = targetRoomId?.let { (roomStates[it] ?: roomState).forComposerMode(composerMode.value) }
