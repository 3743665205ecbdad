/*
 * Holds the state for a room details screen: the sender chosen on open, the sender tied to the
 * room itself, and the room's avatar type. At construction it resolves the optional sender once.
 * It also starts an IO collection of the room that follows whichever sender the room currently
 * points at. For Google Messages bridges, a sender with no identifiers triggers a room state
 * fetch, awaited through syncJob, and is then read again.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.avatars.AvatarType
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.matrix.MatrixClient
import com.fenlavel.conversation.model.AvatarResolver
import com.fenlavel.database.persistent.matrix.members.MatrixMemberStore
import com.fenlavel.database.persistent.matrix.members.MatrixMemberStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rooms.IdentityLookupApi
import shortcuts.ShortcutRequester
import timber.log.Timber

class RoomInfoViewModel(
    private val matrixClient: MatrixClient,
    private val messageProcessor: IncomingMessageProcessor,
    private val shortcutRequester: ShortcutRequester,
    roomDao: IdentityLookupApi,
    private val roomId: String,
    senderId: String?,
    private val bridgeType: BridgeType,
) : ViewModel(), KoinComponent {
    private val senderDao: MatrixMemberStore by inject()
    private val memberDao: MatrixMemberStore2 by inject()
    private val logTag = "RoomInfoViewModel"
    /**
     * Set once from the constructor's senderId; stays null when none was given or the sender isn't
     * stored.
     */
    val selectedSender = MutableStateFlow<SenderWithIdentifiers?>(null)
    val senderInfo = MutableStateFlow<SenderWithIdentifiers?>(null)
    val avatarType = MutableStateFlow<AvatarType>(AvatarType.Default)
    /**
     * Holds the latest room state fetch so verifySynced can wait on it; each syncRoomState call
     * replaces it.
     */
    private var syncJob: Job? = null

    init {
        if (senderId != null) {
            select(senderId)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels the inner sender collection whenever the room emits again, so
            // only the room's current sender is followed.
            roomDao.observeRoom(roomId).collectLatest { room ->
                avatarType.value = room?.let { AvatarResolver.avatarTypeFor(it.avatarUrl, it.avatarKind) }
                    ?: AvatarType.Default
                room?.senderId?.let { roomSenderId ->
                    senderDao.observeSender(roomSenderId).collectLatest { sender ->
                        senderInfo.value = if (sender == null) {
                            null
                        } else {
                            getSenderWithIdentifiers(sender.id)?.let { verifySynced(it) }
                        }
                    }
                } ?: run { senderInfo.value = null }
            }
        }
    }

    private fun select(senderId: String) {
        viewModelScope.launch {
            selectedSender.value = getSenderWithIdentifiers(senderId)?.let { verifySynced(it) }
        }
    }

    // Google Messages senders without identifiers trigger a room state resync and are then reloaded.
    private suspend fun verifySynced(senderWithIds: SenderWithIdentifiers): SenderWithIdentifiers {
        // Other bridges, and senders that already have identifiers, return at once, so the fetch
        // runs only for Google Messages senders with an empty list.
        if (bridgeType != BridgeType.GOOGLE_MESSAGES || senderWithIds.identifiers.isNotEmpty()) {
            return senderWithIds
        }
        syncRoomState()
        syncJob?.join()
        // If the sender can no longer be found after the sync, the earlier copy without
        // identifiers is returned.
        return getSenderWithIdentifiers(senderWithIds.sender.id) ?: senderWithIds
    }

    suspend fun getSenderWithIdentifiers(senderId: String): SenderWithIdentifiers? {
        // Returns null only when the sender row is missing; a known sender with no identifiers in
        // this room yields an empty list.
        val sender = senderDao.findSender(senderId) ?: return null
        return SenderWithIdentifiers(sender, memberDao.findIdentifiers(senderId, roomId).map { it.identifier })
    }

    private fun syncRoomState() {
        syncJob = viewModelScope.launch {
            // Timber.tag applies only to the next log call, so it is repeated before each message.
            Timber.tag(logTag)
            Timber.d("SyncRoomState: Fetching room state for $roomId to repair broken GMessages identifiers")
            val roomState = try {
                matrixClient.getRoomState(roomId)
            } catch (e: Throwable) {
                Timber.tag(logTag)
                Timber.e(e, "Failed to fetch room state from SDK for $roomId")
                emptyMap()
            }
            val events = roomState["m.room.member"]
            if (events == null || events.isEmpty()) {
                Timber.tag(logTag)
                Timber.d("SyncRoomState: No room members found")
                return@launch
            }
            // Only the member map's values are passed on; once this returns, the job completes and
            // a waiting verifySynced re-reads the sender.
            messageProcessor.processMembers(roomId, events.values.toList())
            Timber.tag(logTag)
            Timber.d("SyncRoomState: Room members synced")
        }
    }

    /**
     * Launched in viewModelScope, so the pin request is cancelled if the view model is cleared
     * first.
     */
    fun requestPinShortcut(chatId: String) {
        viewModelScope.launch {
            shortcutRequester.pin(chatId)
        }
    }
}
