/*
 * Answers a gRPC wear service from the app's own content provider at authority com.fenlavel.api,
 * from DAOs and from repositories. Chat and message lists are read through content-resolver
 * cursors on Dispatchers.IO and mapped row by row into protobuf builders. Counts come from
 * separate count URIs that are queried first. Images come back as 450 KiB chunks of a downloaded
 * attachment, as the UTF-8 text of an emoji, or as a JPEG-compressed avatar bitmap. The injected
 * roomCallback receives a room ID when a message page reaches or passes the known total, and on
 * explicit paginate calls.
 */
package com.fenlavel.wear

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.database.getIntOrNull
import androidx.core.net.toUri
import coil3.SingletonImageLoader
import com.fenlavel.android.GrpcProto.AnalyticConfigRequest
import com.fenlavel.android.GrpcProto.AnalyticConfigResponse
import com.fenlavel.android.GrpcProto.Chat
import com.fenlavel.android.GrpcProto.Chats
import com.fenlavel.android.GrpcProto.EndOfRoomRequest
import com.fenlavel.android.GrpcProto.EndOfRoomResponse
import com.fenlavel.android.GrpcProto.GetChatsRequest
import com.fenlavel.android.GrpcProto.GetImageRequest
import com.fenlavel.android.GrpcProto.GetImageResponse
import com.fenlavel.android.GrpcProto.GetMessagesRequest
import com.fenlavel.android.GrpcProto.Media
import com.fenlavel.android.GrpcProto.Message
import com.fenlavel.android.GrpcProto.MessageType
import com.fenlavel.android.GrpcProto.Messages
import com.fenlavel.android.GrpcProto.Reaction
import com.fenlavel.android.GrpcProto.SendMessageRequest
import com.fenlavel.android.GrpcProto.SendMessageResponse
import com.fenlavel.android.GrpcProto.SendReadReceiptRequest
import com.fenlavel.android.GrpcProto.SendReadReceiptResponse
import com.fenlavel.android.WearServiceGrpcKt.WearServiceCoroutineImplBase
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.conversation.model.resolveAvatar
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datetime.LocaleFormatters
import com.fenlavel.extensions.getIntOrNull
import com.fenlavel.extensions.getStringOrNull
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.messages.ReadReceiptsRepository
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.google.protobuf.ByteString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.Logger2
import app.session2.SessionDao
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Every collaborator is injected through the constructor and kept in a private val. The class has
 * no mutable fields of its own, so no call depends on an earlier one having run.
 */
class WearService(
    private val appContext: Context,
    private val timeFormatter: LocaleFormatters,
    private val attachmentRepository: AttachmentRepository,
    private val roomDao: RoomDao2,
    private val senderDao: SenderDao,
    private val messageDao: MessageDao4,
    private val roomCallback: suspend (String) -> Unit,
    private val readReceiptsRepository: ReadReceiptsRepository,
    private val booperDataStore: BooperDataStore,
    private val sessionDao: SessionDao,
    private val userManager: UserManager,
) : WearServiceCoroutineImplBase() {
    override suspend fun sendMessage(request: SendMessageRequest): SendMessageResponse {
        Logger2.tag("WearService").d("sendMessage: roomId=${request.roomId}")

        appContext.contentResolver.insert(
            Uri.Builder()
                .scheme("content")
                .authority("com.fenlavel.api")
                .path("/messages/${request.roomId}")
                .appendQueryParameter("text", request.text)
                .build(),
            ContentValues()
        )

        return SendMessageResponse.newBuilder().build()
    }

    override suspend fun sendReadReceipt(request: SendReadReceiptRequest): SendReadReceiptResponse {
        Logger2.tag("WearService").d("sendReadReceipt: $request")
        val roomFlow = roomDao.observeRoomById(request.roomId)
        // first() suspends until the observed room flow emits and then takes only that current
        // value, so the call does not keep observing.
        val roomEntity = roomFlow.first()
        val messageEntity = messageDao.findByOriginalId(request.originalId)
        // A receipt is sent only when both the room and the message exist. If either lookup
        // returns null, the response carries success=false and the repository is not touched.
        if (roomEntity == null || messageEntity == null) {
            Logger2.tag("WearService").w("Failed to send receipt for request=$request senderId=$roomEntity message=$messageEntity")
            return SendReadReceiptResponse.newBuilder()
                .apply { setSuccess(false) }
                .build()
        } else {
            Logger2.tag("WearService").d("sendReadReceipt($request)")
            // lastVisibleEventId is the target message's own originalId, so the receipt covers
            // exactly the message the watch named.
            readReceiptsRepository.updateReadReceiptFor(
                target = messageEntity,
                lastVisibleEventId = messageEntity.originalId,
            )
            return SendReadReceiptResponse.newBuilder()
                .apply { setSuccess(true) }
                .build()
        }
    }

    override suspend fun getAnalyticsConfig(request: AnalyticConfigRequest): AnalyticConfigResponse {
        Logger2.tag("WearService").d("getAnalyticsConfig: $request")
        val session = sessionDao.getDefaultSession()
        val signedIn = booperDataStore.isOnboardingFinished()
        // Analytics are enabled only when onboarding is finished and a default session exists. In
        // every other case, the response carries enabled=false and no IDs.
        return if (signedIn && session != null) {
            AnalyticConfigResponse.newBuilder().apply {
                setEnabled(true)
                setAnalyticsIds(session.analyticsId)
                setUserId(session.userId)
                setEmail(session.email)
            }.build()
        } else {
            AnalyticConfigResponse.newBuilder()
                .apply { setEnabled(false) }
                .build()
        }
    }

    override suspend fun getChats(request: GetChatsRequest): Chats {
        Logger2.tag("WearService").d("getChats: $request")
        // Reads a single integer from column 0 of the first row. It returns -1 when the provider
        // gives no cursor or the cursor has no rows. Its filters (isLowPriority=0,
        // showInAllChats=1) are the same as the list query's, so the total and the list describe
        // the same set of chats.
        fun queryCount(): Int {
            val countCursor = appContext.contentResolver.query(
                "content://com.fenlavel.api/count/chats?isLowPriority=0&showInAllChats=1".toUri(),
                null,
                null,
                null,
                null
            ) ?: return -1

            return countCursor.use {
                if (countCursor.moveToFirst()) {
                    countCursor.getInt(0)
                } else {
                    -1
                }
            }
        }

        // A limit of zero or less means no limit. For example, limit=0 sends limit=2147483647 to
        // the provider.
        val limit = if (request.limit > 0) {
            request.limit
        } else {
            Int.MAX_VALUE
        }

        // The count query runs only when the client asks for it; otherwise totalItems is -1.
        val count: Int = if (request.includeCount) {
            queryCount()
        } else {
            -1
        }

        return Chats.newBuilder().apply {
            setTotalItems(count)

            addAllChats(
                withContext(Dispatchers.IO) {
                    // request.position becomes the provider's offset, so paging is driven entirely
                    // by the watch's position and limit.
                    val chatsUri = Uri.Builder()
                        .scheme("content")
                        .authority("com.fenlavel.api")
                        .path("chats")
                        .appendQueryParameter("limit", "$limit")
                        .appendQueryParameter("offset", "${request.position}")
                        .appendQueryParameter("isLowPriority", "0")
                        .appendQueryParameter("showInAllChats", "1")
                        .build()

                    // Computed once per call from appContext and reused when formatting every
                    // row's timestamp.
                    val locale = db_2.x(appContext)
                    // A null cursor yields an empty chat list, while totalItems can still hold a
                    // positive count from the earlier query.
                    val cur = appContext.contentResolver.query(chatsUri, null, null, null, null)
                        ?: return@withContext emptyList()

                    cur.use { cursor ->
                        val items = mutableListOf<Chat>()

                        // Column indexes are resolved once before the loop instead of per row.
                        val isRoomIdIndex = cursor.getColumnIndex("roomId")
                        val isTitleIndex = cursor.getColumnIndex("title")
                        val isPreviewIndex = cursor.getColumnIndex("messagePreview")
                        val isTimestampIndex = cursor.getColumnIndex("timestamp")
                        val isUnreadIndex = cursor.getColumnIndex("unreadCount")
                        val isMutedIndex = cursor.getColumnIndex("isMuted")
                        val oneToOneIndex = cursor.getColumnIndex("oneToOne")

                        while (cursor.moveToNext()) {
                            items.add(Chat.newBuilder().apply {
                                setName(cursor.getString(isTitleIndex))
                                setRoomId(cursor.getString(isRoomIdIndex))
                                setPreview(cursor.getString(isPreviewIndex))
                                setUnread(cursor.getInt(isUnreadIndex))
                                // A chat is muted only when the column holds exactly 1.
                                setMuted(cursor.getInt(isMutedIndex) == 1)

                                // A null timestamp becomes an empty string. Otherwise the epoch
                                // milliseconds are converted to a LocalDateTime in the device's
                                // default zone and passed to cb_2.h with the formatter, context
                                // and locale.
                                val timeStamp = if (cursor.isNull(isTimestampIndex)) null else cursor.getLong(isTimestampIndex)
                                setTimestamp(timeStamp?.let {
                                    cb_2.h(
                                        timeFormatter,
                                        LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()),
                                        appContext,
                                        locale,
                                        true
                                    )
                                } ?: "")

                                // oneToOne equal to 0 marks a group; any other value marks a
                                // one-to-one chat.
                                setIsGroup(cursor.getInt(oneToOneIndex) == 0)
                            }.build())
                        }
                        items
                    }
                }
            )
        }.build()
    }

    override suspend fun getImage(request: GetImageRequest): GetImageResponse {
        Logger2.tag("WearService").d("getImage: $request")

        // Any exception thrown in any branch below is logged, and the default, empty response is
        // returned, so the watch never sees an error status from this call.
        return try {
            val uri = request.uri.toUri()
            when (uri.scheme) {
                "mxc" -> {
                    // For mxc URIs, the call waits for the attachment download with the
                    // ATTEMPT_RENDER reason. A null result or a missing local URI raises an error
                    // that the outer catch turns into the default response.
                    val downloaded = attachmentRepository.awaitDownloadedOrNull(
                        uri = request.uri,
                        launchReason = AttachmentDownloadLaunchReason.ATTEMPT_RENDER
                    )

                    val imageUri = downloaded?.localUri?.toUri()
                        ?: error("Failed to download $request")
                    // The whole file is read into memory on every call, even though only one chunk
                    // is returned. A null input stream yields the default response.
                    appContext.contentResolver.openInputStream(imageUri)?.use {
                        val bytes = it.readBytes()
                        // The image is sent in chunks of 450 KiB; only the requested chunk is returned.
                        val chunkSize = 450 * 1024
                        // For example, a 1,000,000-byte image with chunkIndex 2 starts at 921,600
                        // and ends at min(1,382,400, 1,000,000), returning 78,400 bytes. An index
                        // past the end makes copyOfRange throw, which ends in the default
                        // response.
                        val fromIndex = request.chunkIndex * chunkSize
                        GetImageResponse.newBuilder().apply {
                            setImage(ByteString.copyFrom(
                                bytes.copyOfRange(fromIndex, minOf(fromIndex + chunkSize, bytes.size))
                            ))
                            // Ceiling division. For 1,000,000 bytes, (1,000,000 + 460,799) /
                            // 460,800 = 3 chunks, and an empty file gives 0.
                            setTotalChunks((bytes.size + chunkSize - 1) / chunkSize)
                        }.build()
                    } ?: GetImageResponse.getDefaultInstance()
                }

                "emoji" -> {
                    // For emoji URIs, the authority text itself is sent as UTF-8 bytes in the
                    // image field; no image is rendered.
                    val emoji = uri.authority
                    GetImageResponse.newBuilder().apply {
                        setImage(ByteString.copyFromUtf8(emoji))
                    }.build()
                }

                "avatar" -> {
                    val bitmap = when (uri.authority) {
                        "chat" -> {
                            val roomId = uri.pathSegments.first()
                            val roomEntity = roomDao.getRoomEntity(roomId) ?: throw IllegalArgumentException()
                            // The room's avatar URL and its heroes, each wrapped in Hero, are
                            // resolved together into one avatar that is rendered as a bitmap.
                            resolveAvatar(
                                url = roomEntity.avatarUrl,
                                heroes = roomEntity.heroes?.map { Hero(it) }
                            ).asCachedBitmap(appContext, attachmentRepository, SingletonImageLoader.get(appContext))
                        }

                        "sender" -> {
                            // The number of path segments, and whether the first segment equals
                            // userManager.getUserIdentifier(), choose which senderDao call
                            // supplies the entity. A null result throws and ends in the default
                            // response.
                            val senderEntity = uri.pathSegments.let {
                                if (it.size > 1) {
                                    senderDao.deleteSpaceChild(
                                        spaceId = it[0],
                                        childId = it[1]
                                    )
                                } else if (it[0] == userManager.getUserIdentifier()) {
                                    senderDao.deleteSpaceChild(
                                        spaceId = it[0],
                                        childId = "account"
                                    )
                                } else {
                                    senderDao.getSenderById(it[0])
                                }
                            } ?: throw IllegalArgumentException()

                            AvatarTypes.fromNameAndUrl(
                                displayName = senderEntity.displayName,
                                url = senderEntity.avatarPath,
                            ).asCachedBitmap(appContext, attachmentRepository, SingletonImageLoader.get(appContext))
                        }

                        else -> {
                            // An avatar authority other than chat or sender is rejected by
                            // throwing, which the outer catch turns into the default response.
                            throw IllegalArgumentException()
                        }
                    }

                    // Compressed as JPEG at quality 80. The bitmap is recycled only after its
                    // bytes have been copied into the ByteString, so nothing may use the bitmap
                    // after this block.
                    ByteArrayOutputStream().use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                        GetImageResponse.newBuilder()
                            .apply {
                                setImage(ByteString.copyFrom(
                                    outputStream.toByteArray()
                                ))
                            }
                            .build()
                            .apply { bitmap.recycle() }
                    }
                }

                else -> {
                    // Schemes other than mxc, emoji and avatar are logged and answered with an
                    // empty response.
                    Logger2.w("Unhandled $uri")
                    GetImageResponse.getDefaultInstance()
                }
            }
        } catch (e: Exception) {
            Logger2.e(e, "Failed to get image for $request")
            GetImageResponse.getDefaultInstance()
        }
    }

    override suspend fun getMessages(request: GetMessagesRequest): Messages {
        Logger2.tag("WearService").d("getMessages: $request")

        // Same count pattern as getChats: column 0 of the first row, or -1 when there is no cursor
        // or no row.
        val totalItems = run {
            val countCursor = appContext.contentResolver.query(
                "content://com.fenlavel.api/count/messages/${request.roomId}".toUri(),
                null,
                null,
                null,
                null
            ) ?: return@run -1

            countCursor.use {
                if (countCursor.moveToFirst()) {
                    countCursor.getInt(0)
                } else {
                    -1
                }
            }
        }

        // The default page size is 50 when the client sends zero or a negative limit.
        val limit = if (request.limit > 0) {
            request.limit
        } else {
            50
        }

        // Asks roomCallback for more history when this page reaches the known end. For example,
        // position 40 with limit 50 against 80 messages gives 90 >= 80. When the count failed
        // (-1), the check is always true.
        if ((request.position + limit) >= totalItems) {
            roomCallback(request.roomId)
        }

        // The block yields the offset the watch should use, the message ID to open at (if any) and
        // the mapped messages.
        val (offset, openAtMessage, messages) = withContext(Dispatchers.IO) {
            val messagesUri = Uri.Builder()
                .scheme("content")
                .authority("com.fenlavel.api")
                .path("messages/${request.roomId}")
                .appendQueryParameter("limit", "${limit}")
                .appendQueryParameter("offset", "${request.position}")
                .appendQueryParameter("openAtUnread", "${request.openAtUnread}")
                .build()

            // Any failure while querying or mapping yields the requested position, no open-at
            // message and an empty list.
            try {
                appContext.contentResolver.query(
                    messagesUri,
                    null,
                    null,
                    null,
                    null
                )?.use { cursor ->
                    Logger2.d("Query response: ${cursor.count} messages")

                    val items = mutableListOf<Message>()
                    val senderIdIndex = cursor.getColumnIndex("senderContactId")
                    val timestampIndex = cursor.getColumnIndex("timestamp")
                    val isFromMeIndex = cursor.getColumnIndex("isSentByMe")
                    val isDeletedIndex = cursor.getColumnIndex("isDeleted")
                    val typeIndex = cursor.getColumnIndex("type")
                    val textIndex = cursor.getColumnIndex("text_content")
                    val originalIdIndex = cursor.getColumnIndex("originalId")
                    val imagePathIndex = cursor.getColumnIndex("image_path")
                    val imageWidthIndex = cursor.getColumnIndex("image_width")
                    val imageHeightIndex = cursor.getColumnIndex("image_height")
                    val videoPathIndex = cursor.getColumnIndex("video_path")
                    val videoWidthIndex = cursor.getColumnIndex("video_width")
                    val videoHeightIndex = cursor.getColumnIndex("video_height")
                    val augmentedReactionsIndex = cursor.getColumnIndex("reactions")
                    val senderNameIndex = cursor.getColumnIndex("displayName")
                    val orderIndex = cursor.getColumnIndex("order")

                    while (cursor.moveToNext()) {
                        val type = cursor.getString(typeIndex)
                        val isDeleted = cursor.getInt(isDeletedIndex)
                        // Deletion takes precedence over type, so a deleted IMAGE row becomes
                        // DELETED. HIDDEN and REACTION rows map to HIDDEN, and any other type maps
                        // to UNSUPPORTED.
                        val messageType = when {
                            isDeleted == 1 -> MessageType.DELETED
                            type == "TEXT" -> MessageType.TEXT
                            type == "IMAGE" -> MessageType.IMAGE
                            type == "STICKER" -> MessageType.STICKER
                            type == "VIDEO" -> MessageType.VIDEO
                            listOf(
                                "HIDDEN",
                                "REACTION",
                            ).contains(type) -> MessageType.HIDDEN

                            else -> MessageType.UNSUPPORTED
                        }
                        // Text is dropped for UNSUPPORTED messages even when the column holds a
                        // value.
                        val text =
                            if (messageType == MessageType.UNSUPPORTED || cursor.isNull(textIndex)) null else cursor.getString(textIndex)

                        val timestamp = cursor.getLong(timestampIndex)
                        val isSentByMe = cursor.getInt(isFromMeIndex) == 1
                        val senderId = cursor.getString(senderIdIndex)
                        val originalId = cursor.getString(originalIdIndex)
                        val senderName = cursor.getString(senderNameIndex)

                        // Media is attached only to IMAGE, STICKER and VIDEO messages. Images and
                        // videos leave the width or height unset when the column is null.
                        val media = when (messageType) {
                            MessageType.IMAGE -> Media.newBuilder().apply {
                                setUri(cursor.getString(imagePathIndex))
                                cursor.getIntOrNull(imageWidthIndex)?.let { setWidth(it) }
                                cursor.getIntOrNull(imageHeightIndex)?.let { setHeight(it) }
                            }.build()

                            MessageType.STICKER -> Media.newBuilder().apply {
                                setUri(cursor.getString(imagePathIndex))
                                // Stickers without stored dimensions default to 512 by 512, so the
                                // watch always has a size to lay them out.
                                cursor.getIntOrNull(imageWidthIndex)?.let { setWidth(it) } ?: run { setWidth(512) }
                                cursor.getIntOrNull(imageHeightIndex)?.let { setHeight(it) } ?: run { setHeight(512) }
                            }.build()

                            MessageType.VIDEO -> Media.newBuilder().apply {
                                setUri(cursor.getString(videoPathIndex))
                                cursor.getIntOrNull(videoWidthIndex)?.let { setWidth(it) }
                                cursor.getIntOrNull(videoHeightIndex)?.let { setHeight(it) }
                            }.build()

                            else -> null
                        }

                        // Reactions come as comma-separated "reaction|senderId|isFromMe|timestamp" entries.
                        val reactions = cursor.getString(augmentedReactionsIndex)
                            ?.let { augmentedReactions ->
                                augmentedReactions.split(",")
                                    .map { x -> x.split("|") }
                                    .groupBy { it[0] }
                                    .map { (reaction, vals) ->
                                        Reaction.newBuilder().apply {
                                            // Entries are grouped by their first field. For
                                            // "like|a|0|200,like|b|1|100", one "like" reaction is
                                            // built. It is marked as mine because b's entry has
                                            // "1" in the third field.
                                            setReaction2(reaction)
                                            setIsFromMe4(vals.any { it[2] == "1" })
                                            // My entry sorts first and the rest follow in
                                            // ascending timestamp order, so the example above
                                            // lists sender IDs [b, a].
                                            addAllSenderIds2(vals.sortedWith { a, b ->
                                                when {
                                                    a[2] == "1" -> -1
                                                    b[2] == "1" -> 1
                                                    a[3].toLong() < b[3].toLong() -> -1
                                                    else -> 1
                                                }
                                            }.mapTo(ArrayList()) { it[1] })
                                        }.build()
                                    }
                            } ?: emptyList()

                        items.add(Message.newBuilder().apply {
                            setOriginalId(originalId)
                            setIsFromMe(isSentByMe)
                            setType(messageType)
                            addAllReactions(reactions)
                            setOrder(cursor.getLong(orderIndex))
                            setTimestamp(timestamp)
                            media?.let { setMedia(it) }
                            text?.let { setText(it) }

                            // The sender ID and display name are sent only for other people's
                            // messages; my own messages carry neither.
                            if (!isSentByMe) {
                                senderId?.let { setSender(it) }
                                senderName?.let { setSenderName(it) }
                            }
                        }.build())
                    }

                    // With openAtUnread, the provider's first row carries paging_offset and
                    // last_read. A null paging_offset falls back to the requested position.
                    val offset = if (request.openAtUnread) {
                        cursor.moveToFirst()
                        Triple(
                            cursor.getIntOrNull("paging_offset") ?: request.position,
                            cursor.getStringOrNull("last_read"),
                            items
                        )
                    } else {
                        // Without openAtUnread, the offset echoes request.position and there is no
                        // message to open at.
                        Triple(request.position, null, items)
                    }.also {
                        Logger2.tag("API").d("RESULT: offset=${it.first} openAt=${it.second} size=${it.third.size} messages")
                    }

                    offset

                } ?: Triple(request.position, null, emptyList<Message>())

            } catch (e: Exception) {
                Logger2.d(e)
                Triple(request.position, null, emptyList<Message>())
            }
        }

        return Messages.newBuilder().apply {
            setTotalItems3(totalItems)
            setOffset2(offset)
            addAllMessages2(messages)
            // A null or blank last_read leaves openAtMessage unset rather than sending an empty
            // ID.
            if (!openAtMessage.isNullOrBlank()) {
                setOpenAtMessage2(openAtMessage)
            }
        }.build()
    }

    /**
     * Only forwards the room ID to roomCallback and replies with an empty response, whatever the
     * callback does.
     */
    override suspend fun paginate(request: EndOfRoomRequest): EndOfRoomResponse {
        Logger2.tag("WearService").d("paginate: $request")

        roomCallback(request.roomId)
        return EndOfRoomResponse.newBuilder().build()
    }
}
