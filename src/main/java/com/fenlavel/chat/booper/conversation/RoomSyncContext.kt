/*
 * Collects per-room sync state while messages are written. addMessage inserts each message through
 * messageDao, records an implicit read receipt, marks the room updated, and raises flags that
 * persist across calls: hasReply for own messages, partOfChain from a mention check, and
 * needsNotify for others' messages whose type is in supportedContentTypes. addRoomId treats this
 * room's id as an update and queues any other room id in pendingRoomIds.
 */
package com.fenlavel.chat.booper.conversation

import android.content.Context
import com.fenlavel.conversation.util.MentionUtils
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevelRepository
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageSource
import com.fenlavel.messages.MessageRepository
import com.fenlavel.messages.ReadReceiptsRepository
import app.chat.store.ReadReceiptDao

internal class RoomSyncContext(
    val roomId: String,
    val roomTimestamp: Long,
    initialRoom: BeeperRoomEntity,
    val syncState: ArchiveMeta?,
    val messageDao: MessageDao,
    val messageRepository: MessageRepository,
    val readReceiptsDao: ReadReceiptDao,
    val readReceiptsRepository: ReadReceiptsRepository,
    val roomPowerLevelRepository: RoomPowerLevelRepository,
    val context: Context,
    var lastSyncToken: String?,
    val messageSource: MessageSource?,
    val isInitialSync: Boolean,
) {
    val startTime = System.currentTimeMillis()
    var room: BeeperRoomEntity = initialRoom
    var isAcceptingMessages: Boolean = false
    var isStale: Boolean = false
    var roomUpdated: Boolean = false
        /**
         * Only markRoomUpdated can change this, and it only sets true, so the flag never resets
         * within one context.
         */
        private set
    var isFromMe: Boolean = false
    var isThreadRoot: Boolean = false
    var isEdited: Boolean = false
    var needsRefresh: Boolean = false
    var partOfChain = false
    var hasReply = false
    val pendingRoomIds = arrayListOf<String>()
    var needsNotify: Boolean = false
    var isLastInRoom = false

    suspend fun addMessage(message: MessageEntity) {
        messageDao.insert(message)
        readReceiptsRepository.persistImplicitReadReceipt(message)
        markRoomUpdated()
        if (message.isSentByMe) {
            hasReply = true
        }
        val myId = room.senderId
        // The mention lookup runs only until it first returns true, and only when room.senderId
        // and message.mentions are non-null; once partOfChain is true, later messages skip it.
        if (!message.isSentByMe && myId != null && message.mentions != null && !partOfChain) {
            partOfChain = MentionUtils.isUserMentioned(
                message = message,
                userId = myId,
                room = room,
                powerLevelRepository = roomPowerLevelRepository,
            )
        }
        if (!message.isSentByMe && message.type in supportedContentTypes) {
            needsNotify = true
        }
    }

    fun markReply() {
        hasReply = true
    }

    fun markNeedsRefresh() {
        needsRefresh = true
    }

    fun addRoomId(roomId: String) {
        if (roomId == this.roomId) {
            markRoomUpdated()
        } else {
            // The linear check keeps pendingRoomIds free of duplicates; adding "b" twice leaves
            // one entry, and this room's own id never enters the list.
            if (roomId !in pendingRoomIds) {
                pendingRoomIds.add(roomId)
            }
        }
    }

    fun markRoomUpdated() {
        roomUpdated = true
    }
}
