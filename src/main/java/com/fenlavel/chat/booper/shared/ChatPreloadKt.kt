/*
 * Builds ChatPreloadMeta values for opening a conversation from stored room entities, chat preview
 * rows or inbox previews. On the room path, the two entry functions first drop space rooms through
 * filterMessageRooms. They then try the remaining rooms through preloadChatFromRoom, which rejects
 * spaces again and wraps toConversationMetaFromRoom so that any thrown error becomes null. Each
 * builder copies its isMessageRoute argument into isArchived, and the roomId entry fills that
 * argument from the stealth mode preference. Most log lines go out under the "MergedRoomPath" tag,
 * set just before each call.
 */
package com.fenlavel.chat.booper.shared

import app.bridge.protocols.protocolIds
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.bridge.ProtocolRegistry
import com.fenlavel.conversation.model.resolveAvatar
import com.fenlavel.conversation.model.updatesRoomId
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.conversation.ui.ChatPreloadMeta
import com.fenlavel.conversation.ui.ConversationItem
import com.fenlavel.conversation.ui.MediaTypeRegistry
import com.fenlavel.conversation.ui.MediaTypeRegistry.toRoomInfo
import com.fenlavel.conversation.ui.ProtocolInfo
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import app.inbox.InboxPreview
import kotlinx.coroutines.flow.first
import logging.Logger

/**
 * Resolves meta for a list of rooms already loaded for one chat; returns null when no room
 * survives filtering or no room yields meta.
 */
internal fun resolveAsyncPreload(
    cache: RoomCache,
    chatId: String,
    rooms: List<BeeperRoomEntity>,
    isMessageRoute: Boolean,
): ChatPreloadMeta? {
    // Example: A of type "m.space", B and C of other types gives candidates [B, C] and
    // messageRoomIds [B, C].
    val candidateRooms = filterMessageRooms(chatId, "async preload", rooms)
    val messageRoomIds = candidateRooms.map { it.roomId }
    // Rooms are tried in list order and the first non-null result wins; every attempt gets the
    // full id list, so roomIds spans all message rooms while sendingRoomId is the chosen one.
    val preloadMeta = candidateRooms
        .firstNotNullOfOrNull { room ->
            room.preloadChatFromRoom(
                roomCache = cache,
                chatId = chatId,
                roomIds = messageRoomIds,
                isMessageRoute = isMessageRoute,
                source = "async preload",
            )
        }
    // Logs only on success; an empty candidate list is already logged by filterMessageRooms, and a
    // thrown error by preloadChatFromRoom.
    preloadMeta?.let { meta ->
        Logger.tag("MergedRoomPath")
        Logger.debug(
            "async preload resolved chatId=$chatId messageRooms=[${messageRoomIds.joinToString()}] " +
                "selectedSendingRoomId=${meta.sendingRoomId}"
        )
    }
    return preloadMeta
}

/**
 * Suspends to load the room and read the preference; returns null if the room is not found or has
 * no related chat id.
 */
internal suspend fun fetchChatPreloadMetaFromRoomId(
    roomDao: RoomDao2,
    cache: RoomCache,
    store: BooperDataStore,
    roomId: String,
    byRoomType: Boolean,
): ChatPreloadMeta? {
    val roomEntity = roomDao.getRoomEntity(roomId) ?: return null
    // Only the first emitted preference value is read; null or false both count as off, and the
    // result is passed on as isMessageRoute, so it ends up as isArchived.
    val stealthMode = store.observe(AppPrefs.stealthMode, PreferenceScope.GlobalScope).first() == true

    // The room's related chat id is the chat key; a room without one yields null.
    return roomEntity.relatedChatId?.let { countKey ->
        val roomEntitites = if (!byRoomType) listOf(roomEntity) else roomDao.getRoomCountByType(countKey)
        // With byRoomType false only the requested room is checked, so a requested space room
        // leaves the list empty and the result null; with true, every room getRoomCountByType
        // returns for the chat key is a candidate.
        val messageRoomEntities = filterMessageRooms(countKey.toString(), "roomId preload", roomEntitites)
        // Example: requested C among [A space, B, C] gives candidates [B, C], sending room C and
        // roomIds [B, C]; had C been the space, B would be picked.
        val messageRoomIds = messageRoomEntities.map { it.roomId }
        // Prefer the requested room, otherwise fall back to the first message room of the chat
        (messageRoomEntities.find { it.roomId == roomId } ?: messageRoomEntities.firstOrNull())?.let { entity ->
            entity.preloadChatFromRoom(
                roomCache = cache,
                chatId = countKey.toString(),
                roomIds = messageRoomIds,
                isMessageRoute = stealthMode,
                source = "roomId preload",
            )
        }
    }
}

/**
 * Keeps input order and drops only type "m.space", logging the raw input first; an empty result is
 * logged as an error but still returned.
 */
private fun filterMessageRooms(
    chatId: String,
    source: String,
    rawRooms: List<BeeperRoomEntity>,
): List<BeeperRoomEntity> {
    Logger.tag("MergedRoomPath")
    Logger.debug(
        "$source resolving chatId=$chatId rawRooms=[${rawRooms.joinToString { "${it.roomId}:${it.type}" }}]"
    )

    val messageRooms = rawRooms.filter { room ->
        if (room.type == "m.space") {
            Logger.tag("MergedRoomPath")
            Logger.error("space room rejected during preload chatId=$chatId spaceRoomId=${room.roomId}")
            false
        } else {
            true
        }
    }

    if (messageRooms.isEmpty()) {
        Logger.tag("MergedRoomPath")
        Logger.error(
            "INVARIANT no message rooms resolved chatId=$chatId rawRooms=[${rawRooms.joinToString { "${it.roomId}:${it.type}" }}]"
        )
    }

    return messageRooms
}

/**
 * Display fields all come from the single sending room, while possibleRooms holds the cache lookup
 * for every id in roomIds.
 */
private fun toConversationMetaFromRoom(
    roomEntity: BeeperRoomEntity,
    cache: RoomCache,
    chatId: String,
    roomIds: List<String>,
    isMessageRoute: Boolean,
): ChatPreloadMeta {
    val beeperRooms = cache.findAll(roomIds)

    // unreadOverride is true when the room was replaced by another or any chat room id is in
    // updatesRoomId, otherwise null rather than false; pinned is always true, muted false and
    // messageRoute null on this path.
    return ChatPreloadMeta(
        chatId = chatId,
        sendingRoomId = roomEntity.roomId,
        roomIds = roomIds,
        nickname = roomEntity.otherDMSenderId,
        bridgeBotIds = listOfNotNull(roomEntity.bridgebot),
        title = roomEntity.title,
        avatarType = resolveAvatar(
            url = roomEntity.avatarUrl,
            heroes = roomEntity.heroes?.map { Hero(it) },
        ),
        isGroup = roomEntity.isGroupChat ?: false,
        description = roomEntity.senderId,
        protocolInfo = roomEntity.toRoomInfo(),
        unreadOverride = if (roomEntity.replacedByRoomId != null || roomIds.any {
                it in updatesRoomId
            }
        ) true else null,
        isMuted = false,
        isPinned = true,
        isArchived = isMessageRoute,
        messageRoute = null,
        possibleRooms = beeperRooms,
    )
}

/**
 * Meta for a single room from a chat preview row: its room id is both the sending room and the
 * only roomIds entry, and the nickname comes from the cached room when one is found.
 */
private fun toConversationMetaFromSummary(
    previewEntity: ChatPreviewEntity,
    cache: RoomCache,
    isMessageRoute: Boolean,
): ChatPreloadMeta {
    val roomEntity = previewEntity.roomId
    val bridgeBotId = previewEntity.bridgebot
    // Throws if roomId is null; the exception is not caught here.
    val beeperRooms = cache.findAll(listOf(roomEntity!!))

    return ChatPreloadMeta(
        chatId = previewEntity.chatId.toString(),
        sendingRoomId = roomEntity,
        roomIds = listOf(roomEntity),
        nickname = beeperRooms.firstOrNull()?.otherDMSenderId,
        bridgeBotIds = listOfNotNull(bridgeBotId),
        title = previewEntity.title,
        avatarType = resolveAvatar(
            url = previewEntity.avatarUrl,
            heroes = previewEntity.heroes,
        ),
        isGroup = !previewEntity.oneToOne,
        description = null,
        protocolInfo = MediaTypeRegistry.createRoomInfo(
            beeperRoomId = roomEntity,
            protocol = previewEntity.protocol,
            bridgeBot = bridgeBotId,
            domain = previewEntity.bridgeStateSender,
        ),
        unreadOverride = previewEntity.isReadOnly,
        isMuted = false,
        isPinned = false,
        isArchived = isMessageRoute,
        possibleRooms = beeperRooms,
        messageRoute = when {
            // Zero unread wins before the starting point is checked; example: unreadCount 3 with a
            // starting point gives an UnreadMarker at its message and offset, and without one
            // messageRoute is null.
            previewEntity.unreadCount == 0 -> ConversationItem.EndOfChat
            previewEntity.unreadStartingPoint != null -> ConversationItem.UnreadMarker(
                messageId = previewEntity.unreadStartingPoint.messageId,
                offset = previewEntity.unreadStartingPoint.messageOffset,
            )

            else -> null
        },
    )
}

/**
 * Same shape as the summary builder, but the inbox preview's chatId serves as the room id, and
 * isMuted is true whenever bridgeAccounts holds at least one entry, false for null or empty.
 */
private fun toConversationMetaFromBridgeRoom(
    inboxPreview: InboxPreview,
    cache: RoomCache,
    bridgeAccounts: List<BridgeAccountState>?,
    isMessageRoute: Boolean,
): ChatPreloadMeta {
    val roomEntity = inboxPreview.chatId
    val bridgeBotId = inboxPreview.bridgeBot
    // The !! throws when chatId is null, and nothing in this function catches it.
    val beeperRooms = cache.findAll(listOf(roomEntity!!))

    // The bridge protocol is looked up from the first protocol id of chatFeature, and that id may
    // be null when passed to fromId.
    return ChatPreloadMeta(
        chatId = inboxPreview.id.toString(),
        sendingRoomId = roomEntity,
        roomIds = listOf(roomEntity),
        nickname = beeperRooms.firstOrNull()?.otherDMSenderId,
        bridgeBotIds = listOfNotNull(bridgeBotId),
        title = inboxPreview.title,
        avatarType = inboxPreview.avatar,
        isGroup = inboxPreview.isGroup,
        description = null,
        protocolInfo = ProtocolInfo(
            roomId = roomEntity,
            persistedChatNetwork = inboxPreview.chatFeature,
            persistedBridgeProtocol = inboxPreview.chatFeature.protocolIds().firstOrNull().let(ProtocolRegistry::fromId),
            bridgebot = bridgeBotId,
            bridgeStateSender = inboxPreview.bridgeStateSender,
        ),
        unreadOverride = inboxPreview.isHidden,
        isMuted = !bridgeAccounts.isNullOrEmpty(),
        isPinned = false,
        isArchived = isMessageRoute,
        possibleRooms = beeperRooms,
        messageRoute = when {
            // Same order as the summary path: zero unread gives EndOfChat even if an unread span
            // is present.
            inboxPreview.unreadCount == 0 -> ConversationItem.EndOfChat
            inboxPreview.unreadSpan != null -> {
                ConversationItem.UnreadMarker(
                    messageId = inboxPreview.unreadSpan.messageId,
                    offset = inboxPreview.unreadSpan.messageOffset,
                )
            }

            else -> null
        },
    )
}

/**
 * Extension for a single room; the defaults take the chat id from relatedChatId and use a
 * one-element list of this room's id.
 */
fun BeeperRoomEntity.preloadChatFromRoom(
    roomCache: RoomCache,
    chatId: String = relatedChatId.toString(),
    roomIds: List<String> = listOf(roomId),
    isMessageRoute: Boolean,
    source: String = "room entity",
): ChatPreloadMeta? {
    // Returns null for a space room and also when building the meta throws; any Throwable is
    // caught, so callers can tell the two apart only from the log.
    return try {
        // Space rooms must never become a conversation
        if (type == "m.space") {
            Logger.tag("MergedRoomPath")
            Logger.error(
                "INVARIANT space room would enter conversation meta chatId=$chatId roomId=$roomId source=$source"
            )
            return null
        }
        toConversationMetaFromRoom(
            roomEntity = this,
            cache = roomCache,
            chatId = chatId,
            roomIds = roomIds,
            isMessageRoute = isMessageRoute,
        )
    } catch (e: Throwable) {
        // Only the exception's text is logged, not its stack trace, and no tag is set just before
        // this call.
        Logger.error("Failed to preload chat from room: $e")
        null
    }
}
