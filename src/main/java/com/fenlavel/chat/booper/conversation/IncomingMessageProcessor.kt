package com.fenlavel.chat.booper.conversation

import android.app.Application
import androidx.work.WorkManager
import androidx.work.await
import app.ipc.model.SyncPayload
import app.json.Serializers
import app.lambdas.MessageRequestsLastViewedAtEntity
import app.lambdas.SuspendWork
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.bridges.DeviceInfo
import com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity
import com.fenlavel.database.persistent.bridges.ProfileData
import kotlinx.serialization.decodeFromString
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
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageSource
import com.fenlavel.inbox.ChatPreviewRepository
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

class IncomingMessageProcessor : KoinComponent {
    private val memberDao: Lazy<MemberDao> = inject()
    internal val roomDao: RoomDao2 by inject()
    private val chatDao: ChatDao by inject()
    private val application: Application by inject()
    private val sdk: BeeperSdk by inject()
    private val database: BeeperRoomDatabase by inject()
    private val messageRequestsLastViewed: SuspendWork by inject()
    internal val chatPreviewRepository: ChatPreviewRepository by inject()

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
                if (room != null && chatId != null) {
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
     * state events (its state, then the state events of its timeline) go through processStateEvents,
     * syncState counting the rooms; account data sets AccountData; the synced rooms' chat previews are
     * refreshed (the deferred work); then idle. Returns the changes for the caller to hand to the
     * change delegates.
     */
    suspend fun processSync(payload: SyncPayload, transactionId: String, totalRoomCount: Long): Set<Change2> {
        a_2.a.m("IncomingMessageProcessor")
        a_2.a.a("Processing sync $transactionId: ${payload.rooms?.size ?: 0} rooms of $totalRoomCount")
        syncState.value = SyncState.Starting
        val changes = LinkedHashSet<Change2>()
        val deferredWork = PendingConversationChanges()
        try {
            val rooms = payload.rooms.orEmpty()
            rooms.forEachIndexed { index, room ->
                // A room the sync names for the first time gets its chat (the inbox lists chats) and its
                // row in that chat (type 1: invited) before its state fills it in.
                if (!roomDao.hasRoom(room.roomId)) {
                    val chatId = chatDao.upsert(ChatEntity(outgoingRoomId = room.roomId, mergedAvatarPath = null)).toInt()
                    roomDao.insertRoom(BeeperRoomEntity(room.roomId, relatedChatId = chatId, isInvite = room.type == 1))
                }
                val events = (room.state.orEmpty() + room.inviteState.orEmpty() + room.timeline.orEmpty().filter { it.stateKey != null })
                    .map { if (it.roomId == null) it.copy(roomId = room.roomId) else it }
                changes += processStateEvents(events, MessageSource.SYNC)
                deferredWork.invalidatedPreviews += room.roomId
                syncState.value = SyncState.Events(index + 1, rooms.size, totalRoomCount)
            }
            if (payload.accountData != null) syncState.value = SyncState.AccountData
            processDeferredWork(deferredWork)
        } finally {
            syncState.value = SyncState.Idle(System.currentTimeMillis())
        }
        return changes
    }

    /** One event from outside the sync (a fetched state event): processed as a sync's would be, its changes signalled. */
    suspend fun processEvent(event: IPCEvent) {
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
     * Writes what the room's state events carry into the room DAO (name, replacement) and returns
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
                "m.room.power_levels" -> changes += Change2.RoomEvent.StateEvent.PowerLevel(roomId)
                "m.room.join_rules" -> changes += Change2.RoomEvent.StateEvent.JoinRules(roomId)
                "m.room.create" -> changes += Change2.RoomEvent.StateEvent.Creation(roomId)
                "m.space.child", "m.space.parent" -> changes += Change2.RoomEvent.StateEvent.Space(roomId)
                "im.ponies.room_emotes" -> changes += Change2.RoomEvent.StateEvent.ImagePack(roomId)
            }
        }
        return changes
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
     * them in that room (so chats are no longer merged through them); each event signals its
     * membership change.
     */
    suspend fun syncMembers(roomId: String, members: List<IPCEvent>, isInitialSync: Boolean, source: MessageSource): Set<Change2> {
        val myId = roomDao.getRoomEntity(roomId)?.senderId
        val changes = LinkedHashSet<Change2>()
        members.forEach { member ->
            val userId = member.stateKey ?: return@forEach
            val isOwn = userId == myId
            when (member.content?.get("membership")?.jsonPrimitive?.contentOrNull) {
                "leave", "ban" -> {
                    memberDao.value.deleteSenderIdentifier(userId, roomId)
                    changes += Change2.RoomEvent.StateEvent.MembershipEvent.Leave(roomId, userId, isOwn)
                }
                "invite" -> changes += Change2.RoomEvent.StateEvent.MembershipEvent.Invite(roomId, userId, isOwn)
                "join" -> changes += Change2.RoomEvent.StateEvent.MembershipEvent.Join(roomId, userId, isOwn)
            }
        }
        return changes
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
    }

}
