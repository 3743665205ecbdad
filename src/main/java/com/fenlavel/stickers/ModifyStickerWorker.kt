/*
 * Runs as a WorkManager coroutine worker that pushes locally edited image pack or sticker state to
 * a room as a state event. doWork reads string inputs and picks a path. On the pack paths it
 * rebuilds the content from the local pack tables through buildImagePackContent, sends it, stores
 * the returned event id, may leave an emptied dedicated pack room, and notifies change listeners.
 * Failures split three ways: an SdkResponseException with no sdkError is retried; any other
 * SdkResponseException makes recoverImagePackFromServerAfterFailure overwrite local rows from
 * server state and reports success; anything else fails the work. The DAOs and SDK come from Koin.
 */
package com.fenlavel.stickers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.SdkResponseException
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackImageEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.media.sticker.parseImagePackContent
import com.fenlavel.media.sticker.validateShortcode
import app.json.Serializers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Background worker that writes image pack or sticker state to a room from its input data. It
 * takes one of three paths. With image URLs plus pack, room and state key, it adds images and then
 * sends the pack. With pack and room but no URLs, it only resends the pack (empty when it is removed). Otherwise
 * it rewrites a single sticker state.
 */
class ModifyStickerWorker(
    appContext: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {
    /**
     * Keys that callers must use when filling the worker's input Data. The pack fallback path also
     * reads a boolean under the literal key "deleteImagePack", which is not listed here.
     */
    companion object {
        const val INPUT_ROOM_ID = "roomId"
        const val INPUT_STATE_KEY = "stateKey"
        const val INPUT_EVENT_TYPE = "eventType"
        const val INPUT_IMAGE_PACK_ID = "imagePackId"
        const val INPUT_IMAGE_URLS = "imageUrls"
        const val INPUT_IMAGE_BODY = "imageBody"
        const val INPUT_IMAGE_INFO = "imageInfo"
        const val INPUT_IMAGE_USAGE = "imageUsage"
        const val INPUT_ROOM_NAME = "roomName"
        const val INPUT_PACK_NAME = "packName"
    }

    /**
     * These are resolved through Koin with lazy injection, so each lookup happens the first time
     * doWork or a helper touches it.
     */
    private val beeperSdk: BeeperSdk by inject()
    private val messagesDb: MessageDao by inject()
    private val stickersDb: StickerDao by inject()
    private val imagePacksDb: ImagePackDao by inject()
    private val roomsDb: RoomDao2 by inject()

    /**
     * Build the full image pack content from local DB state.
     * Reads all images from the DB for the pack and constructs the pack object with metadata.
     */
    private suspend fun buildImagePackContent(packId: String): JsonObject {
        // A missing pack throws IllegalArgumentException. That is not an SdkResponseException, so
        // doWork's handlers turn it into Result.failure without any server recovery.
        val pack = imagePacksDb.getPack(packId)
            ?: throw IllegalArgumentException("Can't find image pack $packId")
        // Each row becomes one entry under "images", keyed by shortcode. If two rows share a
        // shortcode, the later put replaces the earlier one in the builder.
        val dbImages = imagePacksDb.getImageRows(packId)

        val content =
            buildJsonObject {
                put(
                    "images",
                    buildJsonObject {
                        for (image in dbImages) {
                            val shortcode = image.shortcode
                            put(
                                shortcode,
                                buildJsonObject {
                                    put("url", image.mxcUrl)
                                    // The body key is written only when the row has one, so a null
                                    // body leaves no "body" field at all.
                                    if (image.body != null) put("body", image.body)
                                    // A stored raw info string is parsed and used exactly as
                                    // stored. Otherwise info is assembled from the four column
                                    // values, and takeIf drops that assembled object when all four
                                    // are null, so "info" is omitted. Example: only width=512
                                    // gives {"w":512}.
                                    val info =
                                        image.rawInfoJson?.let { Serializers.primarySerializer.parseToJsonElement(it) }
                                            ?: buildJsonObject {
                                                image.mimeType?.let { put("mimetype", it) }
                                                image.size?.let {
                                                    put(
                                                        "size",
                                                        it,
                                                    )
                                                }
                                                image.width?.let {
                                                    put(
                                                        "w",
                                                        it,
                                                    )
                                                }
                                                image.height?.let { put("h", it) }
                                            }.takeIf { it.isNotEmpty() }
                                    if (info != null) {
                                        put(
                                            "info",
                                            info,
                                        )
                                    }
                                },
                            )
                        }
                    },
                )
                put(
                    "pack",
                    buildJsonObject {
                        pack.displayName?.let { put("display_name", it) }
                        pack.avatarUrl?.let { put("avatar_url", it) }
                        // Stored raw usage JSON wins. Otherwise: both flags true omits "usage";
                        // only emoticon gives ["emoticon"]; only sticker gives ["sticker"];
                        // neither flag also yields null, so "usage" is omitted in that case too.
                        val usageJsonElement =
                            pack.rawUsageJson?.let { Serializers.primarySerializer.parseToJsonElement(it) }
                                ?: run {
                                    val emoticon = pack.supportsEmoticon
                                    val sticker = pack.supportsSticker
                                    if (emoticon && sticker) {
                                        null // default, omit usage
                                    } else {
                                        val usages =
                                            mutableListOf<String>().apply {
                                                if (emoticon) add("emoticon")
                                                if (sticker) add("sticker")
                                            }
                                        if (usages.isNotEmpty()) {
                                            // The list is encoded to a JSON string and then parsed
                                            // back, which turns a List<String> into a JsonArray
                                            // element that put accepts.
                                            Serializers.primarySerializer.parseToJsonElement(Serializers.primarySerializer.encodeToString(usages))
                                        } else {
                                            null
                                        }
                                    }
                                }
                        if (usageJsonElement != null) {
                            put("usage", usageJsonElement)
                        }
                        pack.attribution?.let { put("attribution", it) }
                        // The combined-pack fields are copied under these literal keys only when
                        // set; index and count pass through toInt before being written.
                        pack.combinedPackKey?.let { put("fi.mau.combined_pack_key", it) }
                        pack.combinedPackIndex?.let {
                            put("fi.mau.combined_pack_index", it.toInt())
                        }
                        pack.combinedPackCount?.let {
                            put("fi.mau.combined_pack_count", it.toInt())
                        }
                    },
                )
            }

        return content
    }

    private suspend fun leaveDedicatedImagePackRoomIfEmpty(
        roomId: String,
        stateKey: String,
    ) {
        // The room is left only in one case: an empty state key, a room of type
        // com.fenlavel.image_pack, and no packs remaining in it.
        if (stateKey.isNotEmpty()) return
        // A room missing from the local DB ends the check silently.
        val room = roomsDb.getRoomEntity(roomId) ?: return
        if (room.type != "com.fenlavel.image_pack") return
        // The emptiness test uses only local pack rows for the room, not server state.
        if (imagePacksDb.getRoomPacks(roomId).isNotEmpty()) return

        try {
            // The join rule is set to invite before leaving. Each step has its own try, so a
            // failed rule change still lets the leave run, and no error escapes to doWork.
            beeperSdk.sendStateEvent(roomId, "m.room.join_rules", buildJsonObject { put("join_rule", "invite") }, "")
        } catch (error: Throwable) {
            Logger.tag("StickerWorker")
            Logger.e(error, "Failed to make empty image pack room invite-only before leaving roomId=$roomId")
        }
        try {
            beeperSdk.leaveRoom(roomId)
        } catch (error: Throwable) {
            Logger.tag("StickerWorker")
            Logger.e(error, "Failed to leave empty image pack room roomId=$roomId")
        }
    }

    /**
     * Ids are read from the worker input rather than passed in, so this only works when called
     * from doWork's handlers.
     */
    private suspend fun recoverImagePackFromServerAfterFailure(cause: SdkResponseException) {
        val packId = params.inputData.getString(INPUT_IMAGE_PACK_ID).orEmpty()
        if (packId.isBlank()) return
        val roomId = params.inputData.getString(INPUT_ROOM_ID).orEmpty()
        val stateKey = params.inputData.getString(INPUT_STATE_KEY).orEmpty()
        val eventType =
            params.inputData
                .getString(INPUT_EVENT_TYPE)
                .orEmpty()
                .ifBlank { "m.room.image_pack" }
        // A blank state key ends recovery here. So when the fallback path runs with an empty state
        // key, nothing is re-fetched, yet the caller still returns success.
        if (roomId.isBlank() || stateKey.isBlank()) return

        try {
            Logger.tag("StickerWorker")
            Logger.w(
                cause,
                "Dropping failed local image pack change by re-fetching $eventType in $roomId/$stateKey",
            )
            // Fetches the whole room state, then picks the event by type and state key.
            val serverRoomStates = beeperSdk.getRoomState(roomId)
            val serverEvent = serverRoomStates[eventType]?.get(stateKey)
            val serverContent = serverEvent?.content
            // Non-empty server content is parsed and replaces the local pack and image rows. A
            // missing event, or one with empty content, instead goes to the two-argument
            // updatePackEvent overload with the state key.
            if (serverEvent != null && serverContent != null && serverContent.isNotEmpty()) {
                val content =
                    parseImagePackContent(
                        contentJson = serverContent,
                        roomId = roomId,
                        stateKey = stateKey,
                        eventType = eventType,
                        eventId = serverEvent.eventId,
                        senderId = serverEvent.sender,
                        originServerTs = serverEvent.originServerTs,
                    )
                imagePacksDb.replacePack(content.pack, content.images)
            } else {
                imagePacksDb.updatePackEvent(packId, listOf(stateKey))
            }
            // Listeners are notified on both branches, so the UI can re-read whatever the DB now
            // holds.
            ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.StateEvent.ImagePack(roomId))
        } catch (error: Throwable) {
            Logger.tag("StickerWorker")
            Logger.e(
                error,
                "Failed to recover image pack after non-retriable worker failure roomId=$roomId stateKey=$stateKey eventType=$eventType",
            )
        }
    }

    /**
     * The whole body runs inside the SDK's runForegroundForWorker wrapper, with Dispatchers.IO
     * passed as its context. Each path returns its own Result from that lambda.
     */
    override suspend fun doWork(): Result =

        beeperSdk.runForegroundForWorker(
            name = "ModifyStickerWorker",
            worker = params,
            context = Dispatchers.IO,
        ) {
            // Missing inputs become empty strings, and the path checks below test exactly for
            // emptiness.
            val roomId = inputData.getString(INPUT_ROOM_ID) ?: ""
            val stateKey = inputData.getString(INPUT_STATE_KEY) ?: ""
            val eventType = (inputData.getString(INPUT_EVENT_TYPE) ?: "")
            val imagePackId = inputData.getString(INPUT_IMAGE_PACK_ID) ?: ""

            // Image pack path (com.fenlavel.image_pack or m.image_pack)
            val imageUrlsStr = inputData.getString(INPUT_IMAGE_URLS) ?: ""
            // The add-images path needs all four values. With an empty URL string or an empty
            // state key, control falls through to the later paths.
            if (imageUrlsStr.isNotEmpty() && imagePackId.isNotEmpty() && roomId.isNotEmpty() && stateKey.isNotEmpty()) {
                return@runForegroundForWorker withContext(Dispatchers.IO) {
                    try {
                        // Parse image URLs
                        val imageUrlsJson = Json.decodeFromString<JsonObject>(imageUrlsStr)
                        // Each value is rendered as JSON text and has its quotes trimmed. Example:
                        // {"cat":"u1"} maps cat to u1. A non-string value keeps its raw JSON text.
                        val imageUrls =
                            imageUrlsJson.mapValues { it.value.toString().trim('"') }
                        val imageBody = inputData.getString(INPUT_IMAGE_BODY)
                        val imageInfo =
                            inputData.getString(INPUT_IMAGE_INFO)?.let { Json.decodeFromString<JsonObject>(it) }
                        val imageUsageStr = inputData.getString(INPUT_IMAGE_USAGE) ?: ""
                        // Missing or malformed usage, including the empty-string default, falls
                        // back to both usages. A valid "[]" decodes to an empty set, which later
                        // clears both support flags.
                        val imageUsage =
                            try {
                                Json
                                    .decodeFromString<List<String>>(imageUsageStr)
                                    .toSet()
                            } catch (_: Exception) {
                                setOf("emoticon", "sticker")
                            }
                        val roomName = inputData.getString(INPUT_ROOM_NAME) ?: ""
                        val packName = inputData.getString(INPUT_PACK_NAME) ?: ""

                        // Sync local DB entry with the parsed managed-room metadata
                        if (roomName.isNotBlank() || packName.isNotBlank()) {
                            val existing = imagePacksDb.getPack(imagePackId)
                            if (existing != null) {
                                imagePacksDb.upsertPack(
                                    existing.copy(
                                        packId = existing.packId,
                                        displayName = roomName.ifBlank { existing.displayName },
                                        supportsEmoticon = imageUsage.contains("emoticon"),
                                        supportsSticker = imageUsage.contains("sticker"),
                                    ),
                                )
                            }
                        }

                        // Add/update images
                        for ((key, mxcUrl) in imageUrls) {
                            // The MIME type comes from the shared info object; a JSON null or a
                            // missing key yields null.
                            val mimeType =
                                imageInfo
                                    ?.get("mimetype")
                                    ?.jsonPrimitive
                                    ?.contentOrNull
                            // A lone image uses the supplied body, or its shortcode when none is
                            // given; with several images, each body is its shortcode. Example:
                            // {"a":..,"b":..} gives bodies a and b.
                            val body = if (imageUrls.size == 1) (imageBody ?: key) else key
                            // One upsert per image. Size and dimensions are stored as null, so the
                            // pack builder relies on rawInfoJson, or on mimeType alone when no
                            // info was sent. shortcodeValid is true when validateShortcode returns
                            // null.
                            imagePacksDb.upsertImages(listOf(ImagePackImageEntity(
                                packId = imagePackId,
                                shortcode = key,
                                mxcUrl = mxcUrl,
                                mimeType = mimeType,
                                body = body,
                                size = null,
                                width = null,
                                height = null,
                                rawInfoJson = imageInfo?.toString(),
                                shortcodeValid = validateShortcode(key) == null,
                            )))
                        }

                        // Rebuild content from DB and send
                        val content = buildImagePackContent(imagePackId)
                        // The sent content is the whole pack rebuilt from the DB, not just the new
                        // images. A blank event type defaults to m.room.image_pack.
                        val response =
                            beeperSdk.sendStateEvent(
                                roomId,
                                eventType.ifBlank { "m.room.image_pack" },
                                content,
                                stateKey,
                            )
                        // The three-argument overload records the event id returned by the server
                        // for this pack.
                        imagePacksDb.updatePackEvent(imagePackId, response.eventId, null)
                        // This path requires a non-empty state key, so the leave check returns at
                        // its first test here.
                        leaveDedicatedImagePackRoomIfEmpty(roomId, stateKey)
                        ChangeDelegateRegistry.notifyChange(
                            Change2.RoomEvent.StateEvent.ImagePack(roomId),
                        )
                        return@withContext Result.success()
                    } catch (e: Exception) {
                        // Cancellation is rethrown so it is not converted into a retry, success or
                        // failure result.
                        if (e is kotlinx.coroutines.CancellationException) throw e
                        // An SDK exception without sdkError asks WorkManager to retry, so the
                        // local change stays in the DB for the next attempt.
                        if (e is SdkResponseException && e.sdkError == null) {
                            Logger.w(
                                e,
                                "Retrying stopped image pack update due to server does not respond instead of dropping local changes",
                            )
                            return@withContext Result.retry()
                        }
                        // Any other SDK error replaces the local change with server state, then
                        // reports success so the work is not run again.
                        if (e is SdkResponseException) {
                            recoverImagePackFromServerAfterFailure(e)
                            Logger.e(e, "Giving up on image pack update after non-retriable response roomId=$roomId")
                            return@withContext Result.success()
                        }
                        // Non-SDK errors, such as malformed input JSON or a missing pack, fail the
                        // work without touching local rows.
                        Logger.e(e, "Failed to modify image pack: $e")
                        return@withContext Result.failure()
                    }
                }
            }

            // Fallback: rebuild the image pack content from the DB without new images (the state
            // key may be empty: a pack room's own pack).
            if (imagePackId.isNotEmpty() && roomId.isNotEmpty()) {
                // This is the only pack path that can run with an empty state key, which is the
                // one case where the dedicated-room leave check can go past its first test.
                return@runForegroundForWorker withContext(Dispatchers.IO) {
                    try {
                        // When the delete flag is set, an empty object is sent as the pack's new
                        // content instead of content rebuilt from the DB.
                        val content = if (inputData.getBoolean("deleteImagePack", false)) JsonObject(emptyMap()) else buildImagePackContent(imagePackId)
                        val response =
                            beeperSdk.sendStateEvent(
                                roomId,
                                eventType.ifBlank { "m.room.image_pack" },
                                content,
                                stateKey,
                            )
                        imagePacksDb.updatePackEvent(imagePackId, response.eventId, null)
                        leaveDedicatedImagePackRoomIfEmpty(roomId, stateKey)
                        ChangeDelegateRegistry.notifyChange(
                            Change2.RoomEvent.StateEvent.ImagePack(roomId),
                        )
                        return@withContext Result.success()
                    } catch (e: Exception) {
                        if (e is kotlinx.coroutines.CancellationException) throw e
                        // The same retry, recovery and failure split applies here as on the
                        // add-images path.
                        if (e is SdkResponseException && e.sdkError == null) {
                            Logger.w(
                                e,
                                "Retrying stopped legacy image pack update due to server does not respond instead of dropping local changes",
                            )
                            return@withContext Result.retry()
                        }
                        if (e is SdkResponseException) {
                            recoverImagePackFromServerAfterFailure(e)
                            Logger.e(e, "Giving up on legacy image pack update after non-retriable response roomId=$roomId")
                            return@withContext Result.success()
                        }
                        Logger.e(e, "Failed to modify image pack: ${e.message} roomId=$roomId")
                        return@withContext Result.failure()
                    }
                }
            }

            // The sticker path first looks in the room's sticker pack map for the state key, then
            // falls back to a sticker message. If neither is found, it fails with an error message
            // in the output data.
            return@runForegroundForWorker withContext(Dispatchers.IO) {
                val event =
                    stickersDb.getPackForRoom(roomId)?.get(stateKey)
                        ?: messagesDb.getSticker(roomId, stateKey)
                        ?: return@withContext Result.failure(
                            Data
                                .Builder()
                                .putString("error", "Can't find previous state")
                                .build(),
                        )

                try {
                    // The !! operators throw when the server has no state of this type and key;
                    // the catch below turns that into Result.failure.
                    val previousState = beeperSdk.getRoomState(roomId)[event.eventType]!![event.stateKey]!!
                    // Of this copy, only its type is used when sending below; the content sent is
                    // taken from event.content directly.
                    val state = previousState.copy(content = event.content)

                    event.packInfo?.let { jsonInfo ->
                        // If the sticker is removed from a named pack, the pack content needs to be updated.
                        // Overwrite the created-from pack with the new contents.
                        // If it's the last in the pack, delete the pack.
                        if (jsonInfo.packId == null && jsonInfo.packName?.isNotEmpty() == true) {
                            // This is a second full state fetch, reading the m.sticker state
                            // stored under the pack name as its state key.
                            val packState =
                                beeperSdk.getRoomState(roomId)["m.sticker"]?.get(jsonInfo.packName)
                            if (packState != null) {
                                // Content whose only key is "info", or no keys at all, counts as
                                // empty, and an empty object is sent for it. Null content goes to
                                // the else branch and throws there, which fails the work.
                                if (packState.content?.none { it.key != "info" } == true) {
                                    // Pack is now empty, drop it
                                    beeperSdk.sendStateEvent(
                                        roomId,
                                        "m.sticker",
                                        (JsonObject(emptyMap())),
                                        jsonInfo.packName,
                                    )
                                } else {
                                    // Pack is not empty, but we removed one of the stickers
                                    val packContent =
                                        packState.content
                                            ?: throw Exception("Failed to parse packState.content")
                                    // The images are copied without the entry keyed by this
                                    // sticker's state key, and the "pack" section is carried over.
                                    // Other top-level keys, such as "info", are not copied.
                                    val content: JsonObject =
                                        buildJsonObject {
                                            putJsonObject("images") {
                                                packContent["images"]?.jsonObject?.forEach {
                                                    if (it.key != stateKey) {
                                                        put(it.key, it.value)
                                                    }
                                                }
                                            }
                                            packContent["pack"]?.let { put("pack", it) }
                                        }
                                    beeperSdk.sendStateEvent(roomId, "m.sticker", content, jsonInfo.packName)
                                }
                            }
                        }
                    }

                    // The sticker's own state is sent with the stored content, under the previous
                    // event's type and the stored state key.
                    val response = beeperSdk.sendStateEvent(roomId, state.type, event.content, event.stateKey)
                    stickersDb.updateStickerEventId(roomId, event.stateKey, response.eventId)
                    // The local removal uses the input state key, while the event id update just
                    // above uses the stored event's state key.
                    stickersDb.removeStickerFromAllPacks(roomId, stateKey)
                    ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.StateEvent.ImagePack(roomId))
                } catch (exception: Throwable) {
                    // All throwables are caught here except cancellation, so a failure at any
                    // step, including the pack rewrite, fails the work.
                    if (exception is kotlinx.coroutines.CancellationException) throw exception
                    Logger.e(exception, "Failed to modify sticker: $exception")
                    return@withContext Result.failure()
                }
                // Success is reached only after the send, both sticker DB updates and the change
                // notification have all completed.
                Result.success()
            }
        }
}
