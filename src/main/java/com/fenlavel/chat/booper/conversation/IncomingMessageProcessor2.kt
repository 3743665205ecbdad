/*
 * Turns a chat event's JSON content into the typed fields of a stored message. It also has small
 * helpers that classify an event's msgtype, detect bridge bots, gather connected bridge names and
 * open or close performance traces. getContentType picks a MessageContentType from the msgtype
 * string. processIncomingMessage then reads that type off the MessageEntity and builds only the
 * media block that matches it, leaving the other media blocks null. The private parse helpers
 * (relation, thumbnail, file URL, geo coordinates) each read one part of the JSON and return null
 * when a required key is missing. The result is a copy of the incoming entity, so fields it does
 * not set carry over unchanged.
 */
package com.fenlavel.chat.booper.conversation

import android.net.Uri
import app.json.Serializers
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.database.persistent.bridges.BridgeStateEntity
import com.fenlavel.database.persistent.messages.ActionMessageContentEntity
import com.fenlavel.database.persistent.messages.AudioContent
import com.fenlavel.database.persistent.messages.BeeperEventRelationEntity
import com.fenlavel.database.persistent.messages.BridgedStickerInfoEntity
import com.fenlavel.database.persistent.messages.FileContent
import com.fenlavel.database.persistent.messages.ImageMessageContentEntity
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import com.fenlavel.database.persistent.messages.LocationMessageContent
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.database.persistent.messages.PollAnswer
import com.fenlavel.database.persistent.messages.PollContent
import com.fenlavel.database.persistent.messages.PollEventType
import com.fenlavel.database.persistent.messages.StateChangeMessageContentEntity
import com.fenlavel.database.persistent.messages.StaticLocationEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import com.fenlavel.database.persistent.messages.ThumbnailEntity
import com.fenlavel.database.persistent.messages.TranscriptionEntity
import com.fenlavel.database.persistent.messages.VideoMessageContentEntity
import com.fenlavel.database.persistent.messages.VoiceMessageContentEntity
import com.fenlavel.maps.buildStaticMapUrl
import com.fenlavel.chat.booper.sdk.finishTransaction
import com.fenlavel.chat.booper.sdk.startTrace
import com.fenlavel.perf.PerformanceTracker
import com.lanratro.android.tracks.crashlogging.performance.TransactionStatus
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import qs.Logger2

/**
 * Nine message types in fixed order; contentTypesWithReaction below spreads this list after its
 * own leading entry.
 */
internal val supportedContentTypes =
    listOf(
        MessageContentType.TEXT,
        MessageContentType.IMAGE,
        MessageContentType.VIDEO,
        MessageContentType.VOICE,
        MessageContentType.AUDIO,
        MessageContentType.FILE,
        MessageContentType.STICKER,
        MessageContentType.LOCATION,
        MessageContentType.REACTION
    )
/**
 * A mutable ArrayList that starts with REACTION and is followed by every entry of
 * supportedContentTypes in the same order.
 */
internal val contentTypesWithReaction =
    arrayListOf(MessageContentType.REACTION, *supportedContentTypes.toTypedArray())

/**
 * The receiver is the event's msgtype string. The content is only read to look for the voice
 * marker, and type is only compared against the poll start event type.
 */
fun String.getContentType(
    content: JsonObject?,
    enablePoll: Boolean,
    type: String?
): MessageContentType {
    // A poll is recognised only when polls are enabled and the event type itself is the poll start
    // type; otherwise a poll-start msgtype falls through to HIDDEN below.
    val isPollStart =
        enablePoll &&
                type == PollEventType.START.type
    // Emotes are stored as plain TEXT. Any msgtype not listed, including unknown custom ones,
    // becomes HIDDEN rather than failing.
    return when (this) {
        "m.emote",
        "m.text" -> MessageContentType.TEXT
        "m.image" -> MessageContentType.IMAGE
        "m.video" -> {
            // A video that carries an "org.matrix.msc3245.voice" object is treated as a voice
            // message; without it, it stays VIDEO.
            val voice =
                content?.get("org.matrix.msc3245.voice")?.jsonObject
            if (voice == null)
                MessageContentType.VIDEO
            else
                MessageContentType.VOICE

        }
        "m.file" -> MessageContentType.FILE
        "m.location" -> MessageContentType.LOCATION
        "m.audio" -> {
            // Audio follows the same rule as video: the presence of the "org.matrix.msc3245.voice"
            // object turns it into VOICE.
            val voice =
                content?.get("org.matrix.msc3245.voice")?.jsonObject
            if (voice == null)
                MessageContentType.AUDIO
            else
                MessageContentType.VOICE
        }
        "m.notice" -> MessageContentType.NOTICE
        "org.matrix.android.sdk.sticker" -> MessageContentType.STICKER
        "com.fenlavel.transcription" -> MessageContentType.TRANSCRIPTION
        // Matches when the msgtype equals the poll start type string; the POLL result also needs
        // isPollStart, so with polls disabled the event is hidden.
        PollEventType.START.type ->
            if (isPollStart) MessageContentType.POLL else MessageContentType.HIDDEN

        else -> MessageContentType.HIDDEN
    }
}

/**
 * True only when the content holds the bridge-bot flag as a boolean true; a missing content, a
 * missing key or a false value all give false.
 */
fun IPCEvent.isBridgeBot(): Boolean {
    val result =
        content?.get("com.fenlavel.bridge.is_bridge_bot")?.jsonPrimitive?.booleanOrNull == true
    return result
}

/**
 * Keeps the bridge name of each state whose event is "CONNECTED" or "RUNNING" and drops all
 * others. The HashSet collapses repeated names, so two connected states for one bridge yield one
 * entry.
 */
internal fun collectConnectedBridgeNames(bridgeStateEntities: List<BridgeStateEntity>) =
    bridgeStateEntities.mapNotNull {
        // The listOf is rebuilt for each entity; the check is a plain membership test on the
        // exact, case-sensitive strings.
        if (it.stateEvent in listOf("CONNECTED", "RUNNING"))
            it.bridge
        else
            null
    }.toHashSet()


/**
 * Builds a relation from a relates-to object; event_id is required, while room_id and rel_type may
 * each be absent and are then stored as null.
 */
private fun parseRelatesTo(
    content: JsonObject
): BeeperEventRelationEntity? {
    // Without an event id the relation points at nothing, so the whole relation is dropped.
    val eventId =
        content["event_id"]?.jsonPrimitive?.contentOrNull
                ?: return null
    val roomId =
        content["room_id"]?.jsonPrimitive?.contentOrNull
    val relType =
        content["rel_type"]?.jsonPrimitive?.contentOrNull
    return BeeperEventRelationEntity(
        roomId = roomId,
        eventId = eventId,
        relationType = relType
    )
}

/**
 * Returns the element as a JsonPrimitive. If the element is an object or array, the cast throws
 * IllegalArgumentException; that is logged with the key and element, and the function gives null.
 */
private fun getJsonPrimitiveOrNull(element: JsonElement, key: String): JsonPrimitive? =
    try {
        element.jsonPrimitive
    } catch (e: IllegalArgumentException) {
        Logger2.tag("IncomingMessageProcessor")
        Logger2.error("Error getting jsonPrimitive on $key from $element. $e")
        null
    }

/**
 * Prefers the URL inside "info.thumbnail_file" and falls back to the plain "info.thumbnail_url";
 * with no "info" object the result is null.
 */
private fun getThumbnailUrl(
    content: JsonObject?
): String? {
    val thumbnailUrl = content?.get("info")?.jsonObject?.let {
        it["thumbnail_file"]?.jsonObject?.get("url")?.jsonPrimitive?.contentOrNull
            ?: it["thumbnail_url"]?.jsonPrimitive?.contentOrNull
    }
    return thumbnailUrl
}

/**
 * Same order as for thumbnails: the URL inside the "file" object wins over the top-level "url";
 * null when neither is present.
 */
private fun getFileUrl(
    content: JsonObject?
): String? {
    val fileURL =
        content?.get("file")?.jsonObject?.get("url")?.jsonPrimitive?.contentOrNull
            ?: content?.get("url")?.jsonPrimitive?.contentOrNull
    return fileURL
}

/**
 * Returns null when there is no thumbnail URL at all, so a thumbnail never exists without a path.
 */
private fun parseThumbnail(content: JsonObject): ThumbnailEntity? {
    val url = getThumbnailUrl(
        content = content
    ) ?: return null
    // Size details live in "info.thumbnail_info"; when it is missing, the mime type becomes an
    // empty string and width, height and size stay null.
    val thumbnailInfo =
        content["info"]?.jsonObject?.get("thumbnail_info")?.jsonObject
    val mimeType =
        thumbnailInfo?.get("mimetype")?.jsonPrimitive?.content
            ?: ""
    val width =
        thumbnailInfo?.get("w")?.jsonPrimitive?.intOrNull
    val height =
        thumbnailInfo?.get("h")?.jsonPrimitive?.intOrNull
    val size =
        thumbnailInfo?.get("size")?.jsonPrimitive?.longOrNull
    // No blur hash is read for thumbnails; it is always left null here.
    return ThumbnailEntity(
        path = url,
        mimeType = mimeType,
        size = size,
        width = width,
        height = height,
        blurHash = null
    )
}

/**
 * Reads "lat,lng" from the scheme-specific part of a geo URI and returns (lat, lng). Example:
 * "51.5,-0.12;u=35" is cut at ";" to "51.5,-0.12" and gives (51.5, -0.12). A third value such as
 * altitude is ignored.
 */
private fun parseGeoCoordinates(
    geoUri: String
): Pair<Double, Double>? { // lat, lng
    // Anything after the first ";" (uncertainty and other parameters) is discarded before
    // splitting on commas.
    val coords = geoUri.substringBefore(";").split(",")
    // A missing or non-numeric latitude makes the whole point null.
    val lat =
        coords.firstOrNull()?.toDoubleOrNull()
            ?: return null
    // A missing second part, as in "51.5", or a non-numeric one also yields null.
    val lng =
        coords.getOrNull(1)?.toDoubleOrNull()
            ?: return null
    return Pair(first = lat, second = lng)
}

/**
 * Rebuilds the message's typed content from the event JSON. The media blocks are chosen by the
 * incoming message.type, while the stored type may be overridden by action or nudge flags. Any
 * block that does not apply is written back as null.
 */
@Suppress(names = ["ComplexMethod", "NestedBlockDepth", "LongMethod", "TooGenericExceptionCaught"])
internal fun processIncomingMessage(
    message: MessageEntity,
    content: JsonObject,
): MessageEntity {
    // Only the first entry of the link preview array is used; later previews are ignored.
    val linkPreviews =
        content["com.fenlavel.linkpreviews"]?.jsonArray?.firstOrNull()?.jsonObject
    // The thumbnail path prefers the URL inside the encryption object over the plain "og:image";
    // favicon, brand colour and preview type are not read from the event.
    val linkPreviewEntity =
        if (linkPreviews != null)
            LinkPreviewEntity(
                matchedUrl = linkPreviews["matched_url"]?.jsonPrimitive?.content,
                url = linkPreviews["og:url"]?.jsonPrimitive?.content,
                title = linkPreviews["og:title"]?.jsonPrimitive?.content,
                description = linkPreviews["og:description"]?.jsonPrimitive?.content,
                width = linkPreviews["og:image:width"]?.jsonPrimitive?.intOrNull,
                height = linkPreviews["og:image:height"]?.jsonPrimitive?.intOrNull,
                localThumbnailPath =
                    linkPreviews["beeper:image:encryption"]?.jsonObject?.get("url")?.jsonPrimitive?.contentOrNull
                        ?: linkPreviews["og:image"]?.jsonPrimitive?.contentOrNull,
                localFaviconPath = null,
                brandColor = null,
                type = null,
            )
        else null
    // Both body and filename are read as raw primitive content; either may be null when the key is
    // absent.
    val messageBody = content["body"]?.jsonPrimitive?.content
    // Example: filename "a.jpg" with body "look" gives caption "look" and media name "a.jpg". When
    // filename equals body, or there is no filename, caption is null. Stickers never get a
    // caption.
    val fileName = content["filename"]?.jsonPrimitive?.content
    // With a file name present, the body is shown as the caption
    val caption =
        if (fileName != null && fileName != messageBody && message.type != MessageContentType.STICKER) {
            messageBody
        } else null
    // Media blocks take their file name from the filename, then the body, then an empty string.
    val mediaBody = fileName ?: messageBody ?: ""
    // A text block is built for every message that has a caption, and for TEXT and NOTICE. For
    // other types without a caption, only transcriptions can produce text; the rest get null.
    val text =
        if (caption == null && message.type !in
            listOf(
                MessageContentType.NOTICE,
                MessageContentType.TEXT
            )
        ) {
            // Reads the transcription's "m.text" entries. An entry with no mimetype or
            // "text/plain" sets the plain text, and the last such entry wins. The first entry with
            // any other mimetype is kept as the formatted text together with its mimetype.
            if (message.type == MessageContentType.TRANSCRIPTION) {
                var value_text: String? = null
                var markdown: String? = null
                var mimeType: String? = null
                try {
                    val textEntries = content["m.text"]?.jsonArray
                    if (textEntries != null) {
                        for (entry in textEntries) {
                            val textObject = entry.jsonObject
                            // Entries without a body are skipped rather than ending the loop.
                            val body = textObject["body"]?.jsonPrimitive?.contentOrNull ?: continue
                            val bodyMimeType = textObject["mimetype"]?.jsonPrimitive?.contentOrNull
                            if (bodyMimeType != null && bodyMimeType != "text/plain") {
                                if (markdown == null) {
                                    mimeType = bodyMimeType
                                    markdown = body
                                }
                            } else {
                                value_text = body
                            }
                        }
                    }
                } catch (t: Throwable) {
                    Logger2.tag("IncomingMessageProcessor")
                    Logger2.error(t, "Failed to parse transcription")
                }
                // Without a plain-text entry no transcription text is produced, even if a
                // formatted one was found.
                if (value_text != null)
                    TextMessageContentEntity(
                        content = value_text,
                        formattedContent = markdown,
                        plainText = mimeType
                    )
                else null
            } else null
        } else {
            // Captioned media also land here, so their caption is stored as a text block with the
            // link preview and the optional "formatted_body" and "format" fields.
            TextMessageContentEntity(
                content = messageBody ?: "",
                linkPreview = linkPreviewEntity,
                formattedContent = content["formatted_body"]?.jsonPrimitive?.contentOrNull,
                plainText = content["format"]?.jsonPrimitive?.contentOrNull
            )
        }
    // Safe casts are used here, so a wrongly typed "info" or sticker object gives null instead of
    // throwing.
    val info = content["info"] as? JsonObject
    val bridgedStickerInfo =
        if (info != null)
            (info["fi.mau.bridged_sticker"] as? JsonObject)?.let {
                val packUrl =
                    (it["pack_url"] as? JsonPrimitive)?.contentOrNull
                val network = (it["network"] as? JsonPrimitive)?.contentOrNull
                // A sticker info entity is created only if at least one of pack URL or network is
                // present.
                if (packUrl != null || network != null)
                    BridgedStickerInfoEntity(
                        packUrl = packUrl,
                        network = network
                    )
                else null
            }
        else null

    // Parses the disappearing timer. A missing type, an unknown type or a missing timer each log
    // the cause and give no expiry at all, rather than a partial one.
    val disappearingTimer =
        content["com.fenlavel.disappearing_timer"]?.jsonObject?.let {
            val disappearingType = it["type"]?.jsonPrimitive?.content
            if (disappearingType == null) {
                Logger2.tag("IncomingMessageProcessor")
                Logger2.debug("Handling empty type com.fenlavel.disappearing_timer for ${message.originalId} in ${message.roomId} as no expiry: $it")
                return@let null
            }
            val type =
                try {
                    // The type string is matched case-insensitively against MessageExpiryType by
                    // uppercasing it. For example, "after_read" becomes AFTER_READ.
                    MessageExpiryType.valueOf(disappearingType.uppercase())
                } catch (e: Exception) {
                    Logger2.tag("IncomingMessageProcessor")
                    Logger2.error("Handling unknown type $disappearingType com.fenlavel.disappearing_timer for ${message.originalId} in ${message.roomId} as no expiry: $it, $e")
                    return@let null
                }
            val timer = it["timer"]?.jsonPrimitive?.longOrNull
            if (timer == null) {
                Logger2.tag("IncomingMessageProcessor")
                Logger2.error("Handling com.fenlavel.disappearing_timer for ${message.originalId} in ${message.roomId} yielded a type but no timer: $it")
                return@let null
            }
            // The when has no else branch, so AFTER_SEND and AFTER_READ cover every
            // MessageExpiryType value.
            val enabledAt =
                when (type) {
                    MessageExpiryType.AFTER_SEND -> message.timestamp
                    // For messages from others, the start time is taken from the message's
                    // existing expiry, or null if it has none, instead of the message timestamp.
                    MessageExpiryType.AFTER_READ ->
                        if (message.isSentByMe) {
                            message.timestamp
                        } else {
                            message.expiry?.startedTs
                        }
                }
            MessageExpiryEntity(
                type = type,
                timer = timer,
                startedTs = enabledAt
            ).also { expiry ->
                Logger2.tag("IncomingMessageProcessor")
                Logger2.debug("Handling com.fenlavel.disappearing_timer for ${message.originalId} in ${message.roomId} yielded $expiry")
            }
        }

    // Parses the action message block. Only "type" is required; without it the whole action is
    // dropped with a warning.
    val action =
        content["com.fenlavel.action_message"]?.jsonObject?.let {
            val type =
                it["type"]?.jsonPrimitive?.content ?: run {
                    Logger2.tag("IncomingMessageProcessor")
                    Logger2.warn("Got com.fenlavel.action_message without type, ignoring action content")
                    return@let null
                }
            val timer = it["timer"]?.jsonPrimitive?.longOrNull
            val timerTypeSerialized = it["timer_type"]?.jsonPrimitive?.contentOrNull
            // Unlike the disappearing timer above, an unknown timer_type here only nulls that
            // field, and the rest of the action is kept.
            val timerType =
                if (timerTypeSerialized != null) {
                    runCatching {
                            MessageExpiryType.valueOf(timerTypeSerialized.uppercase())
                        }
                        .getOrNull()
                } else null
            val implicit = it["implicit"]?.jsonPrimitive?.booleanOrNull
            val callType = it["call_type"]?.jsonPrimitive?.contentOrNull
            ActionMessageContentEntity(
                type = type,
                timer = timer,
                timerType = timerType,
                implicit = implicit,
                callType = callType
            )
        }
    // An action can retype only TEXT, NOTICE and the two action message types.
    // "disappearing_timer" becomes a hidden action and "call" becomes a call action; any other
    // action type or message type leaves the type unchanged.
    val overriddenType =
        if (action != null) {
            when (message.type) {
                MessageContentType.TEXT,
                MessageContentType.NOTICE,
                MessageContentType.CALL_ACTION_MESSAGE,
                MessageContentType.HIDDEN_ACTION_MESSAGE -> {
                    when (action.type) {
                        "disappearing_timer" ->
                            MessageContentType.HIDDEN_ACTION_MESSAGE
                        "call" -> MessageContentType.CALL_ACTION_MESSAGE
                        else -> null
                    }
                }
                else -> null
            }
        } else null
    // A NOTICE with a true nudge flag becomes NUDGE, but only if no action override applied first.
    val overriddenType2 =
        if (overriddenType == null && message.type == MessageContentType.NOTICE) {
            val isNudge =
                content["com.fenlavel.nudge"]?.jsonPrimitive?.booleanOrNull == true
            if (isNudge) MessageContentType.NUDGE else null
        } else overriddenType
    // This final type is what gets stored and what drives the notify and unread flags. The content
    // blocks below still switch on the original message.type.
    val fileType = overriddenType2 ?: message.type
    // Stickers share the image block. Each value from "info" falls back to the value already
    // stored on the message, so a reprocessed event without info keeps the earlier mime type and
    // size.
    val imageContent =
        when (message.type) {
            MessageContentType.IMAGE,
            MessageContentType.STICKER -> {
                val info = content["info"]?.jsonObject
                val url = getFileUrl(content) ?: ""
                val mediaContent = message.imageContent
                val mimetypeFromInfo =
                    info?.get("mimetype")?.jsonPrimitive?.content
                        ?: mediaContent?.mimeType ?: ""
                val imageWidth =
                    info?.get("w")?.jsonPrimitive?.intOrNull
                        ?: mediaContent?.width
                val imageHeight =
                    info?.get("h")?.jsonPrimitive?.intOrNull
                        ?: mediaContent?.height
                // The aspect ratio is never read from the event; it is only carried over from the
                // existing image content.
                val aspectRatio = mediaContent?.aspectRatio
                val fileSizeFromInfo =
                    info?.get("size")?.jsonPrimitive?.longOrNull
                // Parses the thumbnail from the full event content; it reads the "info" object
                // again on its own.
                val thumbnail =
                    parseThumbnail(content)
                // The image is marked as a GIF if either this mime-type check or the "fi.mau.gif"
                // flag is true.
                val isGifTest1 =
                    ad_2.t(
                        info?.get("mimetype")?.jsonPrimitive?.content
                    )
                val isGifTest2 =
                    (info?.get("fi.mau.gif")?.jsonPrimitive?.booleanOrNull
                        ?: false)
                ImageMessageContentEntity(
                    filename = mediaBody,
                    path = url,
                    mimeType = mimetypeFromInfo,
                    width = imageWidth,
                    height = imageHeight,
                    aspectRatio = aspectRatio,
                    thumbnail = thumbnail,
                    caption = caption,
                    false,
                    isGif = isGifTest1 || isGifTest2,
                    sendCompressed = null,
                    blurHash =
                        info?.get("org.example.blurhash")?.jsonPrimitive?.contentOrNull,
                    size = fileSizeFromInfo
                )
            }
            else -> null
        }
    // Video values also fall back to the stored video content. Size is read as a long and turned
    // into a Float, and width and height are read as longs.
    val videoContent =
        when (message.type) {
            MessageContentType.VIDEO -> {
                val info = content["info"]?.jsonObject
                val url = getFileUrl(content) ?: ""
                val mediaContent = message.videoContent
                val mimetypeFromInfo =
                    info?.get("mimetype")?.jsonPrimitive?.content
                        ?: mediaContent?.mimeType ?: ""
                val sizeFromInfo =
                    info?.get("size")?.jsonPrimitive?.longOrNull?.toFloat()
                        ?: mediaContent?.fileSize
                val widthFromInfo =
                    info?.get("w")?.jsonPrimitive?.longOrNull
                        ?: mediaContent?.width
                val heightFromInfo =
                    info?.get("h")?.jsonPrimitive?.longOrNull
                        ?: mediaContent?.height
                // Duration is only carried over from the stored content, never read from the
                // event, and a stored zero is treated as unknown.
                val length =
                    mediaContent?.duration?.takeIf {
                        it != 0L
                    }
                val thumbnail =
                    parseThumbnail(content)
                val isGif =
                    info?.get("fi.mau.gif")?.jsonPrimitive?.booleanOrNull
                        ?: false
                VideoMessageContentEntity(
                    filename = mediaBody,
                    path = url,
                    mimeType = mimetypeFromInfo,
                    fileSize = sizeFromInfo,
                    width = widthFromInfo,
                    height = heightFromInfo,
                    duration = length,
                    thumbnailSize = null,
                    thumbnail = thumbnail,
                    caption = caption,
                    isSticker = false,
                    isGif = isGif,
                    sendCompressed = null,
                    blurHash =
                        info?.get("org.example.blurhash")?.jsonPrimitive?.contentOrNull
                )
            }
            else -> null
        }
    // Files take mime type and size only from "info", with no fallback to earlier content; a
    // missing mime type becomes an empty string.
    val fileContent =
        when (message.type) {
            MessageContentType.FILE -> {
                val url = getFileUrl(content) ?: ""
                val info = content["info"]?.jsonObject
                val mimetypeFromInfo =
                    info?.get("mimetype")?.jsonPrimitive?.content ?: ""
                val size = content["info"]?.jsonObject?.get("size")?.jsonPrimitive?.longOrNull
                FileContent(
                    filename = mediaBody,
                    path = url,
                    mimeType = mimetypeFromInfo,
                    caption = caption,
                    size = size
                )
            }
            else -> null
        }
    // The location-extension URI is preferred over the older "geo_uri" field.
    val locationContent =
        when (message.type) {
            MessageContentType.LOCATION -> {
                val geoUri =
                    content["org.matrix.msc3488.location"]?.jsonObject?.get("uri")?.jsonPrimitive?.contentOrNull
                        ?: content["geo_uri"]?.jsonPrimitive?.contentOrNull
                // Uri.parse splits off the "geo:" scheme, so "geo:51.5,-0.12" reaches the
                // coordinate parser as "51.5,-0.12".
                val geoPoint =
                    geoUri?.let { uri ->
                        parseGeoCoordinates(geoUri = Uri.parse(uri).schemeSpecificPart)
                    }
                // The zoom level is stored in the accuracy field, and altitude is always null.
                val staticLocation =
                    if (geoPoint != null) {
                        val zoom =
                            content["org.matrix.msc3488.location"]?.jsonObject?.get("zoom_level")?.jsonPrimitive?.intOrNull
                        val locationDescription =
                            content["org.matrix.msc3488.location"]?.jsonObject
                                ?.get("description")
                                ?.jsonPrimitive
                                ?.contentOrNull
                        StaticLocationEntity(
                            latitude = geoPoint.first,
                            longitude = geoPoint.second,
                            altitude = null,
                            accuracy = zoom,
                            description = locationDescription
                        )
                    } else null
                // The map thumbnail is built by buildStaticMapUrl from the parsed location, and is
                // null when there are no coordinates.
                val thumbnail =
                    staticLocation?.buildStaticMapUrl()
                LocationMessageContent(
                    body = content["body"]?.jsonPrimitive?.content,
                    thumbnail = thumbnail,
                    location = staticLocation
                )
            }
            else -> null
        }
    // Duration comes first from "info.duration" and then from the audio extension object; zero in
    // either place counts as missing.
    val audioContent =
        when (message.type) {
            MessageContentType.AUDIO -> {
                val url = getFileUrl(content) ?: ""
                val info = content["info"]?.jsonObject
                val durationInInfo =
                    info?.get("duration")?.jsonPrimitive?.longOrNull?.takeIf {
                        it != 0L
                    }
                val duration =
                    durationInInfo
                        ?: content["org.matrix.msc1767.audio"]?.jsonObject
                            ?.get("duration")?.jsonPrimitive?.longOrNull?.takeIf { it != 0L }
                val mimetypeFromInfo =
                    content["info"]?.jsonObject?.get("mimetype")?.jsonPrimitive?.content ?: ""
                val size = content["info"]?.jsonObject?.get("size")?.jsonPrimitive?.longOrNull
                // Non-integer waveform samples are dropped, and an empty result becomes null.
                // Example: [10, "x", 20] becomes [10, 20], stored as [10.0, 20.0]. AudioContent
                // always gets a list, which is empty when there is no waveform.
                val waveform =
                    content["org.matrix.msc1767.audio"]?.jsonObject
                        ?.get("waveform")?.jsonArray?.mapNotNull {
                            it.jsonPrimitive.intOrNull
                        }?.takeIf {
                            it.isNotEmpty()
                        }
                AudioContent(
                    filename = mediaBody,
                    path = url,
                    duration = duration,
                    mimeType = mimetypeFromInfo,
                    size = size,
                    waveform = waveform?.map { it.toDouble() }.orEmpty(),
                    caption = caption
                )
            }
            else -> null
        }
    // Voice differs from audio in that its file name is the body rather than the filename, its
    // waveform stays a nullable list of Ints, and no size is read.
    val voiceContent =
        when (message.type) {
            MessageContentType.VOICE -> {
                val text = content["body"]?.jsonPrimitive?.content ?: ""
                val url = getFileUrl(content) ?: ""
                val info = content["info"]?.jsonObject
                val durationInfo =
                    info?.get("duration")?.jsonPrimitive?.longOrNull?.takeIf {
                        it != 0L
                    }
                val duration =
                    durationInfo
                        ?: content["org.matrix.msc1767.audio"]?.jsonObject
                            ?.get("duration")?.jsonPrimitive?.longOrNull?.takeIf { it != 0L }
                val mimetypeFromInfo =
                    content["info"]?.jsonObject?.get("mimetype")?.jsonPrimitive?.content ?: ""
                val waveform =
                    content["org.matrix.msc1767.audio"]?.jsonObject
                        ?.get("waveform")?.jsonArray?.mapNotNull {
                            it.jsonPrimitive.intOrNull
                        }?.takeIf {
                            it.isNotEmpty()
                        }
                VoiceMessageContentEntity(
                    filename = text,
                    path = url,
                    duration = duration,
                    mimeType = mimetypeFromInfo,
                    waveform = waveform,
                    caption = caption
                )
            }
            else -> null
        }
    // State changes keep only their body text, with a fixed fallback message when the body is
    // absent.
    val stateChangeContent =
        when (message.type) {
            MessageContentType.STATE ->
                StateChangeMessageContentEntity(
                    content["body"]?.jsonPrimitive?.content
                        ?: "Unknown room state update"
                )
            else -> null
        }
    // "@room" is added first when the room flag is true, then each user id that is a string.
    // Without "m.mentions" the list is null; an empty mentions object gives an empty list.
    val mentionsList =
        content["m.mentions"]?.jsonObject?.let { mentionsObj ->
            buildList {
                if (mentionsObj["room"]?.jsonPrimitive?.booleanOrNull == true) {
                    add("@room")
                }
                val userIds =
                    mentionsObj["user_ids"]
                        ?.jsonArray
                        ?.mapNotNull { it.jsonPrimitive.contentOrNull }
                if (userIds != null) addAll(userIds)
            }
        }
    // This reuses the text chosen above; for a transcription without a caption, that is the plain
    // text from the "m.text" entries.
    val transcriptionBody = text?.content
    val transcription =
        if (message.type == MessageContentType.TRANSCRIPTION && transcriptionBody != null) {
            TranscriptionEntity(
                text = transcriptionBody,
                model =
                    content["com.fenlavel.transcription.model"]?.jsonPrimitive?.contentOrNull
                        ?: "",
                sourceEventId = message.originalId
            )
        } else null
    // The relation is read from the custom relates-to key only, and a missing event id drops it.
    val beeperEventRelation =
        content["com.fenlavel.relates_to"]?.jsonObject?.let { parseRelatesTo(it) }

    // Reached only for POLL messages, which getContentType produces only when polls are enabled.
    // Defaults: an empty question, the disclosed kind and one allowed selection.
    val poll =
        if (message.type == MessageContentType.POLL) {
            content[PollEventType.START.type]?.jsonObject?.let { pollContent ->
                try {
                    val question =
                        pollContent["question"]?.jsonObject
                            ?.get("org.matrix.msc1767.text")
                            ?.jsonPrimitive
                            ?.content ?: ""
                    val kind =
                        pollContent["kind"]?.jsonPrimitive?.content
                            ?: "org.matrix.msc3381.poll.disclosed"
                    val maxSelections =
                        pollContent["max_selections"]?.jsonPrimitive?.intOrNull
                            ?: 1
                    // Each answer is stored as a JSON string of PollAnswer(id, text), with missing
                    // fields as empty strings.
                    val answers = pollContent["answers"]?.jsonArray?.map { answerObj ->
                        val answer = answerObj.jsonObject
                        val id = answer["id"]?.jsonPrimitive?.content ?: ""
                        val text = answer["org.matrix.msc1767.text"]?.jsonPrimitive?.content ?: ""
                        Serializers.primarySerializer.encodeToString(PollAnswer(id, text))
                    } ?: emptyList()
                    val body =
                        content["org.matrix.msc1767.text"]?.jsonPrimitive?.content
                            ?: ""

                    PollContent(
                        maxSelections = maxSelections,
                        fallbackText = body,
                        question = question,
                        kind = kind,
                        answers = answers,
                        isFinal = false
                    )
                } catch (e: Exception) {
                    Logger2.tag("IncomingMessageProcessor")
                    Logger2.error(e, "Failed to parse poll content")
                    null
                }
            }
        } else null

    // Content blocks that do not apply to this type are written as null, which replaces any value
    // the incoming entity held.
    return message.copy(
        textContent = text,
        fileContent = fileContent,
        audioContent = audioContent,
        imageContent = imageContent,
        videoContent = videoContent,
        voiceContent = voiceContent,
        type = fileType,
        stateChangeContent = stateChangeContent,
        locationContent = locationContent,
        beeperRelatesTo = beeperEventRelation,
        expiry = disappearingTimer,
        actionContent = action,
        bridgedStickerInfo = bridgedStickerInfo,
        mentions = mentionsList,
        transcriptionContent = transcription,
        shouldNotify = if (fileType == MessageContentType.HIDDEN_ACTION_MESSAGE) {
            // Hidden action messages never notify, never show as a preview and never count as
            // unread; every other type keeps the incoming flags.
            false
        } else {
            message.shouldNotify
        },
        shouldPreview = if (fileType == MessageContentType.HIDDEN_ACTION_MESSAGE) {
            false
        } else {
            message.shouldPreview
        },
        countsAsUnread = if (fileType == MessageContentType.HIDDEN_ACTION_MESSAGE) {
            false
        } else {
            message.countsAsUnread
        },
        hasLinkPreview = text?.linkPreview?.url != null,
        pollContent = poll,
    )
}

/**
 * Closes the trace as successful (status 200). It does nothing when there is no tracker.
 */
private fun acknowledge(tracker: PerformanceTracker?, traceId: String) {
    tracker?.finishTransaction(traceId, TransactionStatus.SUCCESSFUL)
}

/**
 * Opens a trace named "<eventId> <roomId>" under the "sync.processing" operation and returns its
 * result, or null with no tracker. acknowledge takes such an id to finish the transaction as
 * successful.
 */
private fun getSyncResult(performanceTracker: PerformanceTracker?, eventId: String, roomId: String): String? =
    performanceTracker?.startTrace("$eventId $roomId", "sync.processing")
