/*
 * Keeps each chat's stored read receipts and fully read markers in step with the messages the user
 * reads or receives. Explicit updates go through updateReadReceiptsForTargets or
 * updateReadReceiptFor. Both write receipts inside a logged database transaction via
 * updateReadReceiptForDatabaseOnly, then hand the resulting mutations to publishReadReceiptChanges
 * for chat previews and change notifications. Incoming messages take the separate
 * persistImplicitReadReceipt path, which records the sender's receipt and publishes nothing.
 * mapToVisibleReadReceipt turns stored receipts into event ids a chat can display, stepping past
 * hidden messages.
 */
package com.fenlavel.messages

import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.Receipt
import com.fenlavel.core.changes.impl.ReadReceiptSendChanges
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.FullyReadMarkerSendState
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.perf.withTransactionLogged
import app.chat.store.ReadReceiptDao
import qs.a_2
import app.chat.store.ReadReceiptEntity
import app.chat.store.ReadReceiptWithAttachedMessage

class ReadReceiptsRepository(
    private val roomDatabase: BeeperRoomDatabase,
    private val chatPreviewRepository: ChatPreviewRepository,
    private val fullyReadMarkerRepository: FullyReadMarkerRepository,
    private val readReceiptSendChanges: ReadReceiptSendChanges,
    private val beeperSdk: BeeperSdk,
) {

    /**
     * Takes one target per room: distinctBy keeps the first message listed for each room, so
     * callers decide which message wins by list order. Rooms whose state has no senderId are
     * logged and skipped. If no rooms remain, nothing is written or published.
     */
    suspend fun updateReadReceiptsForTargets(
        targets: List<MessageEntity>,
        sendToServer: Boolean,
        triggerSync: Boolean,
    ) {
        if (targets.isEmpty()) return
        // Room states are looked up once for all distinct rooms and keyed by roomId for the
        // per-room loop below.
        val roomStates = roomDatabase.roomDao2().updateRoomStates(targets.map { it.roomId }.distinct())
            .associateBy { it.roomId }
        val inputs = targets.distinctBy { it.roomId }.mapNotNull { room ->
            val userId = roomStates[room.roomId]?.senderId
            if (userId == null) {
                a_2.a.m("ReadReceiptsRepository")
                a_2.a.c("Cannot update read receipt for ${room.roomId}, no senderId found")
                return@mapNotNull null
            }
            ReadReceiptUpdateInput(
                message = room,
                userId = userId,
                transactionId = beeperSdk.generateEventId(roomId = room.roomId, eventType = "m.receipt"),
            )
        }
        if (inputs.isEmpty()) return

        // All rooms are written in one transaction. Rooms rejected by the ordering check yield
        // null and drop out of the mutation list.
        val mutations = withTransactionLogged(roomDatabase, "ReadReceiptsRepository.updateReadReceiptsForTargets") {
            inputs.mapNotNull {
                // The userId goes in as lastVisibleEventId and the transaction id as
                // lastPinnedDbEventId, matching how the callee uses those parameters: as the
                // reader and as the echo id.
                updateReadReceiptForDatabaseOnly(
                    target = it.message,
                    lastVisibleEventId = it.userId,
                    lastPinnedDbEventId = it.transactionId,
                    sendToServer = sendToServer,
                    triggerSync = triggerSync,
                )
            }
        }
        // Publishing happens only after the transaction block has returned.
        publishReadReceiptChanges(mutations)
    }

    suspend fun getReadReceiptsForVisibleMessagesInChatOneshot(
        chatIds: List<String>,
        userIds: List<String>,
    ): List<VisibleReadReceipt> = mapToVisibleReadReceipt(
        roomDatabase.readReceiptDao().findByChatIdsAndUserIds(chatIds, userIds)
    )

    /**
     * A receipt with no attached message maps to a null event id. A receipt attached to a
     * hidden-type message is shown on the message found before that message's order in the same
     * room, or null if there is none. Otherwise the attached message's own originalId is used.
     */
    suspend fun mapToVisibleReadReceipt(
        receiptsWithPrecedingMessage: List<ReadReceiptWithAttachedMessage>
    ): List<VisibleReadReceipt> {
        val messageDao = roomDatabase.messageDao4()
        return receiptsWithPrecedingMessage.map { (receipt, message) ->
            val eventId = when {
                message == null -> null
                message.isHiddenType -> messageDao.findBeforeOrder(message.order, message.roomId)?.originalId
                else -> message.originalId
            }
            VisibleReadReceipt(receipt, eventId)
        }
    }

    /**
     * Records that a message's sender has read up to that message, but only for content types that
     * carry a receipt. Membership, state, reaction and the other listed types return without
     * touching the database. Unlike explicit updates, this receipt keeps the message's own
     * timestamp and order, has no echo info, and no change is published.
     */
    suspend fun persistImplicitReadReceipt(message: MessageEntity) {
        when (message.type) {
            MessageContentType.MEMBERSHIP,
            MessageContentType.NAME,
            MessageContentType.STATE,
            MessageContentType.HIDDEN,
            MessageContentType.HIDDEN_ACTION_MESSAGE,
            MessageContentType.TRANSCRIPTION,
            MessageContentType.REACTION,
            MessageContentType.MESSAGE_EXPIRY_SETTING -> return
            else -> {}
        }

        val dao = roomDatabase.readReceiptDao()
        val receipt = ReadReceiptEntity(
            chatId = message.roomId,
            userId = message.senderContactId,
            relatesToId = message.originalId,
            timestamp = message.timestamp,
            order = message.order,
            echoInfo = null,
        )
        // The lookup of the existing receipt and the insert share one transaction, so the
        // comparison and the write happen together.
        withTransactionLogged(roomDatabase, "ReadReceiptsRepository.persistImplicitReadReceipt") {
            persistImplicitReadReceiptTransaction(
                dao = dao,
                message = message,
                receipt = receipt,
                traceName = "IncomingMessageProcessor",
            )
        }
    }

    /**
     * Timing is keyed by distinct room ids. Receipts are written locally only, since sendToServer
     * is fixed to false.
     */
    suspend fun updateLatestReadReceiptsForRooms(
        traceName: String,
        targets: List<MessageEntity>,
        triggerSync: Boolean,
    ) = updateReadReceiptTimingTrace(
        traceName,
        targets,
        null,
        false,
        triggerSync,
        { it.roomId },
    ) {
        updateReadReceiptsForTargets(
            targets = targets,
            sendToServer = false,
            triggerSync = triggerSync,
        )
    }

    /**
     * Timing is keyed by distinct event ids. The boundary is placed first in the list, so it is
     * the message chosen for its own room by updateReadReceiptsForTargets. Targets in other rooms
     * each get their first listed message.
     */
    suspend fun updateReadReceiptsThroughBoundary(
        targets: List<MessageEntity>,
        boundary: MessageEntity,
        sendToServer: Boolean,
        triggerSync: Boolean,
    ) {
        updateReadReceiptTimingTrace(
            "updateReadReceiptsThroughBoundary",
            targets,
            boundary,
            sendToServer,
            triggerSync,
            { it.originalId },
        ) {
            updateReadReceiptsForTargets(
                targets = listOf(boundary) + targets,
                sendToServer = sendToServer,
                triggerSync = triggerSync,
            )
        }
    }

    /**
     * Single-target variant in which lastVisibleEventId acts as the reader's user id. Because
     * triggerSync is false, a target that does not come after the existing receipt produces no
     * mutation, and nothing is published.
     */
    suspend fun updateReadReceiptFor(target: MessageEntity, lastVisibleEventId: String) {
        val lastPinnedDbEventId = beeperSdk.generateEventId(roomId = target.roomId, eventType = "m.receipt")
        val mutation = withTransactionLogged(roomDatabase, "ReadReceiptsRepository.updateReadReceiptFor") {
            updateReadReceiptForDatabaseOnly(
                target = target,
                lastVisibleEventId = lastVisibleEventId,
                lastPinnedDbEventId = lastPinnedDbEventId,
                sendToServer = false,
                triggerSync = false,
            )
        }
        publishReadReceiptChanges(listOfNotNull(mutation))
    }

    /**
     * Must run inside the caller's transaction. Returns null when the target does not move the
     * receipt forward and triggerSync is false. Returns a mutation with readReceiptChanged false
     * when only the fully read marker moves. Otherwise it inserts the new receipt and returns a
     * mutation with readReceiptChanged true.
     */
    private suspend fun updateReadReceiptForDatabaseOnly(
        target: MessageEntity,
        lastVisibleEventId: String,
        lastPinnedDbEventId: String,
        sendToServer: Boolean,
        triggerSync: Boolean,
    ): ReadReceiptMutation? {
        // The new receipt is stamped with the current wall-clock time, not the message timestamp.
        val query = System.currentTimeMillis()
        // lastVisibleEventId is the user id here. The existing receipt's message is loaded so the
        // two positions can be compared.
        val buildMessage = roomDatabase.readReceiptDao().findByChatIdAndUserId(target.roomId, lastVisibleEventId)
        val find = buildMessage?.let { roomDatabase.messageDao().findMessage(it.relatesToId) }
        // The target must come after the message of the existing receipt
        if (find != null && target.getSortKey().compareTo(find.getSortKey()) <= 0) {
            // An equal sort key also counts as not coming after, so re-reading the receipt's own
            // message writes no receipt. With triggerSync the fully read marker is still set, as
            // PENDING and explicit.
            return if (triggerSync) {
                a_2.a.m("ReadReceiptsRepository")
                a_2.a.a(
                    "Not updating read receipt to ${target.originalId} as does not come after existing receipt of ${find.originalId}, but still updating fully read marker per user request"
                )
                ReadReceiptMutation(
                    roomId = target.roomId,
                    fullyReadMarkerMutation = fullyReadMarkerRepository.putFullyReadMarker(
                        roomId = target.roomId,
                        eventId = target.originalId,
                        sendState = FullyReadMarkerSendState.PENDING,
                        messageEntity = target,
                        marksAsUnread = false,
                        echoSetExplicitly = true,
                        primaryPreviewId = null,
                    ),
                    readReceiptChanged = false,
                )
            } else {
                a_2.a.m("ReadReceiptsRepository")
                a_2.a.a(
                    "Not updating read receipt to ${target.originalId} as does not come after existing receipt of ${find.originalId}"
                )
                null
            }
        }

        // When a receipt exists, its chatId and userId are reused. Otherwise they come from the
        // target's room and lastVisibleEventId. Either way the receipt points at the target and
        // carries a PENDING local echo with lastPinnedDbEventId.
        val readReceipt = buildMessage?.let {
            ReadReceiptEntity(
                chatId = it.chatId,
                userId = it.userId,
                relatesToId = target.originalId,
                timestamp = query,
                order = target.order,
                echoInfo = LocalEchoInfo(echoId = lastPinnedDbEventId, state = LocalEchoState.PENDING),
            )
        } ?: ReadReceiptEntity(
            chatId = target.roomId,
            userId = lastVisibleEventId,
            relatesToId = target.originalId,
            timestamp = query,
            order = target.order,
            echoInfo = LocalEchoInfo(lastPinnedDbEventId, LocalEchoState.PENDING),
        )

        a_2.a.m("ReadReceiptsRepository")
        a_2.a.a("Updating read receipt: $readReceipt")
        roomDatabase.readReceiptDao().insert(readReceipt)

        // The fully read marker moves with the receipt and is marked as sent, awaiting the server
        // echo. It is flagged as set explicitly only when triggerSync is true.
        return ReadReceiptMutation(
            roomId = target.roomId,
            fullyReadMarkerMutation = fullyReadMarkerRepository.putFullyReadMarker(
                roomId = target.roomId,
                eventId = target.originalId,
                sendState = FullyReadMarkerSendState.SENT_PENDING_SERVER_ECHO,
                messageEntity = target,
                marksAsUnread = false,
                echoSetExplicitly = triggerSync,
                primaryPreviewId = null,
            ),
            readReceiptChanged = true,
        )
    }

    /**
     * An implicit receipt replaces the sender's stored receipt in that chat only when it comes
     * after it; an older or equal one is dropped.
     */
    private suspend fun persistImplicitReadReceiptTransaction(
        dao: ReadReceiptDao,
        message: MessageEntity,
        receipt: ReadReceiptEntity,
        traceName: String,
    ) {
        val existing = dao.findByChatIdAndUserId(receipt.chatId, receipt.userId)
        if (existing != null && !existing.isBefore(receipt)) return
        a_2.a.m(traceName)
        a_2.a.a("Persisting implicit read receipt for ${message.originalId}: $receipt")
        dao.insert(receipt)
    }

    /** Times the block over the distinct keys (rooms or events) that the selector takes from the targets. */
    private suspend fun updateReadReceiptTimingTrace(
        operation: String,
        targets: List<MessageEntity>,
        boundary: MessageEntity?,
        marksAsUnread: Boolean?,
        allowBackward: Boolean?,
        key: (MessageEntity) -> String,
        block: suspend () -> Unit,
    ) = traceReadReceiptTiming(operation, targets.map(key).distinct(), boundary, marksAsUnread, allowBackward, { "${targets.size} targets" }, block)

    /**
     * Runs after the database writes. Every touched room gets its preview refreshed, and every
     * fully read marker mutation is notified, including marker-only ones. Receipt notifications go
     * out only for rooms whose receipt row changed, and the send publish fires once if at least
     * one did.
     */
    private suspend fun publishReadReceiptChanges(mutations: List<ReadReceiptMutation>) {
        if (mutations.isEmpty()) return

        mutations.map { it.roomId }.distinct().forEach {
            chatPreviewRepository.updateChatPreview(it)
        }
        fullyReadMarkerRepository.notifyFullyReadMarkerChanges(mutations.map { it.fullyReadMarkerMutation })
        val changedChatIds = mutations
            .filter { it.readReceiptChanged }
            .map { it.roomId }
            .distinct()
        changedChatIds.forEach {
            ChangeDelegateRegistry.notifyChange(Receipt(it, true))
        }
        if (changedChatIds.isNotEmpty()) {
            readReceiptSendChanges.publish()
        }
    }
}
