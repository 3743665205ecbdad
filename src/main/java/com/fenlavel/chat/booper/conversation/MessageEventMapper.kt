/*
 * Turns a stored MessageEntity into Matrix event JSON for sending over IPC. buildMessageContent
 * picks the content keys from the message's content type. buildRoomEvent wraps that content in an
 * IPCEvent, or emits a redaction for deleted messages, and adds relation, image-pack,
 * disappearing-timer and stripped-state keys; later puts replace earlier keys of the same name.
 * putFileOrUrl and firstNonEmpty are shared helpers for attachment references and body fallbacks.
 * toFileInfo extracts the local attachment, and buildExpiryContent renders room expiry settings.
 * MessageEventMapper exposes the same functions with the message passed as an argument.
 */
package com.fenlavel.chat.booper.conversation

import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatures
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.MatrixImagePackReferenceEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.database.persistent.messages.PollEventType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.Locale

/**
 * Writes the attachment reference into a content map being built, as either an encrypted "file"
 * object or a plain "url" entry, never both.
 */
private fun MutableMap<String, JsonElement>.putFileOrUrl(
    path: String?,
    download: AttachmentDownload?,
) {
    // Both the key and the init vector must be non-null for the encrypted form; only nulls are
    // checked here, while the text branch's link-preview test also treats an empty key as
    // unencrypted.
    if (download?.cryptoKey != null && download.cryptoInitVector != null) {
        put("file", download.toEncryptedFileJson())
    } else {
        // With a null path, JsonPrimitive(String?) yields JsonNull, so the map gets "url": null
        // rather than omitting the key.
        put("url", JsonPrimitive(path))
    }
}

/**
 * Build standard Matrix message content (m.text, m.image, etc.).
 * This is used both for sending new messages and as m.new_content in edits.
 */
internal fun MessageEntity.buildMessageContent(
    loggedInUserId: String?,
    attachmentOverride: AttachmentDownload?,
    stickerOverrides: AbstractSendMessageService.StickerContentOverrides?,
): Map<String, JsonElement> {
    // Properties are copied into local vals so the null checks below smart-cast them; for example,
    // textContent.formattedContent compiles after the textContent?.plainText check only because
    // textContent is a local val.
    val messageType = type
    val imageContent = imageContent
    val videoContent = videoContent
    val audioContent = audioContent
    val voiceContent = voiceContent
    val fileContent = fileContent
    val textContent = textContent
    // toMutableList makes a new list, so adding the logged-in user below never changes the
    // entity's own mentions.
    val mentions = mentions?.toMutableList() ?: mutableListOf()
    // The logged-in id is appended once; if it is already present or null, the list stays as
    // stored. buildRoomEvent passes null here when it builds m.new_content for an edit.
    if (loggedInUserId != null && !mentions.contains(loggedInUserId)) {
        mentions.add(loggedInUserId)
    }
    // Each branch returns its own map. TEXT, STICKER/IMAGE, VIDEO, AUDIO, VOICE and FILE end with
    // addMentions, while TRANSCRIPTION, LOCATION and POLL do not; types not listed yield an empty
    // map.
    return when (messageType) {
        MessageContentType.TEXT -> buildMap<String, JsonElement> {
            put("msgtype", JsonPrimitive("m.text"))
            // If there is no text content, the body is written as JSON null, not left out.
            put("body", JsonPrimitive(textContent?.content))
            // format and formatted_body are written only as a pair, when both plainText and
            // formattedContent are non-null; the same check is repeated in every media branch.
            if (textContent?.plainText != null && textContent.formattedContent != null) {
                put("format", JsonPrimitive(textContent.plainText))
                put("formatted_body", JsonPrimitive(textContent.formattedContent))
            }
            // Encryption of the preview image follows the attachment override: a non-null,
            // non-empty crypto key counts as encrypted.
            val encrypted = !attachmentOverride?.cryptoKey.isNullOrEmpty()
            // Wraps the single optional preview in a list, so the array below has at most one
            // entry and is skipped when there is no preview.
            val linkPreviews = textContent?.linkPreview.let {
                if (it != null) listOf(it) else null
            }
            if (!linkPreviews.isNullOrEmpty()) {
                put(
                    "com.fenlavel.linkpreviews",
                    JsonArray(
                        linkPreviews.map { linkPreview ->
                            val previewFields =
                                mapOf(
                                    "og:title" to JsonPrimitive(linkPreview.title),
                                    "matched_url" to JsonPrimitive(linkPreview.matchedUrl),
                                    "og:url" to JsonPrimitive(linkPreview.url),
                                    "og:description" to JsonPrimitive(linkPreview.description),
                                    "og:image:width" to JsonPrimitive(linkPreview.width),
                                    "og:image:height" to JsonPrimitive(linkPreview.height),
                                    "beeper:image:encryption" to
                                        if (encrypted) {
                                            // When encrypted, the preview carries the encrypted
                                            // file JSON and og:image becomes JsonNull, so the
                                            // filter below drops it.
                                            attachmentOverride?.toEncryptedFileJson() ?: JsonNull
                                        } else {
                                            JsonNull
                                        },
                                    "og:image" to
                                        if (encrypted) {
                                            JsonNull
                                        } else {
                                            // When not encrypted, og:image prefers the uploaded
                                            // override's uri and falls back to the preview's local
                                            // thumbnail path.
                                            JsonPrimitive(attachmentOverride?.uri ?: linkPreview.localThumbnailPath)
                                        },
                                )
                            // Drops every field that ended up as JsonNull, including fields whose
                            // source value was null, so absent title, description or size never
                            // appear as JSON nulls.
                            JsonObject(
                                previewFields.filterValues { it !is JsonNull },
                            )
                        },
                    ),
                )
            }
            // addMentions gets a fresh ArrayList copy of the mentions; each branch makes its own
            // copy.
            addMentions(ArrayList(mentions))
        }
        MessageContentType.STICKER, MessageContentType.IMAGE -> buildMap<String, JsonElement> {
            // Stickers carry no msgtype, because buildRoomEvent sends them as their own event type
            // rather than as m.room.message.
            if (messageType != MessageContentType.STICKER) {
                put("msgtype", JsonPrimitive("m.image"))
            }
            // The attachment reference comes from the image path, or from the override's encrypted
            // file when it has both key and init vector.
            putFileOrUrl(imageContent?.path, attachmentOverride)
            // A filename is written only for images, never for stickers.
            imageContent?.filename
                ?.takeUnless { messageType == MessageContentType.STICKER }
                ?.let {
                    put("filename", JsonPrimitive(it))
                }
            // A sticker body uses the override body, or "Sticker" if that is null or empty. An
            // image body takes the first non-empty value of text, caption, filename, then "Image";
            // with null text, caption "" and filename "cat.png" the body is "cat.png".
            val body = if (messageType == MessageContentType.STICKER) {
                firstNonEmpty(stickerOverrides?.body, "Sticker")
            } else {
                firstNonEmpty(
                    textContent?.content,
                    imageContent?.caption,
                    imageContent?.filename,
                    "Image",
                )
            }
            put("body", JsonPrimitive(body))
            if (textContent?.plainText != null && textContent.formattedContent != null) {
                put("format", JsonPrimitive(textContent.plainText))
                put("formatted_body", JsonPrimitive(textContent.formattedContent))
            }
            put(
                "info",
                when {
                    // Sticker override info replaces the generated info object only when the
                    // message is a sticker and the override supplies info; otherwise info is built
                    // from the image fields that are present.
                    messageType != MessageContentType.STICKER ||
                        stickerOverrides?.info == null ->
                        JsonObject(
                            buildMap<String, JsonElement> {
                                imageContent?.mimeType?.let { put("mimetype", JsonPrimitive(it)) }
                                imageContent?.width?.let { put("w", JsonPrimitive(it)) }
                                imageContent?.height?.let { put("h", JsonPrimitive(it)) }
                                imageContent?.size?.let { put("size", JsonPrimitive(it)) }
                                imageContent?.blurHash?.let { put("xyz.amorgan.blurhash", JsonPrimitive(it)) }
                            },
                        )
                    else -> stickerOverrides.info
                },
            )
            addMentions(ArrayList(mentions))
        }
        MessageContentType.VIDEO -> buildMap<String, JsonElement> {
            put("msgtype", JsonPrimitive("m.video"))
            videoContent?.filename?.let { put("filename", JsonPrimitive(it)) }
            put(
                "body",
                JsonPrimitive(
                    firstNonEmpty(
                        textContent?.content,
                        videoContent?.caption,
                        videoContent?.filename,
                        "video",
                    ),
                ),
            )
            if (textContent?.plainText != null && textContent.formattedContent != null) {
                put("format", JsonPrimitive(textContent.plainText))
                put("formatted_body", JsonPrimitive(textContent.formattedContent))
            }
            // The video's path is used only when the override is not fully encrypted.
            putFileOrUrl(
                path = videoContent?.path,
                download = attachmentOverride,
            )
            put(
                "info",
                JsonObject(
                    buildMap<String, JsonElement> {
                        videoContent?.mimeType?.let { put("mimetype", JsonPrimitive(it)) }
                        videoContent?.width?.let { put("w", JsonPrimitive(it)) }
                        videoContent?.height?.let { put("h", JsonPrimitive(it)) }
                        videoContent?.fileSize?.let { put("size", JsonPrimitive(it)) }
                        // isGif is written whenever it is known. Only true also adds the loop and
                        // hide_controls flags; false writes just "fi.mau.gif": false.
                        videoContent?.isGif?.let {
                            put("fi.mau.gif", JsonPrimitive(it))
                            if (it) {
                                put("fi.mau.loop", JsonPrimitive(true))
                                put("fi.mau.hide_controls", JsonPrimitive(true))
                            }
                        }
                        videoContent?.blurHash?.let { put("xyz.amorgan.blurhash", JsonPrimitive(it)) }
                    },
                ),
            )
            addMentions(ArrayList(mentions))
        }
        MessageContentType.AUDIO -> buildMap<String, JsonElement> {
            put("msgtype", JsonPrimitive("m.audio"))
            audioContent?.filename?.let { put("filename", JsonPrimitive(it)) }
            put(
                "body",
                JsonPrimitive(
                    firstNonEmpty(
                        textContent?.content,
                        audioContent?.caption,
                        audioContent?.filename,
                        "audio",
                    ),
                ),
            )
            if (textContent?.plainText != null && textContent.formattedContent != null) {
                put("format", JsonPrimitive(textContent.plainText))
                put("formatted_body", JsonPrimitive(textContent.formattedContent))
            }
            putFileOrUrl(
                path = audioContent?.path,
                download = attachmentOverride,
            )
            put(
                "info",
                JsonObject(
                    buildMap<String, JsonElement> {
                        audioContent?.mimeType?.let { put("mimetype", JsonPrimitive(it)) }
                        audioContent?.size?.let { put("size", JsonPrimitive(it)) }
                        audioContent?.duration?.let { put("duration", JsonPrimitive(it)) }
                    },
                ),
            )

            // This audio block is filled from voiceContent, not audioContent. The key is always
            // written, so with no voice content it is an empty object.
            put(
                "org.matrix.msc1767.audio",
                JsonObject(
                    buildMap<String, JsonElement> {
                        voiceContent?.duration?.let { put("duration", JsonPrimitive(it)) }
                        // Each waveform sample is converted with toInt; if the samples are
                        // floating-point this truncates, for example 12.7 becomes 12.
                        voiceContent?.waveform?.let { w ->
                            put(
                                "waveform",
                                JsonArray(w.map { JsonPrimitive(it.toInt()) }),
                            )
                        }
                    },
                ),
            )
            addMentions(ArrayList(mentions))
        }
        MessageContentType.VOICE -> buildMap<String, JsonElement> {
            put("msgtype", JsonPrimitive("m.audio"))
            // A voice message is an m.audio message marked by an empty voice object. Its body
            // fallback skips the caption and goes from text to filename to "voice".
            put("org.matrix.msc3245.voice", JsonObject(emptyMap()))
            put(
                "org.matrix.msc1767.audio",
                JsonObject(
                    buildMap<String, JsonElement> {
                        voiceContent?.duration?.let { put("duration", JsonPrimitive(it)) }
                        voiceContent?.waveform?.let { w ->
                            put(
                                "waveform",
                                JsonArray(w.map { JsonPrimitive(it.toInt()) }),
                            )
                        }
                    },
                ),
            )
            voiceContent?.filename?.let { put("filename", JsonPrimitive(it)) }
            put(
                "body",
                JsonPrimitive(
                    firstNonEmpty(
                        textContent?.content,
                        voiceContent?.filename,
                        "voice",
                    ),
                ),
            )
            if (textContent?.plainText != null && textContent.formattedContent != null) {
                put("format", JsonPrimitive(textContent.plainText))
                put("formatted_body", JsonPrimitive(textContent.formattedContent))
            }
            putFileOrUrl(
                path = voiceContent?.path,
                download = attachmentOverride,
            )
            put(
                "info",
                JsonObject(
                    buildMap<String, JsonElement> {
                        voiceContent?.mimeType?.let { put("mimetype", JsonPrimitive(it)) }
                        voiceContent?.duration?.let { put("duration", JsonPrimitive(it)) }
                    },
                ),
            )
            addMentions(ArrayList(mentions))
        }
        // Files follow the same pattern as video and audio, with only mimetype and size in info,
        // each written only when present.
        MessageContentType.FILE -> buildMap<String, JsonElement> {
            put("msgtype", JsonPrimitive("m.file"))
            fileContent?.filename?.let { put("filename", JsonPrimitive(it)) }
            put(
                "body",
                JsonPrimitive(
                    firstNonEmpty(
                        textContent?.content,
                        fileContent?.caption,
                        fileContent?.filename,
                        "file",
                    ),
                ),
            )
            if (textContent?.plainText != null && textContent.formattedContent != null) {
                put("format", JsonPrimitive(textContent.plainText))
                put("formatted_body", JsonPrimitive(textContent.formattedContent))
            }
            putFileOrUrl(
                path = fileContent?.path,
                download = attachmentOverride,
            )
            put(
                "info",
                JsonObject(
                    buildMap<String, JsonElement> {
                        fileContent?.mimeType?.let { put("mimetype", JsonPrimitive(it)) }
                        fileContent?.size?.let { put("size", JsonPrimitive(it)) }
                    },
                ),
            )
            addMentions(ArrayList(mentions))
        }
        MessageContentType.TRANSCRIPTION -> buildMap<String, JsonElement> {
            // With no transcription content the map is empty. Otherwise it holds only an m.text
            // array with one body object plus the model, with no msgtype or body key.
            transcriptionContent?.let { transcription ->
                put(
                    "m.text",
                    JsonArray(
                        listOf(JsonObject(
                            buildMap<String, JsonElement> { put("body", JsonPrimitive(transcription.text)) },
                        )),
                    ),
                )
                put("com.fenlavel.transcription.model", JsonPrimitive(transcription.model))
            }
        }
        MessageContentType.LOCATION -> buildMap<String, JsonElement> {
            // A location message needs a location value; without one the content map is empty.
            locationContent?.location?.let { location ->
                val description = location.description
                // Locale.ENGLISH keeps the decimal separator a dot in every device locale, and %f
                // gives six decimals: latitude 52.5 and longitude 13.4 give
                // "geo:52.500000,13.400000".
                val locationFormat = String.format(Locale.ENGLISH, "geo:%f,%f", location.latitude, location.longitude)
                put("geo_uri", JsonPrimitive(locationFormat))
                put("msgtype", JsonPrimitive("m.location"))
                // The body is the description if present, otherwise a sentence built around the
                // geo URI.
                put(
                    "body",
                    JsonPrimitive(
                        description
                            ?: ("Location was shared at $locationFormat"),
                    ),
                )
                put(
                    "org.matrix.msc3488.location",
                    JsonObject(
                        buildMap<String, JsonElement> {
                            put("uri", JsonPrimitive(locationFormat))
                            // Accuracy is written under the zoom_level key, and only when it is
                            // non-null.
                            location.accuracy?.let { put("zoom_level", JsonPrimitive(it)) }
                            description?.let { put("description", JsonPrimitive(it)) }
                        },
                    ),
                )
            }
        }
        MessageContentType.POLL -> {
            // This returns from buildMessageContent itself, so a poll message without poll content
            // produces an empty map.
            val poll = pollContent ?: return emptyMap()
            // Each stored answer string is parsed as JSON text with Json.parseToJsonElement, which
            // throws a SerializationException if the string is not valid JSON.
            val clientInfo = JsonObject(
                mapOf(
                    "answers" to JsonArray(
                        poll.answers.map { option -> Json.parseToJsonElement(option) },
                    ),
                    "kind" to JsonPrimitive(poll.kind),
                    "max_selections" to JsonPrimitive(poll.maxSelections),
                    "question" to JsonObject(
                        mapOf("org.matrix.msc1767.text" to JsonPrimitive(poll.question)),
                    ),
                ),
            )
            // The poll start payload sits under the PollEventType.START key, the same string
            // buildRoomEvent uses as the event type; the text falls back to the poll's own
            // fallback text.
            mapOf(
                "org.matrix.msc1767.text" to JsonPrimitive(textContent?.content ?: poll.fallbackText),
                PollEventType.START.type to clientInfo,
            )
        }
        else -> emptyMap()
    }
}
/**
 * Build a full Matrix room event for send/edit/redaction.
 * Handles message content serialization, relations, expiry, and stripped local state.
 *
 * @param strippedState Pre-computed stripped state events for the conversation.
 */
internal fun MessageEntity.buildRoomEvent(
    roomFeatures: RoomFeatures,
    loggedInUserId: String?,
    attachmentOverride: AttachmentDownload?,
    stickerOverrides: AbstractSendMessageService.StickerContentOverrides?,
    imagePackReferences: List<MatrixImagePackReferenceEntity>,
    strippedState: Array<Pair<String, JsonElement>>,
): IPCEvent {
    val mxId = originalId
    val originalChatId = roomId

    // A deleted message becomes a redaction of the event with this message's originalId, carrying
    // only "redacts" and the stripped state, with no message content.
    if (isDeleted) {
        val redactionContent = JsonObject(
            buildMap<String, JsonElement> {
                put("redacts", JsonPrimitive(mxId))
                strippedState.forEach { (k, v) -> put(k, v) }
            },
        )
        return IPCEvent(
            type = "m.room.redaction",
            roomId = originalChatId,
            content = redactionContent,
        )
    }

    // Stickers, transcriptions and polls get their own event types; every other content type is
    // sent as m.room.message.
    val type = when (type) {
        MessageContentType.STICKER -> "m.sticker"
        MessageContentType.TRANSCRIPTION -> "com.fenlavel.transcription"
        MessageContentType.POLL -> PollEventType.START.type
        else -> "m.room.message"
    }
    val content = JsonObject(
        buildMap<String, JsonElement> {
            // Message content goes in first, so every key added afterwards replaces a same-named
            // content key.
            buildMessageContent(loggedInUserId, attachmentOverride, stickerOverrides).forEach { (k, v) ->
                put(k, v)
            }
            val threadId = threadId
            val replyId = inReplyToId
            // The edited event id is the message's own originalId, and it is set only when
            // isEdited is true.
            val originalId = if (isEdited) mxId else null
            // Build m.relates_to only for active relations.
            // Edit supersedes other relation metadata so emit it first (edits already carry their own relation).
            when {
                originalId != null -> {
                    put(
                        "m.relates_to",
                        JsonObject(
                            mapOf(
                                "rel_type" to JsonPrimitive("m.replace"),
                                "event_id" to JsonPrimitive(originalId),
                            ),
                        ),
                    )
                    // Rebuilt with a null user id, so m.new_content holds only the stored
                    // mentions, while the outer content still includes the logged-in user.
                    val newContent = buildMessageContent(null, attachmentOverride, stickerOverrides)
                    put("m.new_content", JsonObject(newContent))
                }
                // is_falling_back is true unless isReplyThreadFallback is exactly false, so null
                // counts as true; with no reply id, the nested event_id is JSON null.
                threadId != null -> {
                    put(
                        "m.relates_to",
                        JsonObject(
                            mapOf(
                                "rel_type" to JsonPrimitive("m.thread"),
                                "event_id" to JsonPrimitive(threadId),
                                "is_falling_back" to JsonPrimitive(isReplyThreadFallback != false),
                                "m.in_reply_to" to
                                    JsonObject(mapOf("event_id" to JsonPrimitive(replyId))),
                            ),
                        ),
                    )
                }
                replyId != null -> {
                    put(
                        "m.relates_to",
                        JsonObject(
                            mapOf(
                                "m.in_reply_to" to
                                    JsonObject(mapOf("event_id" to JsonPrimitive(replyId))),
                            ),
                        ),
                    )
                }
            }
            // The relation type, when present, is written under both "rel_type" and "type" with
            // the same value.
            beeperRelatesTo?.let { relatesTo ->
                put(
                    "com.fenlavel.relates_to",
                    JsonObject(
                        buildMap<String, JsonElement> {
                            put("event_id", JsonPrimitive(relatesTo.eventId))
                            relatesTo.roomId
                                ?.let { put("room_id", JsonPrimitive(it)) }
                            relatesTo.relationType
                                ?.let {
                                    put("rel_type", JsonPrimitive(it))
                                    put("type", JsonPrimitive(it))
                                }
                        },
                    ),
                )
            }
            // associate keys each pack reference by image URL; if two references share a URL, the
            // later one in the list wins.
            if (imagePackReferences.isNotEmpty()) {
                put(
                    "com.fenlavel.msc4459.image_source_packs",
                    JsonObject(
                        imagePackReferences.associate { reference ->
                            reference.imageUrl to JsonObject(
                                buildMap<String, JsonElement> {
                                    put("room_id", JsonPrimitive(reference.packRoomId))
                                    // A null or empty via list is left out, not written as an
                                    // empty array.
                                    reference.via
                                        ?.takeIf { it.isNotEmpty() }
                                        ?.let { vias ->
                                            put("via", JsonArray(vias.map { JsonPrimitive(it) }))
                                        }
                                    put("state_key", JsonPrimitive(reference.stateKey))
                                    put("shortcode", JsonPrimitive(reference.shortcode))
                                },
                            )
                        },
                    ),
                )
            }
            // Add com.fenlavel.disappearing_timer support
            // Without expiry features the empty timer is omitted.
            val expiryOmitEmptyTimer = roomFeatures.expiryFeatures?.let { it.omitEmptyTimer ?: false } ?: true
            // Copied to a local val so the expiry != null branch can smart-cast it.
            val expiry = expiry
            when {
                expiry != null -> {
                    put(
                        "com.fenlavel.disappearing_timer",
                        JsonObject(
                            buildMap<String, JsonElement> {
                                // The when has no else, so any new MessageExpiryType needs a
                                // branch here and in buildExpiryContent.
                                val type = when (expiry.type) {
                                    MessageExpiryType.AFTER_SEND -> "after_send"
                                    MessageExpiryType.AFTER_READ -> "after_read"
                                }
                                put("type", JsonPrimitive(type))
                                put("timer", JsonPrimitive(expiry.timer))
                            },
                        ),
                    )
                }
                // Reached only when the message has no expiry and empty timers are not omitted.
                !expiryOmitEmptyTimer ->
                    put("com.fenlavel.disappearing_timer", JsonObject(emptyMap()))
            }
            // Stripped state is added last, so its keys replace anything of the same name built
            // above.
            strippedState.forEach { (k, v) -> put(k, v) }
        },
    )
    return IPCEvent(
        type = type,
        roomId = originalChatId,
        content = content,
    )
}

/**
 * Renders room expiry settings as a timer/type map, or an empty map when the settings or their
 * timer are null.
 */
internal fun buildExpiryContent(expirySettings: RoomMessageExpiryEntity?): Map<String, JsonPrimitive> {
    // The elvis return also smart-casts expirySettings to non-null for the type check below.
    val timer = expirySettings?.timer ?: return emptyMap()
    return mapOf(
        "timer" to JsonPrimitive(timer),
        "type" to JsonPrimitive(
            when (expirySettings.type) {
                MessageExpiryType.AFTER_SEND -> "after_send"
                MessageExpiryType.AFTER_READ -> "after_read"
            },
        ),
    )
}

/**
 * Returns the first argument that is neither null nor empty, or an empty string when none
 * qualifies: (null, "", "a.png", "Image") gives "a.png".
 */
internal fun firstNonEmpty(vararg values: String?): String = values.firstOrNull { !it.isNullOrEmpty() }.orEmpty()

/**
 * Returns the local file behind a message. Media types use !!, so a media message without its
 * matching content object throws NullPointerException.
 */
internal fun MessageEntity.toFileInfo(): AttachmentInfo? {
    return when (type) {
        MessageContentType.STICKER, MessageContentType.IMAGE -> imageContent!!.let { file ->
            AttachmentInfo(file.path, file.filename, file.mimeType)
        }
        MessageContentType.VIDEO -> videoContent!!.let { file ->
            AttachmentInfo(file.path, file.filename, file.mimeType)
        }
        // Audio and file attachments default their MIME type to application/octet-stream; the
        // other media types pass mimeType through, possibly null.
        MessageContentType.AUDIO -> audioContent!!.let { file ->
            AttachmentInfo(file.path, file.filename, file.mimeType ?: "application/octet-stream")
        }
        MessageContentType.VOICE -> voiceContent!!.let { file ->
            AttachmentInfo(file.path, file.filename, file.mimeType)
        }
        MessageContentType.FILE -> fileContent!!.let { file ->
            AttachmentInfo(file.path, file.filename, file.mimeType ?: "application/octet-stream")
        }
        // The when names every content type instead of using else, so adding a MessageContentType
        // requires choosing a branch here.
        MessageContentType.TEXT,
        MessageContentType.TRANSCRIPTION,
        MessageContentType.LOCATION,
        MessageContentType.POLL,
        MessageContentType.NOTICE,
        MessageContentType.NUDGE,
        MessageContentType.MEMBERSHIP,
        MessageContentType.NAME,
        MessageContentType.HIDDEN,
        MessageContentType.HIDDEN_ACTION_MESSAGE,
        MessageContentType.REACTION,
        MessageContentType.TOMBSTONE,
        MessageContentType.MESSAGE_EXPIRY_SETTING,
        MessageContentType.CALL_ACTION_MESSAGE,
        MessageContentType.STATE,
        -> textContent?.linkPreview?.let { linkPreview ->
            linkPreview.localThumbnailPath?.let {
                // For non-media types, only a link preview with a local thumbnail yields an
                // attachment, with an empty filename and the preview type as MIME type when known.
                AttachmentInfo(
                    path = it,
                    filename = "",
                    mimeType = linkPreview.type ?: "application/octet-stream",
                )
            }
        }
    }
}

/**
 * The mapper's entry points in the form its callers use: the message is passed as the first
 * argument instead of being the receiver.
 */
object MessageEventMapper {
    /**
     * Delegates to the MessageEntity extension of the same name.
     */
    fun toFileInfo(message: MessageEntity): AttachmentInfo? = message.toFileInfo()

    /**
     * Arguments map by position: replyToSender becomes loggedInUserId, the id added to mentions;
     * defaultStickerPacks becomes the image pack references; extraContent becomes the stripped
     * state, which is empty by default.
     */
    fun buildRoomEvent(
        entity: MessageEntity,
        feats: RoomFeatures,
        replyToSender: String?,
        attachmentDownload: AttachmentDownload?,
        stickerOverrides: AbstractSendMessageService.StickerContentOverrides?,
        defaultStickerPacks: List<MatrixImagePackReferenceEntity>,
        extraContent: Array<Pair<String, JsonElement>> = emptyArray(),
    ): IPCEvent = entity.buildRoomEvent(feats, replyToSender, attachmentDownload, stickerOverrides, defaultStickerPacks, extraContent)

    /**
     * Fully qualified so the call reaches the top-level function rather than recursing into this
     * member.
     */
    fun buildExpiryContent(expirySettings: RoomMessageExpiryEntity?): Map<String, JsonPrimitive> =
        com.fenlavel.chat.booper.conversation.buildExpiryContent(expirySettings)
}
