/*
 * Exposes the app's chats, contacts and messages to other apps as cursors, and lets them add an
 * outgoing text message. Each query URI is resolved by the shared uriMatcher to a match code. Its
 * query parameters are then parsed and clamped, and the request goes to one chatQueryDao method
 * that returns the Cursor. The first query also starts two collectors on coroutineScope that call
 * notifyChange whenever incoming sync or backfill becomes idle; notifierMutex and
 * notifierInitialized in the companion object keep that setup to one run. insert writes a pending
 * local message row and then calls the same notifyChange, so observers of the messages URI requery
 * after both syncs and sends.
 */
package com.fenlavel.api

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.SyncState
import com.fenlavel.chat.booper.conversation.WorkerState
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.util.OnEachFlow
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageSource
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import com.fenlavel.messages.MessageRepository
import com.fenlavel.util.SearchQueryUtils
import io.sentry.android.core.performance.AppStartMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import qs.a_2
import java.util.Locale
import kotlin.LazyThreadSafetyMode

/**
 * Apart from the lazily resolved dependencies and coroutineScope, all shared state lives in the
 * companion object, so every call works only from its own URI.
 */
class MyContentProvider : ContentProvider(), KoinComponent {
    /**
     * Runs the notifier setup coroutine and both collectors it launches, on IO threads.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Each dependency is fetched from Koin on first use rather than in onCreate, so creating the
     * provider during app start resolves none of them; SYNCHRONIZED makes concurrent binder calls
     * resolve each one only once.
     */
    private val beeperSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BeeperSdk>() }
    private val roomDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BeeperRoomDatabase>() }
    private val conversationRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ConversationRepository>() }
    private val messageRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MessageRepository>() }
    private val matrixRoomRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RoomDao2>() }
    private val incomingMessageProcessor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<IncomingMessageProcessor>()
    }

    /**
     * Returning true reports a successful load to Android; the two AppStartMetrics calls bracket
     * the work done here.
     */
    override fun onCreate(): Boolean {
        AppStartMetrics.onContentProviderCreate(this)
        a_2.a.m("API")
        a_2.a.a("API created")
        AppStartMetrics.onContentProviderPostCreate(this)
        return true
    }

    /**
     * Returns the DAO cursor for the matched route. It returns null for unknown paths or when a
     * path-based room id cannot be read. Missing or non-integer numbers fall back to defaults, and
     * negative limits or offsets become 0. The unified messages route can throw
     * IllegalArgumentException when openAtUnread is combined with other parameters.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor? {
        // Unlocked fast check, so that once setup is done queries stop launching coroutines.
        // Before then several early queries may each launch one, and the locked recheck lets only
        // the first register collectors.
        if (!notifierInitialized) {
            coroutineScope.launch {
                // Checked again under the lock so the observers are registered only once
                notifierMutex.withLock {
                    if (!notifierInitialized) {
                        a_2.a.m("API")
                        a_2.a.a("Initialize content notifier")
                        // Each SyncState.Idle emitted by incomingMessageProcessor.syncState
                        // triggers a notification. launchIn starts the collection in
                        // coroutineScope without waiting, so the lock is released at once.
                        OnEachFlow({ state: SyncState ->
                            if (state is SyncState.Idle) {
                                notifyChange(this@MyContentProvider)
                            }
                        }, incomingMessageProcessor.syncState).launchIn(coroutineScope)
                        // Same pattern for backfillState, except that every state is passed to a_2
                        // first and only WorkerState.Idle notifies.
                        OnEachFlow({ state: WorkerState ->
                            a_2.a.m("API")
                            a_2.a.a("backfill: $state")
                            if (state == WorkerState.Idle) {
                                notifyChange(this@MyContentProvider)
                            }
                        }, incomingMessageProcessor.backfillState).launchIn(coroutineScope)
                        // Set only after both collectors are launched and while the lock is still
                        // held, so a coroutine waiting on the lock sees true and does not register
                        // a second pair.
                        notifierInitialized = true
                    }
                }
            }
        }

        return when (uriMatcher.match(uri)) {
            MATCH_CHATS -> {
                // Chats have no page cap by default. A missing or non-numeric limit gives
                // Int.MAX_VALUE, and limit=-5 becomes 0, which gives an empty page.
                val requestedLimit = uri.getQueryParameter("limit")?.toIntOrNull() ?: Int.MAX_VALUE
                val limit = if (requestedLimit < 0) 0 else requestedLimit
                val requestedOffset = uri.getQueryParameter("offset")?.toIntOrNull() ?: 0
                val offset = if (requestedOffset < 0) 0 else requestedOffset
                // An empty roomIds list is passed with filterRooms false rather than as a filter
                // on zero rooms.
                val roomIds = getQueryListParameter(uri, "roomIds")
                // These flags stay null when absent or non-numeric, and are passed on as given,
                // without clamping or conversion to booleans.
                val isLowPriority = uri.getQueryParameter("isLowPriority")?.toIntOrNull()
                val isArchived = uri.getQueryParameter("isArchived")?.toIntOrNull()
                val isUnread = uri.getQueryParameter("isUnread")?.toIntOrNull()
                val showInAllChats = uri.getQueryParameter("showInAllChats")?.toIntOrNull()
                val protocol = normalizeProtocol(uri.getQueryParameter("protocol"))
                a_2.a.let { logger ->
                    logger.m("API")
                    logger.a(
                        buildString {
                            append("Received query for chats")
                            append(" limit=")
                            append(limit)
                            append(" offset=")
                            append(offset)
                            append(" roomIds=")
                            append(roomIds)
                            append(" isLowPriority=")
                            append(isLowPriority)
                            append(" isArchived=")
                            append(isArchived)
                            append(" isUnread=")
                            append(isUnread)
                            append(" showInAllChats=")
                            append(showInAllChats)
                            append(" protocol=")
                            append(protocol)
                        },
                    )
                }
                roomDatabase.chatQueryDao().getChatPreviews(
                    limit = limit,
                    offset = offset,
                    filterRooms = roomIds.isNotEmpty(),
                    roomIds = roomIds,
                    lowPriority = isLowPriority,
                    archived = isArchived,
                    unread = isUnread,
                    hideFromInbox = showInAllChats,
                    protocol = protocol,
                )
            }

            // count/chats is a second route to the same count. It reads the chats filters but no
            // limit or offset, so every matching row is counted.
            MATCH_CHATS_COUNT, MATCH_CHAT_COMPAT -> {
                val roomIds = getQueryListParameter(uri, "roomIds")
                val isLowPriority = uri.getQueryParameter("isLowPriority")?.toIntOrNull()
                val isArchived = uri.getQueryParameter("isArchived")?.toIntOrNull()
                val isUnread = uri.getQueryParameter("isUnread")?.toIntOrNull()
                val showInAllChats = uri.getQueryParameter("showInAllChats")?.toIntOrNull()
                val protocol = normalizeProtocol(uri.getQueryParameter("protocol"))
                a_2.a.m("API")
                a_2.a.a(
                    "Received query for chats count roomIds=$roomIds isLowPriority=$isLowPriority " +
                        "isArchived=$isArchived isUnread=$isUnread showInAllChats=$showInAllChats protocol=$protocol",
                )
                roomDatabase.chatQueryDao().countChatPreviews(
                    filterRooms = roomIds.isNotEmpty(),
                    roomIds = roomIds,
                    lowPriority = isLowPriority,
                    archived = isArchived,
                    unread = isUnread,
                    hideFromInbox = showInAllChats,
                    protocol = protocol,
                )
            }

            MATCH_CONTACTS -> {
                val senderIds = getQueryListParameter(uri, "senderIds")
                val roomIds = getQueryListParameter(uri, "roomIds")
                // A blank or missing query makes both search arguments null. Otherwise the same
                // text is used twice: once through SearchQueryUtils.buildLikeQuery for searchName,
                // and once wrapped as a substring LIKE pattern for protocolCheck, so bob becomes
                // %bob%.
                val rawQuery = uri.getQueryParameter("query")?.takeIf { it.isNotBlank() }
                val ftsQuery = rawQuery?.let { SearchQueryUtils.buildLikeQuery(it, true, false, true) }
                val likeQuery = rawQuery?.let { "%$it%" }
                // Contacts default to 100 rows per page, unlike chats, and negative values clamp
                // to 0 in the same way.
                val limit = uri.getQueryParameter("limit")?.toIntOrNull() ?: 100
                val safeLimit = if (limit < 0) 0 else limit
                val offset = uri.getQueryParameter("offset")?.toIntOrNull() ?: 0
                val safeOffset = if (offset < 0) 0 else offset
                val protocol = normalizeProtocol(uri.getQueryParameter("protocol"))
                a_2.a.m("API")
                a_2.a.a(
                    "Received query for contacts senderIds=$senderIds roomIds=$roomIds " +
                        "hasQuery=${rawQuery != null} limit=$safeLimit offset=$safeOffset protocol=$protocol",
                )
                roomDatabase.chatQueryDao().searchSenders(
                    filterSenders = senderIds.isNotEmpty(),
                    senderIds = senderIds,
                    filterRooms = roomIds.isNotEmpty(),
                    roomIds = roomIds,
                    searchName = ftsQuery,
                    protocolCheck = likeQuery,
                    limit = safeLimit,
                    offset = safeOffset,
                    protocol = protocol,
                )
            }

            // Parses the same filters and search text as the contacts list, without limit or
            // offset.
            MATCH_CONTACTS_COUNT -> {
                val senderIds = getQueryListParameter(uri, "senderIds")
                val roomIds = getQueryListParameter(uri, "roomIds")
                val rawQuery = uri.getQueryParameter("query")?.takeIf { it.isNotBlank() }
                val ftsQuery = rawQuery?.let { SearchQueryUtils.buildLikeQuery(it, true, false, true) }
                val likeQuery = rawQuery?.let { "%$it%" }
                val protocol = normalizeProtocol(uri.getQueryParameter("protocol"))
                a_2.a.m("API")
                a_2.a.a(
                    "Received query for contacts count senderIds=$senderIds roomIds=$roomIds " +
                        "hasQuery=${rawQuery != null} protocol=$protocol",
                )
                roomDatabase.chatQueryDao().countSenders(
                    filterSenders = senderIds.isNotEmpty(),
                    senderIds = senderIds,
                    filterRooms = roomIds.isNotEmpty(),
                    roomIds = roomIds,
                    searchName = ftsQuery,
                    protocolCheck = likeQuery,
                    protocol = protocol,
                )
            }

            MATCH_UNIFIED_MESSAGES -> {
                val roomIds = getQueryListParameter(uri, "roomIds")
                val senderId = uri.getQueryParameter("senderId")
                val rawQuery = uri.getQueryParameter("query")?.takeIf { it.isNotBlank() }
                val ftsQuery = rawQuery?.let { SearchQueryUtils.buildLikeQuery(it, true, false, true) }
                // coerceAtLeast(0) gives the same clamping as the other branches, so
                // contextBefore=-3 becomes 0.
                val contextBefore = (uri.getQueryParameter("contextBefore")?.toIntOrNull() ?: 0).coerceAtLeast(0)
                val contextAfter = (uri.getQueryParameter("contextAfter")?.toIntOrNull() ?: 0).coerceAtLeast(0)
                val limit = (uri.getQueryParameter("limit")?.toIntOrNull() ?: 100).coerceAtLeast(0)
                val offset = (uri.getQueryParameter("offset")?.toIntOrNull() ?: 0).coerceAtLeast(0)
                // getBooleanQueryParameter treats any present value other than false or 0 as true,
                // and a missing one as false.
                val openAtUnread = uri.getBooleanQueryParameter("openAtUnread", false)
                // getMessagesWithOpenAtUnread takes only limit and one room, so these checks
                // reject parameters it would otherwise ignore. They run before the request is
                // passed to a_2, and the exception reaches the caller; for example, roomIds=a,b
                // fails with got: 2.
                if (openAtUnread) {
                    require(roomIds.size == 1) { "openAtUnread requires exactly one roomId, got: ${roomIds.size}" }
                    require(
                        senderId == null &&
                            rawQuery == null &&
                            contextBefore == 0 &&
                            contextAfter == 0,
                    ) { "openAtUnread cannot be combined with other filters (senderId, query, contextBefore, contextAfter)" }
                    require(offset == 0) { "openAtUnread cannot be combined with a non-zero offset" }
                }
                a_2.a.m("API")
                a_2.a.a(
                    "Received query for messages roomIds=$roomIds senderId=$senderId " +
                        "hasQuery=${rawQuery != null} contextBefore=$contextBefore contextAfter=$contextAfter " +
                        "limit=$limit offset=$offset openAtUnread=$openAtUnread",
                )
                // roomIds.first() cannot fail here because the first require above demands exactly
                // one element.
                if (openAtUnread) {
                    getMessagesWithOpenAtUnread(limit, roomIds.first())
                } else {
                    roomDatabase.chatQueryDao().searchMessagesWithContext(
                        filterRooms = roomIds.isNotEmpty(),
                        roomIds = roomIds,
                        senderId = senderId,
                        searchText = ftsQuery,
                        searchMode = SEARCH_MODE_WITH_LATEST,
                        beforeCount = contextBefore,
                        afterCount = contextAfter,
                        limit = limit,
                        offset = offset,
                    )
                }
            }

            // Counts what the unified message search matches; context, paging and openAtUnread are
            // not read.
            MATCH_UNIFIED_MESSAGES_COUNT -> {
                val roomIds = getQueryListParameter(uri, "roomIds")
                val senderId = uri.getQueryParameter("senderId")
                val rawQuery = uri.getQueryParameter("query")?.takeIf { it.isNotBlank() }
                val ftsQuery = rawQuery?.let { SearchQueryUtils.buildLikeQuery(it, true, false, true) }
                a_2.a.m("API")
                a_2.a.a(
                    "Received query for all messages count roomIds=$roomIds senderId=$senderId " +
                        "hasQuery=${rawQuery != null}",
                )
                roomDatabase.chatQueryDao().countSearchMessages(
                    filterRooms = roomIds.isNotEmpty(),
                    roomIds = roomIds,
                    senderId = senderId,
                    searchText = ftsQuery,
                )
            }

            // Legacy route messages/{roomId}: the room id comes from the last path segment, and if
            // none can be read, query returns null.
            MATCH_MESSAGES -> {
                val roomId = uri.lastPathSegment ?: return null
                val limit = uri.getQueryParameter("limit")?.toIntOrNull() ?: 100
                val safeLimit = if (limit < 0) 0 else limit
                val offset = uri.getQueryParameter("offset")?.toIntOrNull() ?: 0
                val safeOffset = if (offset < 0) 0 else offset
                val openAtUnread = uri.getBooleanQueryParameter("openAtUnread", false)
                a_2.a.let { logger ->
                    logger.m("API")
                    logger.a(
                        buildString {
                            append("Received query for legacy messages in ")
                            append(roomId)
                            append(" limit=")
                            append(safeLimit)
                            append(" offset=")
                            append(safeOffset)
                            append(" openAtUnread=")
                            append(openAtUnread)
                        },
                    )
                }
                // Unlike the unified route, openAtUnread is not checked against other parameters
                // here, so the offset is simply not used when it is set.
                if (openAtUnread) {
                    getMessagesWithOpenAtUnread(safeLimit, roomId)
                } else {
                    // The unified search limited to this one room, with no sender, text or context
                    // rows.
                    roomDatabase.chatQueryDao().searchMessagesWithContext(
                        filterRooms = true,
                        roomIds = listOf(roomId),
                        senderId = null,
                        searchText = null,
                        searchMode = SEARCH_MODE_WITH_LATEST,
                        beforeCount = 0,
                        afterCount = 0,
                        limit = safeLimit,
                        offset = safeOffset,
                    )
                }
            }

            // Registered as count/messages/{roomId}, so the room id is again the last segment.
            MATCH_MESSAGES_COUNT -> {
                val roomId = uri.lastPathSegment ?: return null
                a_2.a.m("API")
                a_2.a.a("Received query for legacy messages count in $roomId")
                roomDatabase.chatQueryDao().countSearchMessages(
                    filterRooms = true,
                    roomIds = listOf(roomId),
                    senderId = null,
                    searchText = null,
                )
            }

            else -> {
                a_2.a.m("API")
                a_2.a.a("Received unhandled query for ${uri.path}")

                null
            }
        }
    }

    override fun getType(uri: Uri): String? {
        TODO("Not yet implemented")
    }

    /**
     * Only the two messages routes accept inserts; any other URI returns null before the database
     * is touched. The message text is read from the URI's text parameter, and values is not read.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val match = uriMatcher.match(uri)
        if (match != MATCH_UNIFIED_MESSAGES && match != MATCH_MESSAGES) return null

        return try {
            // runBlocking holds the calling binder thread until the lookups, id generation and
            // database write finish, so the returned URI names a row that addMessage has already
            // stored.
            runBlocking {
                // messages/{roomId} takes the id from the path, while the unified route needs a
                // roomId query parameter. A missing id, text, room or sender id makes the whole
                // call return null with nothing written.
                val roomId = if (match == MATCH_MESSAGES) {
                    uri.lastPathSegment
                } else {
                    uri.getQueryParameter("roomId")
                } ?: return@runBlocking null

                a_2.a.m("API")
                a_2.a.a("Received send request for $roomId")
                val text = uri.getQueryParameter("text") ?: return@runBlocking null
                val room = matrixRoomRepository.getRoomEntity(roomId) ?: return@runBlocking null
                // The generated id becomes the message's originalId and its echoId, and is
                // returned as messageId in the result URI.
                val eventId = beeperSdk.generateEventId(roomId, "m.room.message")

                val senderId = conversationRepository.getSenderId(roomId) ?: return@runBlocking null

                val messageId = eventId
                val timestampMs = System.currentTimeMillis()

                // The new message sorts after everything in the room. If the latest message has
                // order 41, the new one gets 42; a room with no messages starts at 0.
                val messageEntity = with(messageRepository.messageDao) {
                    getLatestMessage(room.roomId)?.order?.inc() ?: 0L
                }.let { sortOrder ->
                    val protocol = room.protocol
                    // A LOCAL text row sent by this user, in PENDING echo state, that does not
                    // notify, does not count as unread and may appear in previews.
                    MessageEntity(
                        id = 0,
                        roomId = roomId,
                        originalId = messageId,
                        timelineId = "",
                        messageSource = MessageSource.LOCAL,
                        senderContactId = senderId,
                        timestamp = timestampMs,
                        isEdited = false,
                        lastEditionId = null,
                        isDeleted = false,
                        isEncrypted = false,
                        inReplyToId = null,
                        type = MessageContentType.TEXT,
                        order = sortOrder,
                        isSentByMe = true,
                        textContent = TextMessageContentEntity(
                            content = text,
                        ),
                        echoInfo = LocalEchoInfo(
                            echoId = eventId,
                            state = LocalEchoState.PENDING,
                        ),
                        sendStatus = null,
                        protocol = protocol,
                        shouldNotify = false,
                        shouldPreview = true,
                        countsAsUnread = false,
                        lastDeletionId = null,
                    )
                }

                // The notification follows the write, so observers that requery the messages URI
                // see the new row.
                messageRepository.addMessage(messageEntity)
                notifyChange(this@MyContentProvider)

                Uri.parse("content://com.fenlavel.api/messages?roomId=$roomId&messageId=$messageId")
            }
        } catch (e: Exception) {
            a_2.a.m("API")
            a_2.a.e(e, "Failed to insert message")
            null
        }
    }

    /**
     * Finds the room's last read message, takes its originalId as the anchor, and asks
     * loadMessagesAroundMessage for up to limit rows around it. With no read marker, no stored
     * message for it or an empty result, it returns the newest page at offset 0 instead.
     */
    private fun getMessagesWithOpenAtUnread(limit: Int, roomId: String): Cursor {
        // runBlocking bridges the suspending repository calls into this synchronous provider call.
        val anchor = runBlocking {
            val lastReadMessageId = conversationRepository.lastReadMessageId(roomId) ?: return@runBlocking null
            messageRepository.getMessage(roomId, lastReadMessageId)?.originalId
        }
        if (anchor != null) {
            val rawCursor = roomDatabase.chatQueryDao().loadMessagesAroundMessage(roomId, limit, anchor)
            // An empty cursor means the anchor was not found; it is closed before the fallback so
            // it is not left open.
            if (rawCursor.count > 0) return rawCursor
            a_2.a.m("API")
            a_2.a.k("openAtUnread: anchor $anchor not found; falling back to default paging")
            rawCursor.close()
        }
        return roomDatabase.chatQueryDao().searchMessagesWithContext(
            filterRooms = true,
            roomIds = listOf(roomId),
            senderId = null,
            searchText = null,
            searchMode = SEARCH_MODE_WITH_LATEST,
            beforeCount = 0,
            afterCount = 0,
            limit = limit,
            offset = 0,
        )
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        TODO("Not yet implemented")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        TODO("Not yet implemented")
    }

    /**
     * Splits a comma-separated parameter and trims each part. " a, ,b " gives [a, b], and a
     * missing parameter gives an empty list.
     */
    private fun getQueryListParameter(uri: Uri, name: String): List<String> {
        return uri.getQueryParameter(name)
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?: emptyList()
    }

    /**
     * Trims and lowercases with Locale.ROOT, so the result does not depend on the device locale.
     * Missing or blank input gives null. " Matrix" and "beeper" both map to the same single value,
     * and any other name comes back normalized, so " Custom " becomes "custom".
     */
    private fun normalizeProtocol(value: String?): String? {
        val normalized = value?.trim()?.lowercase(Locale.ROOT)
        if (normalized.isNullOrEmpty()) return null

        return when (normalized) {
            ChatDomainBridge, ChatMatrixDomain -> ""
            else -> normalized
        }
    }

    companion object {
        /**
         * Shared by every instance of the provider in the process. It is read without the lock in
         * query, and is only set, to true, while notifierMutex is held.
         */
        private var notifierInitialized = false
        /**
         * Serializes the setup coroutines that query launches, so their checks and registration do
         * not overlap.
         */
        val notifierMutex = Mutex()
        private const val ChatMatrixDomain = "matrix"
        private const val ChatDomainBridge = "beeper"

        // The room's latest message is listed even when hidden, as in the anchored page, so
        // offsets from either page index the same sequence.
        private const val SEARCH_MODE_WITH_LATEST = 1

        /**
         * Match codes returned by uriMatcher; query dispatches on their values, so each must stay
         * distinct.
         */
        private const val MATCH_CHATS = 1
        private const val MATCH_CHATS_COUNT = 2
        private const val MATCH_CONTACTS = 3
        private const val MATCH_CONTACTS_COUNT = 4
        private const val MATCH_UNIFIED_MESSAGES = 5
        private const val MATCH_UNIFIED_MESSAGES_COUNT = 6
        private const val MATCH_CHAT_COMPAT = 7
        private const val MATCH_MESSAGES = 8
        private const val MATCH_MESSAGES_COUNT = 9

        /**
         * Routes for the com.fenlavel.api authority. Any other path or authority gives NO_MATCH,
         * and query returns null for it.
         */
        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI("com.fenlavel.api", "chats", MATCH_CHATS)
            addURI("com.fenlavel.api", "chats/count", MATCH_CHATS_COUNT)
            addURI("com.fenlavel.api", "contacts", MATCH_CONTACTS)
            addURI("com.fenlavel.api", "contacts/count", MATCH_CONTACTS_COUNT)
            addURI("com.fenlavel.api", "messages", MATCH_UNIFIED_MESSAGES)
            addURI("com.fenlavel.api", "messages/count", MATCH_UNIFIED_MESSAGES_COUNT)
            addURI("com.fenlavel.api", "count/chats", MATCH_CHAT_COMPAT)
            // Added after messages/count. UriMatcher tries the children of a path level in the
            // order they were added, so messages/count reaches the count branch instead of being
            // read as a room named count.
            addURI("com.fenlavel.api", "messages/*", MATCH_MESSAGES)
            addURI("com.fenlavel.api", "count/messages/*", MATCH_MESSAGES_COUNT)
        }

        /**
         * Always notifies the single messages URI, whatever changed, and passes no observer so
         * none is skipped. If the provider has no context, nothing is sent.
         */
        fun notifyChange(provider: MyContentProvider) {
            val messagesUri = Uri.parse("content://com.fenlavel.api/messages")
            a_2.a.m("API")
            a_2.a.a("Notifying ${messagesUri.path}")
            provider.context?.contentResolver?.notifyChange(messagesUri, null)
        }
    }
}
