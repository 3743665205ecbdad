/*
 * Re-fetches a message event from the server to recover the media decryption keys (IV, key,
 * SHA-256) for an attachment download whose stored keys are missing or blank, then writes them
 * back through mediaKeyDao. The internal entry point resolves the room from the stored message and
 * hands off to the private overload. That overload first decides whether a refetch is warranted,
 * then applies a per-event throttle, calls sdk.fetchEvent, and picks keys from the event's file
 * object or a matching link preview. A result of true means new values were persisted, even if
 * they are blank; false means nothing was written.
 */
package com.fenlavel.chat.booper.attachments

import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.database.persistent.messages.MessageDao4
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger2

class AttachmentDecryptionKeysReDownloader(
    private val messageDao: MessageDao4,
    private val roomDao: RoomDao2,
    private val mediaKeyDao: AttachmentDownloadDao,
    private val sdk: BeeperSdk
) {
    /**
     * Keyed by event id, holding the millisecond time of the last fetch attempt; entries are only
     * written and never removed, and they are shared across all calls on this instance.
     */
    private val lastFetchTimes = HashMap<String, Long>()

    /**
     * Missing or non-string fields become "" rather than null, so callers always get three strings
     * in the order iv, key.k, hashes.sha256.
     */
    private fun JsonObject.extractCryptoKeys(): Triple<String, String, String> {
        val iv = this["iv"]?.jsonPrimitive?.contentOrNull ?: ""
        val key = this["key"]?.jsonObject?.get("k")?.jsonPrimitive?.contentOrNull ?: ""
        val sha256 = this["hashes"]?.jsonObject?.get("sha256")?.jsonPrimitive?.contentOrNull ?: ""

        return Triple(iv, key, sha256)
    }

    internal suspend fun attemptDecryptionKeyFixup(
        eventId: String,
        download: AttachmentDownload
    ): Boolean {
        // The room id is not part of the download, so it comes from the stored message; with no
        // stored message there is no room to fetch from and the call gives up.
        val eventLastEdit = messageDao.findByOriginalId(eventId)
        if (eventLastEdit != null) {
            return attemptDecryptionKeyFixup(eventLastEdit.roomId, eventId, download)
        }
        Logger2.log.tag("AttachmentKeyRefetch")
        Logger2.log.warn("Failed to re-fetch unknown event $eventId for retrieving media keys")
        return false
    }

    private suspend fun attemptDecryptionKeyFixup(
        roomId: String,
        eventId: String,
        download: AttachmentDownload
    ): Boolean {
        val downloadIv = download.cryptoInitVector
        val downloadKey = download.cryptoKey
        val downloadSha256 = download.sha256

        // Null counts as "not blank" here, so this branch runs when any field is null or
        // non-empty. For example iv="a", key=null, sha="b" still refetches because key is null,
        // while three non-null values with at least one non-empty return false. Only iv="",
        // key="", sha="" reaches the else branch.
        if (downloadIv != "" || downloadKey != "" || downloadSha256 != "") {
            // Keys that are present are trusted; only refetch when one of them is missing
            if (downloadIv != null && downloadKey != null && downloadSha256 != null) {
                return false
            }
        } else {
            // All keys blank: only retry for bridged rooms
            val room = roomDao.getRoomEntity(roomId)
            // The room counts as bridged if either bridgeName or protocol is set; a missing room
            // entity counts as not bridged.
            val isBridge = room?.bridgeName != null || room?.protocol != null
            Logger2.log.tag("AttachmentKeyRefetch")
            Logger2.log.info("Event $eventId has blank media keys, did we lose keys? Bridge info: bride=${room?.bridgeName}, protocol=${room?.protocol}, retry=$isBridge")
            if (!isBridge) return false
        }

        val now = System.currentTimeMillis()
        val lastFetchTime = lastFetchTimes[eventId]
        lastFetchTime?.let {
            // Example: a fetch at 10_000 ms followed by a call at 50_000 ms gives 40_000 < 60_000,
            // so the call is throttled; a call at 70_000 ms would proceed.
            if (now - it < 60 * 1000) {
                Logger2.log.tag("AttachmentKeyRefetch")
                Logger2.log.debug("Don't retry fetching event $eventId media keys, throttled")
                return false
            }
            Logger2.log.tag("AttachmentKeyRefetch")
            Logger2.log.debug("Retry fetching event $eventId media keys")
        } ?: run {
            Logger2.log.tag("AttachmentKeyRefetch")
            Logger2.log.debug("Try fetching event $eventId media keys")
        }

        // The time is recorded before the network call, so a fetch that throws or returns null
        // still throttles the next attempt for that event.
        lastFetchTimes[eventId] = now

        val event = try {
            sdk.fetchEvent(roomId, eventId)
        } catch (e: Throwable) {
            Logger2.log.tag("AttachmentKeyRefetch")
            Logger2.log.error(e, "Failed to re-fetch event $roomId/$eventId for retrieving media keys, returned error")
            return false
        }

        if (event == null) {
            Logger2.log.tag("AttachmentKeyRefetch")
            Logger2.log.warn("Failed to re-fetch event $roomId/$eventId for retrieving media keys, returned null")
            return false
        }

        val mediaUri = download.uri
        val content = event.content
        val fileContent = content?.get("file")?.jsonObject

        // A missing key or a non-array value gives null here, and the whole link-preview lookup
        // then yields null.
        val linkPreviews = content?.get("com.fenlavel.linkpreviews") as? JsonArray
        val linkPreviewContent = linkPreviews?.mapNotNull { previewObj ->
            previewObj.jsonObject["beeper:image:encryption"]?.jsonObject
        }?.filter { encObj ->
            encObj["url"]?.jsonPrimitive?.contentOrNull == mediaUri
        }?.firstOrNull()

        val fileContentUrl = fileContent?.get("url")?.jsonPrimitive?.contentOrNull

        // The file object wins whenever its url equals the download uri; the first link-preview
        // encryption object with that url is only the fallback.
        val (iv, key, sha) = when {
            fileContentUrl == mediaUri && fileContent != null -> {
                Logger2.log.tag("AttachmentKeyRefetch")
                Logger2.log.debug("Refetching crypto keys for $mediaUri from fileContent in $eventId")
                fileContent.extractCryptoKeys()
            }
            linkPreviewContent != null -> {
                Logger2.log.tag("AttachmentKeyRefetch")
                Logger2.log.debug("Refetching crypto keys for $mediaUri from linkPreviewContent in $eventId")
                linkPreviewContent.extractCryptoKeys()
            }
            else -> {
                Logger2.log.tag("AttachmentKeyRefetch")
                Logger2.log.debug("No crypto keys for $mediaUri found in $eventId, set blank to avoid future lookups")
                // Persisting blanks makes the next call take the all-blank branch, so later
                // retries happen only in bridged rooms and stay throttled.
                Triple("", "", "")
            }
        }

        Logger2.log.tag("AttachmentKeyRefetch")
        Logger2.log.debug("Persisting new crypto keys for $mediaUri from $eventId: iv=${iv.isNotEmpty()}, k=${key.isNotEmpty()}, sha256=${sha.isNotEmpty()}")

        mediaKeyDao.saveAttachmentMetadata(mediaUri, iv, key, sha)
        return true
    }
}
