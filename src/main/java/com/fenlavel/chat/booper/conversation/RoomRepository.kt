package com.fenlavel.chat.booper.conversation

import android.content.Context
import app.inbox.db.InboxActionDao
import app.inbox.db.PinOrderInboxActionEntity
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.InboxChange
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.ReadReceiptsRepository

/**
 * A chat's rooms as the inbox, the settings' dev tools and the contact workers act on them: read
 * and unread through the SDK, rooms recalculated into the cache and the chat previews, the pinned
 * chats' order queued as a pin order action (the inbox action processor sends it). Created by
 * RoomRepositoryDefinition; it is the ReceiptSender the receipt and account data workers use.
 */
class RoomRepository(
    val context: Context,
    val roomDao: RoomDao2,
    val roomCache: RoomCache,
    val chatDao: ChatDao,
    val chatPreviewRepository: ChatPreviewRepository,
    val inboxActionDao: InboxActionDao,
    val readReceiptsRepository: ReadReceiptsRepository,
    val beeperSdk: BeeperSdk,
) : ReceiptSender {

    override suspend fun sendReadReceipt(roomId: String, localAccount: String, eventId: String, timestamp: Long) =
        beeperSdk.sendReadReceipt(roomId, eventId)

    override suspend fun setAccountData(eventType: String, contentJson: String) =
        beeperSdk.setAccountData(eventType, contentJson)

    /** Every room of the chat is marked read, then the chat's previews are refreshed. */
    override suspend fun markRead(chatId: String) {
        val localChatId = chatId.toIntOrNull() ?: return
        roomDao.getRoomCountForLevel(localChatId).forEach { beeperSdk.markRoomRead(it) }
        chatPreviewRepository.refreshChatPreview(localChatId)
        ChangeDelegateRegistry.notifyChange(InboxChange)
    }

    override suspend fun markUnread(chatId: String) {
        val localChatId = chatId.toIntOrNull() ?: return
        roomDao.getRoomCountForLevel(localChatId).forEach { beeperSdk.marksChatAsUnread(it) }
        chatPreviewRepository.refreshChatPreview(localChatId)
        ChangeDelegateRegistry.notifyChange(InboxChange)
    }

    suspend fun markAsRead(chatId: String) = markRead(chatId)

    suspend fun markAsUnread(chatId: String) = markUnread(chatId)

    /** Re-reads the rooms into the cache and rewrites their chats' previews. */
    suspend fun recalculateRooms(roomIds: Collection<String>) {
        roomIds.forEach { roomId ->
            val room = roomDao.getRoomEntity(roomId)
            if (room != null) roomCache.updateRoom(room) else roomCache.removeRoom(roomId)
            chatPreviewRepository.updateChatPreview(roomId, forceRefresh = true)
        }
        ChangeDelegateRegistry.notifyChange(InboxChange)
    }

    /** The dev tools' refresh: each room's state is fetched again from the SDK, then recalculated. */
    suspend fun refreshRooms(rooms: Set<BeeperRoomEntity>) {
        rooms.forEach { beeperSdk.refreshRoom(it.roomId) }
        recalculateRooms(rooms.map { it.roomId })
    }

    /**
     * Moves the pinned chat at fromIndex to toIndex and queues the new order (chat ids, comma
     * separated) under the pin order action's single key, Int.MAX_VALUE.
     */
    suspend fun reorderPinned(fromIndex: Int, toIndex: Int) {
        val pending = inboxActionDao.getPinOrderAction(Int.MAX_VALUE)
        val order = if (pending != null && pending.isPendingOrBlocked) {
            pending.pinOrder.orEmpty().split(",").mapNotNull { it.toIntOrNull() }
        } else {
            chatPreviewRepository.previewDao.getInboxChatPreviews().filter { it.isPinned }.map { it.chatId }
        }.toMutableList()
        if (fromIndex !in order.indices || toIndex !in order.indices) return
        order.add(toIndex, order.removeAt(fromIndex))
        inboxActionDao.upsertPinOrderAction(
            PinOrderInboxActionEntity(
                Int.MAX_VALUE,
                InboxActionState.PENDING,
                System.currentTimeMillis(),
                order.joinToString(","),
            ),
        )
        ChangeDelegateRegistry.notifyChange(InboxChange)
    }
}
