/*
 * Exposes a merged chat's room list, the members of those rooms, its default room and an
 * outgoing-room flag as eagerly started StateFlows, and lets the UI pick a new default room. The
 * room list drives the member list: each new list replaces the previous per-room subscriptions.
 * setDefaultOutgoingRoom checks against the current values of the room-list and default-room
 * flows, so before their first database emission it sees the filtered initial room ids and a null
 * default.
 */
package com.fenlavel.conversation.ui.components.details.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.MergeChatSource
import com.fenlavel.bridge.ProtocolRegistry
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.extensions.BridgeNetworks
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MergedChatInfoViewModel(
    private val chatId: Int,
    initialRoomIds: List<String>,
    private val roomDao: RoomDao2,
    senderDao: SenderDao,
    private val chatDao: ChatDao,
    private val analytics: Analytics,
) : ViewModel() {

    // Echo rooms ("!union-echo-" prefix) are never shown as merged rooms.
    val roomIds: StateFlow<List<String>> = combine(
        roomDao.observeRoomsByLevel(chatId),
        chatDao.observeAll(chatId),
    ) { rooms, allRoomId ->
        rooms.filter { it != allRoomId && !it.startsWith("!union-echo-") }.distinct()
    }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = initialRoomIds.filter { !it.startsWith("!union-echo-") }.distinct())

    /**
     * Example: rooms ["!a", "!b", "!a"] with observeAll giving "!b" become ["!a"], so only "!a"
     * gets a member subscription.
     */
    val members: StateFlow<List<MergedMember>> = roomIds.flatMapLatest { roomIds ->
        if (roomIds.isEmpty()) {
            // An empty room list maps straight to an empty member list instead of passing zero
            // flows to combine.
            flowOf(emptyList<MergedMember>())
        } else {
            // Each room yields at most one nullable member, and the combined list has no entries
            // until every room's flow has emitted.
            combine(
                roomIds.map { roomId ->
                    roomDao.observeRoomMembers(roomId)
                        .distinctUntilChanged()
                        .flatMapLatest { senderId ->
                            senderId?.let {
                                // A null sender id becomes null and is dropped by filterNotNull,
                                // so that room adds no entry.
                                senderDao.observeSender(senderId, roomId)
                                    .toMergedMember(roomId)
                            } ?: flowOf<MergedMember?>(null)
                        }
                }
            ) { members ->
                members.filterNotNull().toList()
            }
        }
    }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = emptyList())

    val defaultRoomId = chatDao.observeBySpaceRoomId(chatId = chatId)
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = null)

    /**
     * True only when observeAll yields a non-null id that is not an echo room.
     */
    val hasOutgoingRoom = chatDao.observeAll(chatId = chatId)
        .map { it != null && !it.startsWith("!union-echo-") }
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    fun setDefaultOutgoingRoom(roomId: String) {
        val roomIds = roomIds.value
        // Ids outside the current merged room list are ignored.
        if (!roomIds.contains(roomId)) return
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            val prevRoomId = defaultRoomId.value
            // Re-selecting the current default does nothing, so no database write and no analytics
            // event.
            if (roomId == prevRoomId) {
                return@launch
            }
            // A null previous default is dropped, and distinct keeps one entry per id.
            val roomStates = roomDao.updateRoomStates(listOfNotNull(prevRoomId, roomId).distinct())
            val roomStateMap = roomStates.associateBy { it.roomId }
            // The new default is written even if no state came back for it.
            chatDao.updateField(chatId, roomId)
            val room = roomStateMap[roomId]
            // Tracking needs the new room's protocol, so the event is skipped when its state is
            // missing; the "from" fields are null when there was no previous default.
            if (room != null) {
                analytics.track(
                    "Merge Chat Default Room Selected",
                    "bi" to true,
                    "source" to MergeChatSource.INFO_PANEL.analyticsValue,
                    "target count" to roomIds.size,
                    "from bridge protocol" to roomStateMap[prevRoomId]?.let { ProtocolRegistry.fromId(it.protocol).id },
                    "to bridge protocol" to ProtocolRegistry.fromId(room.protocol).id,
                    "from bridge network" to roomStateMap[prevRoomId]?.let { BridgeNetworks.bridgeNetworkFor(it.protocol).analyticsName() },
                    "to bridge network" to BridgeNetworks.bridgeNetworkFor(room.protocol).analyticsName(),
                )
            }
        }
    }
}
