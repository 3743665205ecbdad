/*
 * Converts image pack event JSON into database rows and turns stored rows into sticker picker
 * items. parseImagePackContent decodes the content as a StickerPack and builds one pack row plus
 * one image row per shortcode, all sharing the key from buildPackKey. parseRoomImagePack is the
 * same call with the event type fixed. groupByPackKey works in the other direction: it merges
 * stored rows that share an mxc URL into one ImagePackImage. toImagePackSummary then turns each
 * merged image into a StickerPickerItem.
 */
package com.fenlavel.media.sticker

import com.fenlavel.chat.booper.json.accountdata.StickerPack
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackImage
import com.fenlavel.database.persistent.imagepacks.ImagePackImageEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackImageShortcodeInfo
import app.json.Serializers
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Example: event type "m.room.image_pack", room "!r:hs" and state key "cats" give
 * "m.room.image_pack|!r:hs|cats".
 */
internal fun buildPackKey(eventType: String, roomId: String, stateKey: String): String = "$eventType|$roomId|$stateKey"

internal fun parseImagePackContent(
    contentJson: JsonObject,
    roomId: String,
    stateKey: String,
    eventType: String,
    eventId: String? = null,
    senderId: String? = null,
    originServerTs: Long? = null,
): ParsedImagePack {
    // Content that does not match StickerPack makes kotlinx.serialization throw here, before any
    // entity is built.
    val pack = Serializers.primarySerializer.decodeFromJsonElement(StickerPack.serializer(), contentJson)

    val packKey = buildPackKey(eventType, roomId, stateKey)
    val packMetadata = pack.pack
    val bridgedPack = packMetadata?.bridgedPack

    // Store raw usage as JSON array
    val usageJson = packMetadata?.usage?.let { usage ->
        Serializers.primarySerializer.encodeToString(ListSerializer(String.serializer()), usage)
    }

    // Missing or empty usage defaults to both
    val isEmote = packMetadata?.usage?.takeIf { it.isNotEmpty() }?.let { usage ->
        usage.contains(ImagePackUsage.CustomEmote.value)
    } ?: true
    // Example: usage ["sticker"] gives isEmote false and isSticker true, while usage
    // ["sticker","emoticon"] makes both true.
    val isSticker = packMetadata?.usage?.takeIf { it.isNotEmpty() }?.let { usage ->
        usage.contains(ImagePackUsage.Sticker.value)
    } ?: true

    // Every parsed pack is written as not deleted, and rawUsageJson keeps the usage list as given,
    // or null when it is absent.
    val packEntity =
        ImagePackEntity(
            packId = packKey,
            roomId = roomId,
            stateKey = stateKey,
            eventType = eventType,
            eventId = eventId,
            senderId = senderId,
            originServerTs = originServerTs,
            displayName = packMetadata?.displayName,
            avatarUrl = packMetadata?.avatarUrl,
            attribution = packMetadata?.attribution,
            bridgedPackNetwork = bridgedPack?.network,
            bridgedPackUrl = bridgedPack?.url,
            combinedPackKey = pack.combinedPackKey,
            combinedPackIndex = pack.combinedPackIndex,
            combinedPackCount = pack.combinedPackCount,
            rawUsageJson = usageJson,
            supportsEmoticon = isEmote,
            supportsSticker = isSticker,
            isDeleted = false,
        )

    // Parse images from typed StickerPack.images, with the raw info JSON
    val images =
        pack.images.map { (shortcode, image) ->
            val info = image.info
            // Extract raw info JSON from the original element
            val rawInfoJson = contentJson["images"]?.let { imagesElement ->
                imagesElement.jsonObject[shortcode]?.let { shortcodeElement ->
                    shortcodeElement.jsonObject["info"]?.let { infoElement ->
                        Serializers.primarySerializer.encodeToString(
                            JsonObject.serializer(),
                            infoElement.jsonObject,
                        )
                    }
                }
            }

            // Every image row carries the pack key, so all images link back to the pack entity
            // above. rawInfoJson is null if images, the shortcode entry or info is missing.
            ImagePackImageEntity(
                packId = packKey,
                shortcode = shortcode,
                mxcUrl = image.url,
                body = image.body,
                mimeType = info?.mimeType,
                size = info?.size,
                width = info?.width,
                height = info?.height,
                rawInfoJson = rawInfoJson,
                shortcodeValid = validateShortcode(shortcode) == null,
            )
        }

    return ParsedImagePack(pack = packEntity, images = images)
}

/**
 * Only the room pack event type is fixed here; event id, sender and timestamp stay null.
 */
internal fun parseRoomImagePack(
    contentJson: JsonObject,
    roomId: String,
    stateKey: String,
): ParsedImagePack =
    parseImagePackContent(
        contentJson = contentJson,
        roomId = roomId,
        stateKey = stateKey,
        eventType = "m.room.image_pack",
    )

/**
 * Builds a picker item from the image's preferred shortcode info, and returns null when there is
 * none. The ref and the display fields come from that preferred entry, while every shortcode of
 * the image is passed along.
 */
internal fun ImagePackImage.toImagePackSummary(
    packId: String,
    providerRoomId: String? = null,
    providerStateKey: String? = null,
): StickerPickerItem? {
    val primary = getPreferredShortcodeInfo() ?: return null

    return StickerPickerItem(
        ref = ImagePackRef.FullImagePackRef(
            packId = packId,
            shortcode = primary.shortcode,
            packRoomId = providerRoomId,
            stateKey = providerStateKey,
        ),
        mxcUrl = mxcUrl,
        body = primary.body,
        shortcodes = shortcodes,
        mimeType = primary.mimeType,
        size = primary.size,
        width = primary.width,
        height = primary.height,
    )
}

internal fun groupByPackKey(packId: String, list: List<ImagePackImageEntity>): ArrayList<StickerPickerItem> {
  // groupBy keeps keys in first-seen order. Example: rows (a, mxc1), (b, mxc1), (c, mxc2) give two
  // items, the first holding shortcodes a and b.
  val grouped = list.groupBy { it.mxcUrl }
  val items = ArrayList<StickerPickerItem>()
  for ((mxcUrl, entries) in grouped) {
    val shortcodes = entries.map {
      ImagePackImageShortcodeInfo(
        shortcode = it.shortcode,
        body = it.body,
        mimeType = it.mimeType,
        size = it.size,
        width = it.width,
        height = it.height,
        rawInfoJson = it.rawInfoJson,
        shortcodeValid = it.shortcodeValid,
      )
    }
    val image = ImagePackImage(packId = packId, mxcUrl = mxcUrl, shortcodes = shortcodes)
    // No provider room or state key is passed, so each item's ref carries null for both.
    val item = image.toImagePackSummary(packId = packId)
    // Images for which toImagePackSummary returns null are dropped from the list.
    if (item != null) {
      items += item
    }
  }
  return items
}
