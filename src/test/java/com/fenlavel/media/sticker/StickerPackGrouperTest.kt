package com.fenlavel.media.sticker

import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class StickerPackGrouperTest {
    private fun pack(stateKey: String, key: String? = null, index: Int? = null, count: Int? = null, type: String = "m.image_pack") =
        ImagePackEntity(
            packId = "id-$stateKey-$type", roomId = "!room", stateKey = stateKey, eventType = type, eventId = null,
            senderId = null, originServerTs = null, displayName = stateKey, avatarUrl = null, attribution = null,
            bridgedPackNetwork = null, bridgedPackUrl = null, combinedPackKey = key, combinedPackIndex = index,
            combinedPackCount = count, rawUsageJson = null, supportsEmoticon = true, supportsSticker = true, isDeleted = false,
        )

    @Test
    fun chunksOfACombinedPackLoadAsOneGroupAndCoveredRoomEmotesDrop() {
        val groups = listOf(
            pack("cats_2", "cats", 2), pack("cats", "cats", 0, 3), pack("cats_1", "cats", 1),
            pack("dogs"), pack("dogs", type = "im.ponies.room_emotes"),
        ).groupImagePacks()
        assertEquals(listOf("cats", "dogs"), groups.map { it.primaryPack.stateKey })
        assertEquals(listOf("cats", "cats_1", "cats_2"), groups[0].componentPacks.map { it.stateKey })
        assertEquals(listOf("m.image_pack"), groups[1].componentPacks.map { it.eventType })
    }

    @Test
    fun aCombinedPackWithAGapInItsChunksStaysApart() {
        val groups = listOf(pack("cats", "cats", 0, 3), pack("cats_2", "cats", 2)).groupImagePacks()
        assertEquals(2, groups.size)
    }
}
